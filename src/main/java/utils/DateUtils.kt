package utils

import java.util.Date

object DateUtils {
    /**
     * The moment millis milliseconds after date (fractions of a millisecond are dropped).
     */
    fun addTime(date: Date, millis: Float): Date = Date(date.time + millis.toLong())
}
