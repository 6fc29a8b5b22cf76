/*
 * Runs UpdateTripDestinationAddressUseCase against a local stub backend and checks the result in
 * the stub's own trip store. A rider is seeded and signed in through PreferenceHelper, a trip is
 * created through CreateTripApi using the first service type returned, and the use case is then
 * called with a named address and a LatLng. The use case is built from a TripDataSourceImpl over
 * real Retrofit and a LoggedUserDataSourceImpl on the same preferences. The first non-loading
 * state must be a success, and the stored trip must hold the new address and latitude.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import app.result.ResultCallAdapterFactory
import app.util.PreferenceHelper
import backend.StubBackend
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.VehicleTypesForm
import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSourceImpl
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ApiResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class UpdateTripDestinationAddressUseCaseTest {

    /** Retrofit as the app builds it: results wrapped by the app's call adapter, Gson bodies. */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .client(OkHttpClient())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()

    /**
     * Started in setUp before each test and stopped in tearDown after it.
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
    fun aNewDestinationIsSentForTheRunningTrip() = runBlocking {
        // The id and token here match the values put into preferences and passed to the API calls
        // below.
        backend.store.users["rider-5"] = JsonObject().apply {
            addProperty("_id", "rider-5")
            addProperty("token", "token-5")
            addProperty("wallet", 0.0)
            addProperty("first_name", "Luis")
            addProperty("last_name", "Mora")
            addProperty("current_trip_id", "")
        }
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        preferences.putUserId("rider-5")
        preferences.putSessionToken("token-5")
        val createTripApi = retrofit(backend.baseUrl()).create(CreateTripApi::class.java)
        // Fetched only to obtain a service type id that trip creation accepts. The cast throws if
        // the call failed.
        val types = createTripApi.getVehicleTypes(
            VehicleTypesForm("Venezuela", "rider-5", "token-5", 10.4806, -66.9036, 10.5, "-66.85", "VE", true, "")
        ) as ApiResult.ApiResultSuccess
        // Trip creation here omits distance and time from the form. The resulting trip id is the
        // target of the update.
        val tripId = (createTripApi.createTrip(
            null, "token-5", "rider-5",
            CreateTripForm(
                latitude = "10.4806", longitude = "-66.9036", destinationLatitude = "10.5",
                destinationLongitude = "-66.85", serviceTypeId = types.data.cityTypes[0].serviceTypes[0].id
            )
        ) as ApiResult.ApiResultSuccess).data.tripId
        // Shares the preferences object above, so the user and token it sends are the seeded
        // rider's.
        val updateDestination = UpdateTripDestinationAddressUseCase(
            TripDataSourceImpl(retrofit(backend.baseUrl()).create(TripApi::class.java)),
            LoggedUserDataSourceImpl(preferences)
        )

        // Takes the first state that is not loading. A single call is enough, since the asserts
        // then read the stub store.
        val answer = updateDestination(tripId, TripDestinationAddress("Altamira", LatLng(10.4961, -66.8492)))
            .first { it !is DataState.Loading }

        // The cast fails the test unless the final state is Success, and the answer's isSuccess
        // must be true.
        assertEquals(true, (answer as DataState.Success).data.isSuccess)
        // The double-bang operator throws if the stub has no trip under this id.
        val trip = backend.store.trips[tripId]!!
        assertEquals("Altamira", trip["destination_address"].asString)
        // destinationLocation is an array whose first element is the latitude sent in the LatLng.
        // It is compared within 1e-9 because it is a double.
        assertEquals(10.4961, trip["destinationLocation"].asJsonArray[0].asDouble, 1e-9)
    }
}
