/*
 * Forwards a remove-favourite-driver form to FeedbackRepository. It first sets the form's user id
 * and token from LocalDataSource, then passes the repository's flow straight back, in the same way
 * as the add counterpart.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.feedback.data.models.RemoveFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.RemoveFavouriteDriverForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class RemoveFavouriteDriverUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val repository: FeedbackRepository,
) : RemoveFavouriteDriverUseCase {
    override suspend fun invoke(form: RemoveFavouriteDriverForm): Flow<DataState<RemoveFavouriteDriverResponse>> {
        // The form passed in is mutated. After this call, the caller's instance also carries the
        // stored userId and token.
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        // The repository runs only once both fields are set. Its flow is returned without
        // transformation.
        return repository.removeFavouriteDriver(form)
    }
}
