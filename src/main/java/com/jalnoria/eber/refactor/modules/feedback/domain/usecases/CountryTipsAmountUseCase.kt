package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.CountryTipsAmountResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.CountryTipsAmountForm
import com.jalnoria.eber.refactor.utils.DataState

import mt.f_2

/**
 * Takes a tips-amount form and returns the repository's result wrapped in DataState.
 */
interface CountryTipsAmountUseCase {
    suspend operator fun invoke(form: CountryTipsAmountForm): f_2<DataState<CountryTipsAmountResponse>>
}
