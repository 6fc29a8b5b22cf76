/*
 * Sends the user's typed destination search to the trip API. It rebuilds the form so the user id,
 * session token and unique id always come from stored preferences, and copies only the address,
 * selection, location and place fields from the caller.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.data.api.TripApi
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.UserTypedAddressResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.UserTypedAddressForm
import network.ApiResult

/**
 * Whatever the caller's form holds in its first three constructor positions is ignored and
 * replaced with preference values.
 */
suspend fun userTypedAddressRequest(
    repository: TripRepository,
    form: UserTypedAddressForm
): ApiResult<UserTypedAddressResponse> =
    repository.tripApi.userTypedAddress(
        UserTypedAddressForm(
            repository.preferenceHelper.getUserId(),
            repository.preferenceHelper.getSessionToken(),
            repository.preferenceHelper.getUniqueId(),
            form.typedAddress,
            form.position,
            form.selectedAddress,
            form.selectedLocationLat,
            form.selectedLocationLon,
            form.currentLocationLat,
            form.currentLocationLon,
            form.placeId,
        )
    )
