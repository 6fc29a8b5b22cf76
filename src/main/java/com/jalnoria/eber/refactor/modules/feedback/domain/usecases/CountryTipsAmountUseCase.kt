/*
 * The contract for requesting the country tips amount: a suspending invoke that takes a form and
 * returns a flow of DataState-wrapped responses.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.CountryTipsAmountResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.CountryTipsAmountForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface CountryTipsAmountUseCase {
    /**
     * As an operator invoke, an instance is called directly, for example countryTipsAmount(form).
     */
    suspend operator fun invoke(form: CountryTipsAmountForm): Flow<DataState<CountryTipsAmountResponse>>
}
