package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.SaveAddressBody
import com.google.android.gms.maps.model.LatLng
import network.ApiResult

internal suspend fun TripRepository.requestHomeAddress(
    address: String,
    latLng: LatLng,
): ApiResult<IsSuccessResponse> {
    // Only home fields are set; work fields keep SaveAddressBody defaults.
    val body = SaveAddressBody(
        userId = preferenceHelper.userId,
        token = preferenceHelper.sessionToken,
        currentCity = AddressUtils.getInstance().currentCountry,
        countryCode = AddressUtils.getInstance().countryCode!!,
        homeAddress = address,
        homeLat = latLng.latitude,
        homeLng = latLng.longitude,
    )
    return tripApi.saveAddress(body)
}
