package app.adapter

import app.api.ResponseHandler
import com.jalnoria.eber.models.datamodels.Trip
import java.util.Date
import java.util.TimeZone

/**
 * The trip zone's offset at that instant, daylight saving included, is added to the time. For
 * example, 10:00 UTC in a +05:30 zone becomes 15:30. An unknown zone ID falls back to GMT, which
 * adds nothing.
 */
object ScheduleStartTimezoneParser : (Trip) -> Date {
    override fun invoke(trip: Trip): Date =
        ResponseHandler.getInstance()
            .isoUtcFormat
            .parse(trip.serverStartTimeForSchedule)!!
            // Shift the parsed time by the offset of the trip's time zone
            .also { date -> date.time += TimeZone.getTimeZone(trip.getTimezone()).getOffset(date.time) }
}
