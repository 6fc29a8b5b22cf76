/*
 * Sends an emergency SMS request for a trip through the data source. The request carries the
 * logged-in user's credentials, the trip and provider ids, and the caller's location turned into a
 * Google Maps URL by toGoogleMapsUrl. The data source's result is returned unchanged.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import android.location.Location
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.SendEmergencySmsPayload
import com.jalnoria.eber.refactor.utils.toGoogleMapsUrl

class SendEmergencySmsUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource,
    private val preferences: PreferenceHelper
) {
    data class Arguments(
        val tripId: String? = null,
        val providerId: String,
        val location: Location
    )

    operator fun invoke(args: Arguments) =
        SendEmergencySmsPayload(
            loggedUser.userId,
            loggedUser.token,
            (args.tripId ?: preferences.getTripId())!!,
            args.providerId,
            args.location.toGoogleMapsUrl()
        ).let(dataSource::sendEmergencySms)
}
