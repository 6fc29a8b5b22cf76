/*
 * Builds a cold flow: on collection, runRemoteApiCall runs requestWorkAddress and hands a success
 * to emitWorkAddressSaved, which updates in-memory and stored copies, then emits Success.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Saves the work address remotely and, on success, stores it locally.
internal fun TripRepository.saveWorkAddressFlow(
    address: String,
    latLng: LatLng,
): Flow<DataState<IsSuccessResponse>> = flow {
    // this@flow is the builder's collector, so Success reaches this flow's collector.
    runRemoteApiCall<IsSuccessResponse, IsSuccessResponse>(
        onSuccess = { emitWorkAddressSaved(this@flow, it, address, latLng) },
        apiCall = { requestWorkAddress(address, latLng) },
    )
}
