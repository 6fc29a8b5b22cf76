/*
 * Maps a trip to its driver's car color, or "--" when absent.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object DriverCarColorMapper : (Trip) -> String {
    override fun invoke(trip: Trip): String = trip.getAssociatedDriverCarColor() ?: "--"
}
