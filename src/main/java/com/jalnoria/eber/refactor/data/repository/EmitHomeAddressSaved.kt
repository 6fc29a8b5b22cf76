package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.utils.DataState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResult
import util.toAddressKey

internal suspend fun TripRepository.emitHomeAddressSaved(
    collector: FlowCollector<DataState<IsSuccessResponse>>,
    result: ApiResult.ApiResultSuccess<IsSuccessResponse>,
    address: String,
    latLng: LatLng,
) {
    AddressUtils.instance.apply {
        homeAddress = address
        homeLatLng = latLng
    }
    preferenceHelper.apply {
        setHomeAddress(address)
        // The key is derived from the same address text, keeping both in step.
        setHomeAddressKey(address.toAddressKey())
        // Coordinates are stored as strings, e.g. 23.0225 becomes "23.0225".
        setHomeLatitude(latLng.latitude.toString())
        setHomeLongitude(latLng.longitude.toString())
    }
    // Success is emitted once the in-memory and stored copies hold the new address, so a collector
    // reacting to it reads the new home address, even one that stops collecting there.
    collector.emit(DataState.Success(result.data))
}
