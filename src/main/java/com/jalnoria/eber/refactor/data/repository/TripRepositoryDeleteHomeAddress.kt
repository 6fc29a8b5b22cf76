package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DeleteAddressBody
import network.ApiResult

/**
 * Clears the home address by sending a blank home field and 0.0 coordinates. Throws
 * NullPointerException when AddressUtils has no country code.
 */
suspend fun TripRepository.deleteHomeAddress(): ApiResult<IsSuccessResponse> {
    return tripApi.deleteAddress(
        DeleteAddressBody(
            userId = preferenceHelper.userId,
            sessionToken = preferenceHelper.sessionToken,
            currentCity = AddressUtils.getInstance().currentCountry,
            countryCode = AddressUtils.getInstance().countryCode!!,
            homeField = "",
            homeLatitude = 0.0,
            homeLongitude = 0.0
        )
    )
}
