/*
 * Gives Moshi a two-way conversion between ISO date-time strings and LocalDateTime; a parsed
 * offset or zone is dropped, and written values carry none.
 */
package zendesk.eltero.android.internal.rest.adapter

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class LocalDateTimeJsonAdapter {

    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    @FromJson
    fun fromJson(dateTimeString: String): LocalDateTime = LocalDateTime.parse(dateTimeString, formatter)

    @ToJson
    fun toJson(dateTime: LocalDateTime): String = dateTime.format(formatter)
}
