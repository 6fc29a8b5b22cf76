/*
 * Maps a trip to its driver's phone, or an empty string when absent.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object DriverPhoneMapper : (Trip) -> String {
    override fun invoke(trip: Trip): String = trip.getAssociatedDriverPhone() ?: ""
}
