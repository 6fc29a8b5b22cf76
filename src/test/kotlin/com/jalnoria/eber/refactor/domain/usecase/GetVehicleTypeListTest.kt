/*
 * Checks that GetVehicleTypeList carries its city, country code, coordinates and session into the
 * type list request. The TripRepository is built over an OkHttp client whose interceptor answers
 * every call locally: it records the body sent to the typelist_selectedcountrycity path and
 * answers success, and returns an empty object for any other path. The use case's flow is
 * collected in full so that its first and last states can be checked along with the recorded body.
 */
package com.jalnoria.eber.refactor.domain.usecase

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.di.RetrofitModule
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetVehicleTypeListTest {

    @Test
    fun typeListIsAskedForTheCityTripAndSessionGiven() = runBlocking {
        var typeListBody: String? = null
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val json = if (request.url.encodedPath.endsWith("typelist_selectedcountrycity")) {
                // Copied out while the interceptor runs; only this path sets typeListBody, so the
                // later !! fails the test if the type list was never requested.
                typeListBody = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                """{"success":true}"""
            } else "{}"
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(json.toResponseBody()).build()
        }).build()
        val module = RetrofitModule()
        val repository = TripRepository(
            module.provideGoogleMapApi(module.provideGoogleMapRetrofit(client)),
            module.provideTripApi(module.provideRetrofit(client)),
            module.provideAutocompleteApi(module.providePeliasRetrofit(client)),
            PreferenceHelper.get(RuntimeEnvironment.getApplication()),
        )

        // Arguments are positional: country, country code, two latitude and longitude pairs, user
        // id and token. For example the fifth value, 10.49, must arrive as destination_latitude.
        val states = GetVehicleTypeList(repository)(
            "Caracas", "VE", 10.50, -66.90, 10.49, -66.87, "u-1", "t-1"
        ).toList()

        // Loading must come first and Success last; any states in between are not checked.
        assertEquals(DataState.Loading, states.first())
        assertTrue(states.last() is DataState.Success)
        val body = JSONObject(typeListBody!!)
        assertEquals("Caracas", body.getString("country"))
        assertEquals("VE", body.getString("country_code"))
        assertEquals(10.49, body.getDouble("destination_latitude"), 0.0)
        assertEquals("u-1", body.getString("user_id"))
        assertEquals("t-1", body.getString("token"))
    }
}
