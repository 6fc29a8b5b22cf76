/*
 * Clears the user's saved home address on the server by sending a delete request with a blank home
 * address and 0.0 coordinates, along with the session's user, token and country.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DeleteAddressBody
import network.ApiResult

suspend fun TripRepository.deleteHomeAddress(): ApiResult<IsSuccessResponse> {
    // countryCode is asserted with !!, so a null country code throws before any request is sent.
    return tripApi.deleteAddress(
        DeleteAddressBody(
            user_id = preferenceHelper.userId,
            token = preferenceHelper.sessionToken,
            country = AddressUtils.instance.currentCountry,
            country_code = AddressUtils.instance.countryCode!!,
            home_address = "",
            home_latitude = 0.0,
            home_longitude = 0.0
        )
    )
}
