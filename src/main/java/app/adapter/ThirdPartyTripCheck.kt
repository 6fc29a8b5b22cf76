/*
 * True unless the trip is both third-party trip and third-party call.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object ThirdPartyTripCheck : (Trip) -> Boolean {
    override fun invoke(trip: Trip): Boolean =
        !trip.isThirdPartyTrip() || !trip.isThirdPartyCall()
}
