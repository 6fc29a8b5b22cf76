package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.SaveAddressBody
import com.google.android.gms.maps.model.LatLng
import network.ApiResult

internal suspend fun TripRepository.requestWorkAddress(
    address: String,
    latLng: LatLng,
): ApiResult<IsSuccessResponse> {
    // Only work fields are set; home fields keep SaveAddressBody defaults.
    val body = SaveAddressBody(
        userId = preferenceHelper.userId,
        token = preferenceHelper.sessionToken,
        currentCity = AddressUtils.getInstance().currentCountry,
        countryCode = AddressUtils.getInstance().countryCode!!,
        workAddress = address,
        workLat = latLng.latitude,
        workLng = latLng.longitude,
    )
    return tripApi.saveAddress(body)
}
