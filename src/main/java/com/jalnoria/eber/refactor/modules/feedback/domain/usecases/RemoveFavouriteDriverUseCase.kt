/*
 * The contract for removing a favourite driver: a suspending invoke that takes a form and yields a
 * flow of DataState-wrapped responses.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.RemoveFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.RemoveFavouriteDriverForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface RemoveFavouriteDriverUseCase {
    /**
     * The operator modifier lets callers write removeFavouriteDriver(form) instead of calling
     * invoke by name.
     */
    suspend operator fun invoke(form: RemoveFavouriteDriverForm): Flow<DataState<RemoveFavouriteDriverResponse>>
}
