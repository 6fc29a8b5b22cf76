/*
 * Maps a trip to its driver's car type, or "--" when absent.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object DriverCarTypeMapper : (Trip) -> String {
    override fun invoke(trip: Trip): String = trip.getAssociatedDriverCarType() ?: "--"
}
