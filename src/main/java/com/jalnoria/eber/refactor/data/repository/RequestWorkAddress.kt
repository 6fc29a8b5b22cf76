/*
 * Posts a save-address request with the stored user id, session token, current country and only
 * the work fields; nothing is stored locally here.
 */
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
    // The !! on countryCode throws before any request is sent if it is null.
    val body = SaveAddressBody(
        user_id = preferenceHelper.userId,
        token = preferenceHelper.sessionToken,
        country = AddressUtils.instance.currentCountry,
        country_code = AddressUtils.instance.countryCode!!,
        work_address = address,
        work_latitude = latLng.latitude,
        work_longitude = latLng.longitude,
    )
    return tripApi.saveAddress(body)
}
