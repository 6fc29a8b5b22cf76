/*
 * Saves a work address by calling runRemoteApiCall with a repository request built from the
 * address and coordinates, and a success step that runs on this flow collector.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataState<out IsSuccessResponse>>.saveWorkAddress(
    address: String,
    latLng: LatLng,
    repository: TripRepository
) {
    // The receiver collector is passed as this, so emitWorkAddressSaved emits the saved address
    // and latLng on the caller's flow.
    runRemoteApiCall(
        onSuccess = { repository.emitWorkAddressSaved(this, it, address, latLng) },
        apiCall = { repository.requestWorkAddress(address, latLng) }
    )
}
