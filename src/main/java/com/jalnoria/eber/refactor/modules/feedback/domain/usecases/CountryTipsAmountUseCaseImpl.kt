/*
 * Asks FeedbackRepository for the country tips amount. Before the call it stamps the caller's form
 * with the stored user id and token from LocalDataSource, then returns the repository's flow
 * untouched.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.feedback.data.models.CountryTipsAmountResponse
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.CountryTipsAmountForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class CountryTipsAmountUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val repository: FeedbackRepository,
) : CountryTipsAmountUseCase {
    override suspend fun invoke(form: CountryTipsAmountForm): Flow<DataState<CountryTipsAmountResponse>> {
        // Both session fields are assigned before the repository call. Values the caller set on
        // the form are replaced, not merged.
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        // The flow is handed back as is, with no DataState mapping or error handling at this
        // layer.
        return repository.countryTipsAmount(form)
    }
}
