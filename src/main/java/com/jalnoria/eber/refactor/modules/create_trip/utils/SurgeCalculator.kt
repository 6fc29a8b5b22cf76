/*
 * Decides whether a surge multiplier applies to a trip at a given moment and returns it in a
 * SurgeResult. For a scheduled trip the moment is the scheduled time; otherwise it is the server
 * time shifted by the given zone's offset. The moment's weekday is matched against each surge day
 * entry, and its clock time against that day's active windows. The window multiplier is then
 * compared with the service type's rich-area multiplier, the larger wins, and the rich-area
 * multiplier alone can also set a surge. A null surge list or an unparseable server time returns
 * the result as newly constructed.
 */
package com.jalnoria.eber.refactor.modules.create_trip.utils

import com.jalnoria.eber.fragments.MapFragment
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.datamodels.SurgeResult
import com.jalnoria.eber.models.datamodels.SurgeTime
import app.util.LogUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class SurgeCalculator {

    companion object {
        @JvmStatic
        fun checkSurgeTimeApply(
            serviceSurgeTimes: List<SurgeTime>?,
            serverTime: String,
            timeZoneString: String,
            isScheduled: Boolean,
            scheduledTime: Long,
            serviceType: ServiceType
        ): SurgeResult {
            val surgeResult = SurgeResult()
            try {
                if (serviceSurgeTimes != null) {
                    val serverCalendar = Calendar.getInstance()
                    if (isScheduled) {
                        LogUtil.logInfo("SCHEDULE_TIME_MILLI", scheduledTime.toString() + "")
                        serverCalendar.timeInMillis = scheduledTime
                    } else {
                        val format = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.US
                        )
                        // serverTime must match the pattern exactly, with milliseconds and a
                        // literal Z. Otherwise parse throws ParseException, which is caught below
                        // before anything on the result is set.
                        val serverDate = format.parse(serverTime)
                        LogUtil.logInfo("SERVER_DATE", serverDate.toString())
                        val timezone = TimeZone.getTimeZone(timeZoneString)
                        val offset = timezone.getOffset(serverDate.time)
                        // The zone's offset at the parsed instant, which can differ with daylight
                        // saving, is added to the millis before the weekday and hour are read.
                        serverCalendar.timeInMillis = serverDate.time + offset
                    }
                    LogUtil.logInfo("DAY_OF_WEEK", serverCalendar[Calendar.DAY_OF_WEEK].toString() + "")
                    LogUtil.logInfo("SERVER_DATE_TIME_ZONE", serverCalendar.time.toString() + "")
                    // Surge days are zero-based (Sunday = 0)
                    val dayOfWeekToCheck = serverCalendar[Calendar.DAY_OF_WEEK] - 1
                    // Stays false unless a matching day entry has an active window that contains
                    // the moment.
                    var applySurge = false
                    // Every entry is visited. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so a
                    // Wednesday (4) matches entries whose day is 3.
                    for (surgeTime in serviceSurgeTimes) {
                        LogUtil.logInfo("SURGE_DAY", surgeTime.day.toString() + "")
                        if (surgeTime.day == dayOfWeekToCheck) {
                            // The last entry for the current day decides
                            applySurge = false
                            if (surgeTime.isSurge) {
                                if (surgeTime.dayTime.isNotEmpty()) {
                                    for (dayTime in surgeTime.dayTime) {
                                        // startTime and endTime are read as hour and minute
                                        // separated by a colon, such as 08:30. Each needs at least
                                        // two integer parts.
                                        val openTime =
                                            dayTime.startTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        val closeTime =
                                            dayTime.endTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        // Each bound is a copy of the moment with its hour and
                                        // minute replaced and its seconds zeroed, so both bounds
                                        // fall on the moment's own date.
                                        val openTimeCalendar = Calendar.getInstance()
                                        openTimeCalendar.timeInMillis = serverCalendar.timeInMillis
                                        openTimeCalendar[Calendar.HOUR_OF_DAY] = openTime[0].toInt()
                                        openTimeCalendar[Calendar.MINUTE] = openTime[1].toInt()
                                        openTimeCalendar[Calendar.SECOND] = 0
                                        val closeTimeCalendar = Calendar.getInstance()
                                        closeTimeCalendar.timeInMillis = serverCalendar.timeInMillis
                                        closeTimeCalendar[Calendar.HOUR_OF_DAY] = closeTime[0].toInt()
                                        closeTimeCalendar[Calendar.MINUTE] = closeTime[1].toInt()
                                        closeTimeCalendar[Calendar.SECOND] = 0
                                        LogUtil.logInfo(
                                            "START_TIME",
                                            openTimeCalendar.time.toString() + ""
                                        )
                                        LogUtil.logInfo(
                                            "END_TIME",
                                            closeTimeCalendar.time.toString() + ""
                                        )
                                        LogUtil.logInfo("Server time", serverCalendar.time.toString() + "")
                                        LogUtil.logInfo(
                                            "open Calendar",
                                            openTimeCalendar.time.toString() + ""
                                        )
                                        LogUtil.logInfo(
                                            "closed Calendar",
                                            closeTimeCalendar.time.toString() + ""
                                        )
                                        // Both comparisons are strict, so a moment exactly on the
                                        // start or end bound counts as outside. The first active
                                        // window that contains the moment sets the multiplier and
                                        // min-fare flag. The break ends only the window loop, not
                                        // the day loop.
                                        if (serverCalendar.after(openTimeCalendar) && serverCalendar.before(
                                                closeTimeCalendar
                                            ) && dayTime.isActive
                                        ) {
                                            surgeResult.surgeMultiplier = dayTime.multiplier
                                            surgeResult.isMinFareForSurge = if (dayTime.isMinFareSurge) 1 else 0
                                            applySurge = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (applySurge) {
                        // The larger multiplier wins: a window value of 1.5 with a rich-area value
                        // of 2.0 ends at 2.0. isMinFareForSurge still keeps the window's flag.
                        if (serviceType.richAreaSurgeMultiplier > surgeResult.surgeMultiplier) {
                            surgeResult.surgeMultiplier =
                                serviceType.richAreaSurgeMultiplier
                        }
                        // A multiplier of exactly 1.0, or one not above 0, counts as no surge even
                        // when a window matched.
                        surgeResult.isSurge =
                            if (surgeResult.surgeMultiplier != 1.0 && surgeResult.surgeMultiplier > 0) 1 else 0
                    } else if (serviceType.richAreaSurgeMultiplier != 1.0 && serviceType.richAreaSurgeMultiplier > 0) {
                        // With no window surge, a rich-area multiplier such as 1.2 alone marks the
                        // trip as surged. A value of 1.0, or one at or below 0, does not.
                        surgeResult.surgeMultiplier = serviceType.richAreaSurgeMultiplier
                        surgeResult.isSurge = 1
                    } else {
                        surgeResult.isSurge = 0
                    }
                    LogUtil.logInfo(
                        "surgeResult",
                        "SurgeMultiplier=" + surgeResult.surgeMultiplier
                    )
                    LogUtil.logInfo("surgeResult", "IsSurge=" + surgeResult.isSurge)
                    LogUtil.logInfo(
                        "surgeResult",
                        "IsMinFareForSurge=" + surgeResult.isMinFareForSurge
                    )
                }
            } catch (e: ParseException) {
                // The exception is logged under MapFragment's class name, and the result is
                // returned with its initial values.
                LogUtil.logException(
                    MapFragment::class.java.name, e
                )
            }
            return surgeResult
        }
    }
}
