/*
 * Checks LukaDateTimeAdapter registered in Gson for Date. Dates are written as "yyyy-MM-dd
 * HH:mm:ss" text in UTC and read back to the same instant. JSON null maps both ways. Text in any
 * other layout raises JsonSyntaxException.
 */
package com.obtafen.lukasdk.http

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class LukaDateTimeAdapterTest {

    private val gson = GsonBuilder().registerTypeAdapter(Date::class.java, LukaDateTimeAdapter()).create()

    @Test
    fun datesTravelAsUtcTextAndNullStaysNull() {
        val date = Date(1_700_000_000_000L)
        // The expected text is this instant in UTC with no milliseconds. The millisecond count
        // ends in 000, which is why the round trip below compares equal.
        assertEquals("\"2023-11-14 22:13:20\"", gson.toJson(date, Date::class.java))
        assertEquals(date, gson.fromJson("\"2023-11-14 22:13:20\"", Date::class.java))
        assertNull(gson.fromJson("null", Date::class.java))
        assertEquals("null", gson.toJson(null, Date::class.java))
    }

    @Test(expected = JsonSyntaxException::class)
    fun unreadableDateIsASyntaxError() {
        gson.fromJson("\"14/11/2023\"", Date::class.java)
    }
}
