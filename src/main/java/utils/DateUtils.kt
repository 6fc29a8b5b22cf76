package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /**
     * The moment millis milliseconds after date (fractions of a millisecond are dropped).
     */
    fun addTime(date: Date, millis: Float): Date = Date(date.time + millis.toLong())

    /** The moment [minutes] minutes after [date]. */
    fun addMinutes(date: Date, minutes: Int): Date =
        Calendar.getInstance().apply {
            time = date
            add(Calendar.MINUTE, minutes)
        }.time

    /** Server timestamps: UTC, ISO 8601, with or without milliseconds. */
    private val serverPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")

    /** The moment a server timestamp names, or null when [text] is null, blank or in no known form. */
    fun parseDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in serverPatterns) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            try {
                return format.parse(text)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }
}
