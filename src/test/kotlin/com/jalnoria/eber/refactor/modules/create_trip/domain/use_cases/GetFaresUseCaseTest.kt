/*
 * Drives the fare-estimate use case end to end against an in-process stub backend, checking the
 * request it sends. The test seeds a rider in the stub's user store and the matching session in
 * preferences. It fills the CurrentTrip and AddressUtils singletons, then builds the use case over
 * Retrofit services that all point at the stub's base URL. A route estimate with two legs goes in,
 * and the test reads back the last body the stub recorded for the fare endpoint. That body must
 * hold the totals, each leg, and only the tax rate of the enabled payment mode.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import app.result.ResultCallAdapterFactory
import app.util.PreferenceHelper
import backend.StubBackend
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi
import com.jalnoria.eber.refactor.modules.create_trip.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.modules.create_trip.data.api.OpenStreetApi
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresUseCaseInput
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Robolectric supplies the Application that PreferenceHelper and the other Android-backed helpers
 * below are built from.
 */
@RunWith(RobolectricTestRunner::class)
class GetFaresUseCaseTest {

    /** Retrofit as the app builds it: results wrapped by the app's call adapter, Gson bodies. */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .client(OkHttpClient())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()

    /**
     * Assigned in setUp, so a new stub is started before every test and stopped after it.
     */
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend.start()
        backend.pointApp()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aMultiStopEstimateSendsEachLegAndOnlyTheIgtfOfEnabledPaymentModes() = runBlocking {
        // Seeds the stub's user store with the same id and token that the preferences below hold
        // for the session.
        backend.store.users["rider-3"] = JsonObject().apply {
            addProperty("_id", "rider-3")
            addProperty("token", "token-3")
            addProperty("wallet", 0.0)
        }
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        preferences.putUserId("rider-3")
        preferences.putSessionToken("token-3")
        preferences.putUseTraffic(true)
        // Card is enabled (1) and cash disabled (0), so of the three rates set on the trip, only
        // card_igtf is expected in the request.
        preferences.setPaymentModeCard(1)
        preferences.setPaymentModeCash(0)
        // Rates for three payment modes, with corporate detail switched off; the asserts require
        // the cash and corporate keys to be left out of the body entirely, not sent as zero.
        val currentTrip = CurrentTrip.getInstance().apply {
            cardIgtf = 3.0
            cashIgtf = 2.0
            corporateIgtf = 1.0
            setIsCorporateDetail(false)
        }
        // Pickup, one intermediate stop and the final drop-off; the same points make up both the
        // address list and the leg routes.
        val pickup = LatLng(10.4806, -66.9036)
        val stop = LatLng(10.4961, -66.8492)
        val end = LatLng(10.5, -66.8)
        // Addresses go in trip order, so the first leg runs pickup to the stop and the second runs
        // the stop to the end.
        val addresses = AddressUtils.instance.apply {
            setAddressesFromList(
                listOf(
                    TripDestinationAddress("Plaza Venezuela", pickup),
                    TripDestinationAddress("Altamira", stop),
                    TripDestinationAddress("Los Palos Grandes", end)
                )
            )
        }
        val root = backend.baseUrl()
        // All three services share the stub's base URL, so whichever of them sends the fare
        // request, the stub records it.
        val dataSource = CreateTripDataSourceImpl(
            retrofit(root).create(CreateTripApi::class.java),
            retrofit(root).create(GoogleMapsApi::class.java),
            retrofit(root).create(OpenStreetApi::class.java)
        )
        val getFares = GetFaresUseCase(
            dataSource, LocalDataSourceImpl(preferences), PaymentModeLocalDataSourceImpl(preferences),
            addresses, currentTrip
        )
        // The whole-route figures are the sums of the legs: 6000 + 3000 = 9000, 600 + 300 = 900
        // and 700 + 400 = 1100. The asserts expect the first value as distance and the third as
        // time_in_traffic.
        val eta = RouteEstimation(
            TripRoute(pickup, end), 9000.0, 900.0, 1100.0,
            listOf(
                RouteEstimation(TripRoute(pickup, stop), 6000.0, 600.0, 700.0),
                RouteEstimation(TripRoute(stop, end), 3000.0, 300.0, 400.0)
            )
        )

        // Only the first emission is taken, and the final assert casts it to Success, so the use
        // case must emit its result without an earlier Loading state.
        val result = getFares(FaresUseCaseInput(eta, false, 0, false, FaresForm())).first()

        // Reads the body fields of the most recent request the stub recorded under this endpoint
        // name.
        val sent = backend.last("get-farest-estimated-for-all-v2").fields
        assertEquals(9000.0, sent["distance"].asDouble, 1e-9)
        assertEquals(1100.0, sent["time_in_traffic"].asDouble, 1e-9)
        assertTrue(sent["is_multi_stop_trip"].asBoolean)
        // Each leg is serialised as its own object: two entries for two legs.
        val legs = sent["routes"].asJsonArray
        assertEquals(2, legs.size())
        // The first leg's destination is the stop, and its latitude is sent as the string
        // "10.4961", not as a number.
        assertEquals("10.4961", legs[0].asJsonObject["destination_latitude"].asString)
        // Per-leg traffic time comes from the leg's own estimate: the second leg's 400, not the
        // route total.
        assertEquals(400.0, legs[1].asJsonObject["time_in_traffic"].asDouble, 1e-9)
        assertEquals(3.0, sent["card_igtf"].asDouble, 1e-9)
        assertFalse(sent.has("cash_igtf"))
        assertFalse(sent.has("corporate_igtf"))
        assertTrue((result as DataState.Success).data.estimatedFare.isNotEmpty())
    }
}
