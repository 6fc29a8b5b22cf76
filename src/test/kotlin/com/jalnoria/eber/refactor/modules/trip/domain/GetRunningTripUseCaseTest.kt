/*
 * Runs GetRunningTripUseCase end to end against a local stub backend. A rider is seeded in the
 * stub's store and signed in through PreferenceHelper, a trip is created through CreateTripApi,
 * and then the use case is called twice. The use case is wired by hand from a TripDataSourceImpl
 * over real Retrofit, a LoggedUserDataSourceImpl on the same preferences, and a
 * PersistCurrentTripUseCase holding the CurrentTrip singleton. Each call takes the first state
 * that is not loading. The first call must return the created trip and leave its id in
 * preferences. After the stub moves the trip to status 2, the second call must report that status.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import app.api.ResponseHandler
import app.result.ResultCallAdapterFactory
import app.util.PreferenceHelper
import backend.StubBackend
import com.google.gson.JsonObject
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.VehicleTypesForm
import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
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
class GetRunningTripUseCaseTest {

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
    fun theRunningTripFollowsTheDriverAndIsKeptAsTheCurrentTrip() = runBlocking {
        // The id and token here match those put into preferences below and sent with every
        // request. current_trip_id starts empty.
        backend.store.users["rider-4"] = JsonObject().apply {
            addProperty("_id", "rider-4")
            addProperty("token", "token-4")
            addProperty("wallet", 0.0)
            addProperty("first_name", "Ana")
            addProperty("last_name", "Diaz")
            addProperty("current_trip_id", "")
        }
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        preferences.putUserId("rider-4")
        preferences.putSessionToken("token-4")
        val createTripApi = retrofit(backend.baseUrl()).create(CreateTripApi::class.java)
        // Vehicle types are fetched only to get a service type id that trip creation accepts. The
        // cast throws, failing the test, if the call did not succeed.
        val types = createTripApi.getVehicleTypes(
            VehicleTypesForm("Venezuela", "rider-4", "token-4", 10.4806, -66.9036, 10.5, "-66.85", "VE", true, "")
        ) as ApiResult.ApiResultSuccess
        // Takes the first service type of the first city type in the answer.
        val serviceTypeId = types.data.cityTypes[0].serviceTypes[0].id
        // Creates the trip that the use case should later find as running. The cast again fails
        // the test on any non-success result.
        val created = createTripApi.createTrip(
            null, "token-4", "rider-4",
            CreateTripForm(
                latitude = "10.4806", longitude = "-66.9036", destinationLatitude = "10.5",
                destinationLongitude = "-66.85", serviceTypeId = serviceTypeId, distance = 3.0, time = 8.0
            )
        ) as ApiResult.ApiResultSuccess
        val tripId = created.data.tripId

        // Uses the same preferences object as above, so the logged-in user it reads and the trip
        // id it persists go through the store that the asserts check.
        val getRunningTrip = GetRunningTripUseCase(
            TripDataSourceImpl(retrofit(backend.baseUrl()).create(TripApi::class.java)),
            LoggedUserDataSourceImpl(preferences),
            PersistCurrentTripUseCase(
                CurrentTrip.getInstance(),
                ResponseHandler.getInstance().apply { attachContext(RuntimeEnvironment.getApplication()) },
                preferences
            )
        )

        // Loading states are skipped. Any other final state makes the Success cast throw.
        val waiting = (getRunningTrip().first { it !is DataState.Loading } as DataState.Success).data
        assertEquals(tripId, waiting.trip.id)
        // Shows that fetching the running trip also persisted its id through
        // PersistCurrentTripUseCase.
        assertEquals(tripId, preferences.getTripId())

        // Changes the status directly in the stub store, so the second call can only report 2 by
        // fetching the trip again.
        backend.store.setTripStatus(tripId, 2)
        val coming = (getRunningTrip().first { it !is DataState.Loading } as DataState.Success).data
        // isProviderStatus carries the status set in the stub.
        assertEquals(2, coming.trip.isProviderStatus)
    }
}
