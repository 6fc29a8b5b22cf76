/*
 * Use case that saves an address text and LatLng as the work address through the repository and
 * returns the resulting flow of data states.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.data.repository.saveWorkAddressFlow
import com.jalnoria.eber.refactor.utils.DataState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

class SaveWorkAddress(private val tripRepository: TripRepository) {
    suspend operator fun invoke(address : String, latLng: LatLng): Flow<DataState<IsSuccessResponse>> {
        // saveWorkAddressFlow is an imported extension function on TripRepository, not one of its
        // members.
        return tripRepository.saveWorkAddressFlow(address, latLng)
    }
}
