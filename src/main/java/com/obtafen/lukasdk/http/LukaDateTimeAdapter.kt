package com.obtafen.lukasdk.http

import com.google.gson.TypeAdapter
import com.google.gson.p_2

import gj.a_2
import gj.b_2
import gj.c_2

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class LukaDateTimeAdapter : TypeAdapter<Date?>() {

    override fun write(output: c_2, date: Date?) {
        if (date == null) {
            output.P()
        } else {
            output.J0(dateFormat().format(date))
        }
    }

    /**
     * A JSON null is consumed and returned as null. Text that fails to parse is rethrown wrapped
     * in p_2.
     */
    override fun read(input: a_2): Date? {
        try {
            if (input.w0() == b_2.NULL) {
                input.Z()
                return null
            }

            return dateFormat()
                    .parse(input.f0())
        } catch (e: ParseException) {
            throw p_2(e)
        }
    }

    companion object {
        /**
         * A fresh formatter per call because SimpleDateFormat is not thread-safe. Locale.US and
         * UTC keep output independent of the device settings.
         */
        internal fun dateFormat(): DateFormat {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .apply {
                        this.timeZone = TimeZone.getTimeZone("UTC")
                    }
        }
    }
}
