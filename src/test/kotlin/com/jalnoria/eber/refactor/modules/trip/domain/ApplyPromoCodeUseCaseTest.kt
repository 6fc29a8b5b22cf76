/*
 * Runs the promo-code use case against the in-process stub backend and reads back the request it
 * sent. Each test starts a new stub, seeds a rider whose id and token match the preferences, and
 * sets the trip's estimated fare. The use case is built over a Retrofit TripApi aimed at the stub.
 * Its flow is read up to the first state that is not Loading. When no amount is given, the trip
 * fare is sent. An unknown code still comes back as Success, only with isSuccess false.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import app.util.PreferenceHelper
import backend.StubBackend
import com.google.gson.JsonObject
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSourceImpl
import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSourceImpl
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplyPromoCodeUseCaseTest {

    /** Retrofit as the app builds it: results wrapped by the app's call adapter, Gson bodies. */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .client(OkHttpClient())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()

    /**
     * Assigned in setUp, so each test starts against a newly started stub that tearDown stops.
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
    fun sendsTheTripFareUnlessAnAmountIsGivenAndReportsUnknownCodes() = runBlocking {
        // Seeds the stub with the same id and token stored in preferences below.
        backend.store.users["rider-2"] = JsonObject().apply {
            addProperty("_id", "rider-2")
            addProperty("token", "token-2")
        }
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        preferences.putUserId("rider-2")
        preferences.putSessionToken("token-2")
        // The fare the request falls back to when the arguments carry no amount.
        val currentTrip = CurrentTrip.getInstance().apply { estimatedFareTotal = 20.0 }
        val api = retrofit(backend.baseUrl()).create(TripApi::class.java)
        val applyPromoCode = ApplyPromoCodeUseCase(
            TripDataSourceImpl(api), LoggedUserDataSourceImpl(preferences), preferences, currentTrip
        )

        // Loading emissions are skipped; with no amount given, the use case must fill one in.
        val applied = applyPromoCode(ApplyPromoCodeUseCase.Arguments("RIDE5", tripId = "trip-1"))
            .first { it !is DataState.Loading }
        val sent = backend.last("apply_promo_code").fields
        assertEquals("trip-1", sent["trip_id"].asString)
        // The sent amount is the trip's estimated fare total, 20.
        assertEquals(20.0, sent["amount"].asDouble, 1e-9)
        val promo = (applied as DataState.Success).data
        assertTrue(promo.isSuccess)
        // A valid code yields a non-empty promo id.
        assertFalse(promo.promoId.isNullOrEmpty())

        // An explicit 12 replaces the trip fare in the request.
        val unknown = applyPromoCode(ApplyPromoCodeUseCase.Arguments("NOPE", "trip-1", 12.0))
            .first { it !is DataState.Loading }
        assertEquals(12.0, backend.last("apply_promo_code").fields["amount"].asDouble, 1e-9)
        // A code the backend does not know is still delivered as Success, with isSuccess false,
        // not as an error state.
        assertFalse((unknown as DataState.Success).data.isSuccess)
    }
}
