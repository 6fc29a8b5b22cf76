/*
 * Formats a date using the time format supplied by the booking state.
 */
package app.adapter

import app.adapter.BookingTripContract.BookingState
import java.util.Date

class TripTimeFormatter(private val state: BookingState) : (Date) -> String {
    override fun invoke(date: Date): String = state.timeFormat().format(date)
}
