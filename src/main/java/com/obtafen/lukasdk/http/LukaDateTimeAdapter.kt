/*
 * Gson type adapter that writes and reads dates as text in the yyyy-MM-dd HH:mm:ss pattern, always
 * in UTC, with JSON null mapping to null in both directions.
 */
package com.obtafen.lukasdk.http

import com.google.gson.TypeAdapter
import com.google.gson.JsonSyntaxException

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class LukaDateTimeAdapter : TypeAdapter<Date?>() {

    override fun write(output: JsonWriter, date: Date?) {
        if (date == null) {
            output.nullValue()
        } else {
            output.value(dateFormat().format(date))
        }
    }

    /**
     * A JSON null is consumed and returned as null. Text that fails to parse is rethrown wrapped
     * in JsonSyntaxException.
     */
    override fun read(input: JsonReader): Date? {
        try {
            if (input.peek() == JsonToken.NULL) {
                input.nextNull()
                return null
            }

            // DateFormat.parse(String) stops after the pattern matches, so trailing text after a
            // valid prefix is ignored rather than rejected.
            return dateFormat()
                    .parse(input.nextString())
        } catch (e: ParseException) {
            throw JsonSyntaxException(e)
        }
    }

    companion object {
        /**
         * Each call returns a new instance because SimpleDateFormat is not thread-safe and must
         * not be shared across threads.
         */
        internal fun dateFormat(): DateFormat {
            // Locale.US keeps digits and separators fixed whatever the device locale is.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .apply {
                        this.timeZone = TimeZone.getTimeZone("UTC")
                    }
        }
    }
}
