/*
 * Exercises TripRepository against a canned OkHttp client. Each request's encoded path goes to a
 * per-test answer function that picks the status code and JSON body, and each request body is
 * copied into a list so the test can read what the repository sent. The same client backs the
 * maps, backend and autocomplete Retrofit instances from RetrofitModule, so one answer function
 * covers all three. Tests cover the fare estimate built from a distance matrix leg, the surge
 * multiplier picked from a day schedule, and whether address saves reach storage before the
 * collector sees Success.
 */
package com.jalnoria.eber.refactor.data.repository

import app.util.PreferenceHelper
import com.google.android.gms.maps.model.LatLng
import com.jalnoria.eber.models.datamodels.DayTime
import com.jalnoria.eber.models.datamodels.SurgeTime
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.data.api.TripApi
import com.jalnoria.eber.refactor.data.di.RetrofitModule
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi
import com.jalnoria.eber.refactor.utils.DataState
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.ApiResult
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TripRepositoryTest {

    /**
     * Captured when the test instance is built, before any test body runs, so restoreZone can put
     * it back after the surge test switches the JVM default to UTC.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    /** Answers the maps and backend calls from [answer] (path to code and body). */
    private fun repository(answer: (String) -> Pair<Int, String>, sentBodies: MutableList<String>): TripRepository {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // The body is written into an okio Buffer and read back as UTF-8. Requests without a
            // body add nothing, so sentBodies.last() is the last request that had one.
            request.body?.let { body -> sentBodies += Buffer().also { body.writeTo(it) }.readUtf8() }
            // Only the encoded path reaches answer, so the answer functions route by path suffix
            // and never see the host or query.
            val (code, json) = answer(request.url.encodedPath)
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("status $code")
                .body(json.toResponseBody()).build()
        }).build()
        val module = RetrofitModule()
        return TripRepository(
            module.provideGoogleMapApi(module.provideGoogleMapRetrofit(client)),
            module.provideTripApi(module.provideRetrofit(client)),
            module.provideAutocompleteApi(module.providePeliasRetrofit(client)),
            PreferenceHelper.get(RuntimeEnvironment.getApplication()),
        )
    }

    @Test
    fun fareEstimateCarriesTheDistanceMatrixLegOrZeroWithoutIt() = runBlocking {
        // One row with one element: distance value 5200 and duration value 780, the numbers the
        // fare request is expected to carry as doubles.
        val matrix = """{"destination_addresses":[],"origin_addresses":[],"status":"OK","rows":[{"elements":[
            {"distance":{"text":"5.2 km","value":5200},"duration":{"text":"13 mins","value":780}}]}]}"""
        val sent = mutableListOf<String>()
        val withMatrix = repository({ path ->
            if (path.endsWith("distancematrix/json")) 200 to matrix else 200 to """{"success":true}"""
        }, sent)

        // toList collects the whole flow; the next line requires it to emit exactly one Success
        // and nothing else.
        val states = withMatrix.getFareEstimate("sedan", 10.49, -66.87, 10.50, -66.90).toList()

        assertTrue((states.single() as DataState.Success).data.isSuccess)
        // The last body sent is the fare request: 5200 and 780 from the matrix element appear as
        // 5200.0 and 780.0. The body is also the assertion message, so a failure prints it.
        assertTrue(sent.last(), sent.last().contains("\"distance\":5200.0"))
        assertTrue(sent.last().contains("\"time\":780.0"))
        assertTrue(sent.last().contains("\"service_type_id\":\"sedan\""))

        sent.clear()
        // A 500 from the distance matrix does not stop the fare request; it is still sent, with
        // distance 0.0.
        val withoutMatrix = repository({ path ->
            if (path.endsWith("distancematrix/json")) 500 to "{}" else 200 to """{"success":true}"""
        }, sent)
        withoutMatrix.getFareEstimate("sedan", 10.49, -66.87, 10.50, -66.90).toList()
        assertTrue(sent.last(), sent.last().contains("\"distance\":0.0"))
    }

    @Test
    fun surgeAppliesInsideAnOpenWindowOfTheServerDay() {
        // Pins the default zone as well as passing UTC explicitly, so the result does not change
        // with the zone of the machine running the test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val repository = repository({ 200 to "{}" }, mutableListOf())
        // 2026-12-15 is a Tuesday: day 2 on the 0 = Sunday scale.
        val tuesday = SurgeTime().apply {
            day = 2
            isSurge = true
            dayTime = listOf(DayTime().apply { startTime = "10:00"; endTime = "11:00"; multiplier = 1.5 })
        }

        // 10:30 falls inside day 2's 10:00 to 11:00 window, so that window's 1.5 is returned;
        // 12:30 on the same day is outside it and gives 0.0.
        assertEquals(1.5, repository.checkSurgeApply(listOf(tuesday), "2026-12-15T10:30:00.000Z", "UTC").surgeMultiplier, 0.0)
        assertEquals(0.0, repository.checkSurgeApply(listOf(tuesday), "2026-12-15T12:30:00.000Z", "UTC").surgeMultiplier, 0.0)
        tuesday.isSurge = false
        // With isSurge false, the same in-window time yields 0.0, so the flag switches off every
        // window of that day.
        assertEquals(0.0, repository.checkSurgeApply(listOf(tuesday), "2026-12-15T10:30:00.000Z", "UTC").surgeMultiplier, 0.0)
    }

    @Test
    fun addressesAreStoredBeforeTheirSuccessReachesTheCollector() = runBlocking {
        // AddressUtils is a shared instance, so its country code is set here before any save runs.
        AddressUtils.instance.countryCode = "VE"
        val repository = repository({ 200 to """{"success":true}""" }, mutableListOf())
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())

        // a collector that stops at the first state (Success) finds the addresses already kept
        repository.saveHomeAddressFlow("Av. Bolivar 12", LatLng(10.50, -66.91)).first()
        // first() cancels the flow after its first emission, so these checks pass only if each
        // address is written to preferences and AddressUtils before Success is emitted.
        repository.saveWorkAddressFlow("Calle 3, Chacao", LatLng(10.49, -66.85)).first()
        assertEquals("Av. Bolivar 12", preferences.homeAddress)
        assertEquals("Calle 3, Chacao", AddressUtils.instance.workAddress)
        // The latitude is stored and read back as the string 10.49, not as a double.
        assertEquals("10.49", preferences.workLatitude)

        // emitWorkAddressDeleted is driven directly inside a flow builder with a hand-made
        // successful ApiResult, so no request is sent; first() again stops at the first emission.
        flow { repository.emitWorkAddressDeleted(this, ApiResult.ApiResultSuccess(retrofit2.Response.success(IsSuccessResponse()))) }.first()
        assertEquals("", preferences.workAddress)
    }
}
