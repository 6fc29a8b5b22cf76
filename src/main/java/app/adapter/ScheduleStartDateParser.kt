/*
 * Parses a trip's scheduled start string with the shared ISO UTC format. The !! throws if the
 * parse result is null.
 */
package app.adapter

import app.api.ResponseHandler
import com.jalnoria.eber.models.datamodels.Trip
import java.util.Date

object ScheduleStartDateParser : (Trip) -> Date {
    override fun invoke(trip: Trip): Date =
        ResponseHandler.getInstance().isoUtcFormat.parse(trip.serverStartTimeForSchedule)!!
}
