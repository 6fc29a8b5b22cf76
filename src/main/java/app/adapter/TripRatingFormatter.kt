/*
 * Formats the trip's last user rating to one decimal, using the default locale.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object TripRatingFormatter : (Trip) -> String {
    override fun invoke(trip: Trip) = "%.1f".format(trip.getLastUserRating())
}
