/*
 * The contract for adding a favourite driver: a suspending invoke that takes a form and returns a
 * flow of DataState values wrapping the response.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.AddFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.AddFavouriteDriverForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface AddFavouriteDriverUseCase {
    /**
     * Because this is an operator invoke, callers run an instance like a function, for example
     * addFavouriteDriver(form).
     */
    suspend operator fun invoke(form: AddFavouriteDriverForm): Flow<DataState<AddFavouriteDriverResponse>>
}
