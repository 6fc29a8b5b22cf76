/*
 * Maps a trip to its driver's car plate, or "--" when absent.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.Trip

object DriverCarPlateMapper : (Trip) -> String {
    override fun invoke(trip: Trip): String = trip.getAssociatedDriverCarPlate() ?: "--"
}
