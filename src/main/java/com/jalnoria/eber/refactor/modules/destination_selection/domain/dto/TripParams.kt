/*
 * Holds the inputs for a trip request and derives from them whether a destination is set and
 * whether the trip is scheduled.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

import com.jalnoria.eber.models.singleton.AddressUtils

data class TripParams @JvmOverloads constructor(
    val addressUtils: AddressUtils,
    val isFixedRatedTrip: Boolean,
    val carRentalId: String? = null,
    val towingType: Int = 0,
    private val scheduleTime: Long? = null,
) {
    /**
     * Yields 0 when scheduleTime is null, the same case in which isScheduleBooking is false.
     */
    val startDateAndTimeForFutureTrip get() = scheduleTime ?: 0L

    val isDestination get() = addressUtils.destination.address.isNotBlank()
    val isScheduleBooking get() = scheduleTime != null

    companion object {
        /**
         * Scheduled trips built here are always fixed-rate with no rental id.
         */
        @JvmStatic
        fun future(
            addressUtils: AddressUtils,
            towingType: Int,
            scheduleTime: Long
        ) = TripParams(addressUtils, true, null, towingType, scheduleTime)
    }
}
