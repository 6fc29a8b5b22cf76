/*
 * Checks the requests the create-trip use cases send, against a StubBackend started for each test
 * and stopped after it. setUp builds three Retrofit services over that one server, the trip API at
 * its root and the maps and route APIs under sub-paths, and wraps them in a
 * CreateTripDataSourceImpl. Each test then reads back the query parameters or body fields the
 * backend recorded for a path. The distance matrix test checks origins, destinations, key and the
 * departure_time switch driven by the traffic preference; the vehicle type test checks the pickup
 * and session fields and the wallet and currency the use case stores afterwards.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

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
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.result.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreateTripRequestsTest {

    /** Retrofit as the app builds it: results wrapped by the app's call adapter, Gson bodies. */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .client(OkHttpClient())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()

    private lateinit var backend: StubBackend
    private lateinit var preferences: PreferenceHelper
    private lateinit var dataSource: CreateTripDataSourceImpl

    @Before
    fun setUp() {
        backend = StubBackend.start()
        backend.pointApp()
        preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        val root = backend.baseUrl()
        // Each Retrofit gets its own base URL, so maps requests reach the backend under the
        // maps/gmapsapi/maps/ prefix that the assertions look up.
        dataSource = CreateTripDataSourceImpl(
            retrofit(root).create(CreateTripApi::class.java),
            retrofit(root + "maps/gmapsapi/maps/").create(GoogleMapsApi::class.java),
            retrofit(root + "osrm/route/v1/").create(OpenStreetApi::class.java)
        )
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun distanceMatrixAsksForOneLegAndTagsTheAnswerWithItsIndexAndRoute() = runBlocking {
        // The key stored here must come back as the key query parameter.
        preferences.putAndroidUserAppGoogleKey("maps-key")
        val getDistanceMatrix = GetDistanceMatrixUseCase(dataSource, LocalDataSourceImpl(preferences))
        val from = LatLng(10.4806, -66.9036)
        val to = LatLng(10.5, -66.85)
        val route = TripRoute(from, to)

        preferences.putUseTraffic(false)
        // Index 2 and the route go in with the input and must come back on the answer; first()
        // takes the first emitted state, which the cast below requires to be Success.
        val plain = getDistanceMatrix(DistanceMatrixInput(from, to, 2, route)).first()
        val sent = backend.last("maps/gmapsapi/maps/api/distancematrix/json").query
        // Each point is written as latitude then longitude, joined by a comma.
        assertEquals("10.4806,-66.9036", sent["origins"])
        assertEquals("10.5,-66.85", sent["destinations"])
        assertEquals("maps-key", sent["key"])
        // With traffic off, departure_time is absent from the query altogether.
        assertFalse(sent.containsKey("departure_time"))
        val answer = (plain as DataState.Success).data
        assertEquals(2, answer.index)
        // assertSame: the very TripRoute object passed in is attached to the answer.
        assertSame(route, answer.tripRoute)
        // Only requires the backend's distance to be positive; the exact value is whatever the
        // backend returns.
        assertTrue(answer.rows[0].elements[0].distance!!.value.toDouble() > 0)

        preferences.putUseTraffic(true)
        getDistanceMatrix(DistanceMatrixInput(from, to, 0, route)).first()
        // Turning traffic on adds departure_time=now to the same distance matrix request.
        assertEquals("now", backend.last("maps/gmapsapi/maps/api/distancematrix/json").query["departure_time"])
    }

    @Test
    fun vehicleTypesAreAskedForThePickupAndKeepTheWalletAndCitySettings() = runBlocking {
        val user = JsonObject().apply {
            addProperty("_id", "rider-1")
            addProperty("token", "token-1")
            addProperty("wallet", 7.5)
        }
        // The backend gets a user record under rider-1 with token token-1 and wallet 7.5, matching
        // the session set in preferences next.
        backend.store.users["rider-1"] = user
        preferences.putUserId("rider-1")
        preferences.putSessionToken("token-1")
        // The first address in the list is the pickup, so the latitude sent below must be 10.4806.
        val addresses = AddressUtils.instance.apply {
            setAddressesFromList(
                listOf(
                    TripDestinationAddress("Plaza Venezuela", LatLng(10.4806, -66.9036)),
                    TripDestinationAddress("Altamira", LatLng(10.4961, -66.8492))
                )
            )
            currentCountry = "Venezuela"
            countryCode = "VE"
        }
        val localDataSource = LocalDataSourceImpl(preferences)
        // The CurrentTrip instance passed here is the one read by getInstance in the last
        // assertion, so the currency the use case sets on it can be checked.
        val getVehicleTypes = GetVehicleTypesUseCase(
            dataSource, localDataSource, CityDetailLocalDataSourceImpl(preferences), addresses,
            CurrentTrip.getInstance()
        )

        val result = getVehicleTypes().first()

        // Read from the last request recorded for the type list path, as body fields rather than
        // query parameters.
        val sent = backend.last("typelist_selectedcountrycity").fields
        assertEquals("Venezuela", sent["country"].asString)
        assertEquals("VE", sent["country_code"].asString)
        assertEquals(10.4806, sent["latitude"].asDouble, 1e-9)
        assertEquals("rider-1", sent["user_id"].asString)
        assertTrue((result as DataState.Success).data.isSuccess)
        // The wallet value 7.5 given to the backend's user is stored in preferences as the string
        // 7.5.
        assertEquals("7.5", preferences.getWallet())
        // This test never writes CurrentTrip's currency code, so USD must be set by the use case
        // from the type list call.
        assertEquals("USD", CurrentTrip.getInstance().currencyCode)
    }
}
