package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.utils.DataState
import mt.f_2

class DeleteHomeAddress(private val tripRepository: TripRepository) {
    /**
     * Takes no arguments, so whose home address is removed rests entirely on the repository.
     */
    suspend operator fun invoke(): f_2<DataState<IsSuccessResponse>> {
        return tripRepository.deleteHomeAddress()
    }
}
