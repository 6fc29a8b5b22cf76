/*
 * Maps a trip to its driver's picture URL, passing null through unchanged.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object DriverPictureUrlMapper : (Trip) -> String? {
    override fun invoke(trip: Trip): String? = trip.getAssociatedDriverPictureUrl()
}
