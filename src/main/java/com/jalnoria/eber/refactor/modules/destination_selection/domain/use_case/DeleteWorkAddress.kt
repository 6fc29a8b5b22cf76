/*
 * Use case that asks the trip repository to delete the saved work address and returns the
 * repository's flow of data states unchanged.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class DeleteWorkAddress(private val tripRepository: TripRepository) {
    suspend operator fun invoke(): Flow<DataState<IsSuccessResponse>> {
        return tripRepository.deleteWorkAddress()
    }
}
