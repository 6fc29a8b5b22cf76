/*
 * Sends the add-favourite-driver form to FeedbackRepository after filling in the user id and token
 * kept in LocalDataSource. The repository's flow is returned unchanged.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.feedback.data.models.AddFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.AddFavouriteDriverForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class AddFavouriteDriverUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val repository: FeedbackRepository,
) : AddFavouriteDriverUseCase {
    override suspend fun invoke(form: AddFavouriteDriverForm): Flow<DataState<AddFavouriteDriverResponse>> {
        // The caller's form object is changed in place. Any userId or token it already held is
        // overwritten before the repository sees it.
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        // Nothing here maps the results or catches errors, so every emission of the repository's
        // flow reaches the caller as it is.
        return repository.addFavouriteDriver(form)
    }
}
