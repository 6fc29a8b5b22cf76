package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.utils.DataState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResult
import util.toAddressKey

internal suspend fun TripRepository.emitWorkAddressSaved(
    collector: FlowCollector<DataState<IsSuccessResponse>>,
    result: ApiResult.ApiResultSuccess<IsSuccessResponse>,
    address: String,
    latLng: LatLng,
) {
    AddressUtils.instance.apply {
        workAddress = address
        workLatLng = latLng
    }
    preferenceHelper.apply {
        setWorkAddress(address)
        // The key is derived from the same address text, keeping both in step.
        setWorkAddressKey(address.toAddressKey())
        // Coordinates are stored as strings, e.g. 72.5714 becomes "72.5714".
        setWorkLatitude(latLng.latitude.toString())
        setWorkLongitude(latLng.longitude.toString())
    }
    // Success is emitted once the in-memory and stored copies hold the new address, so a collector
    // reacting to it reads the new work address, even one that stops collecting there.
    collector.emit(DataState.Success(result.data))
}
