/*
 * Exercises the destination-selection view model's form rules and its submit step without any
 * network traffic. Each test builds a fresh view model over a TripRepository whose services point
 * at a local address, and sends CreateTripFormEvent values through onCreateTripUiState. After each
 * event, valid, consecutiveCheck and createTripUiState are read at once, so the view model must
 * update them synchronously. The first test covers a destination that is unplaced and then one
 * named like its predecessor. The second covers a trip for someone else, which needs a name and
 * phone, and what Submit writes into the AddressUtils and CurrentTrip singletons.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel

import app.util.PreferenceHelper
import com.google.android.gms.maps.model.LatLng
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.data.api.TripApi
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.CreateTripFormEvent
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteHomeAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteWorkAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.FindAutoCompletePredictionsUseCase
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.GetFareEstimate
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveHomeAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveWorkAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.UserTypedAddressUseCases
import com.ridery.R
import app.result.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DestinationSelectionViewModelTest {

    /** Retrofit as the app builds it: results wrapped by the app's call adapter, Gson bodies. */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .client(OkHttpClient())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()

    /**
     * Every use case wraps the same repository; preferences come from the Robolectric application.
     */
    private fun viewModel(): DestinationSelectionViewModel {
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        // No request is made by these events, so the services point nowhere in particular.
        val services = retrofit("http://127.0.0.1:9/")
        val repository = TripRepository(
            services.create(GoogleMapsApi::class.java),
            services.create(TripApi::class.java),
            services.create(AutocompleteApi::class.java),
            preferences
        )
        // Constructor order matters: save and delete for home and work, then preferences, fare
        // estimate, typed-address and autocomplete use cases.
        return DestinationSelectionViewModel(
            SaveHomeAddress(repository), SaveWorkAddress(repository),
            DeleteHomeAddress(repository), DeleteWorkAddress(repository), preferences,
            GetFareEstimate(repository), UserTypedAddressUseCases(repository),
            FindAutoCompletePredictionsUseCase(repository)
        )
    }

    /**
     * The shared pickup; both tests start the form from it.
     */
    private val pickup = TripDestinationAddress("Plaza Venezuela", LatLng(10.4806, -66.9036))

    @Test
    fun theFormIsValidOnlyWithEveryAddressPlacedAndNoRepeatedNeighbour() {
        val model = viewModel()
        // A TripDestinationAddress built with no arguments is a destination not yet placed, and
        // its id is how later events target it.
        val destination = TripDestinationAddress()
        model.onCreateTripUiState(CreateTripFormEvent.OnInitialized(listOf(pickup, destination)))

        // With the destination still unplaced, validation leaves the form invalid.
        model.onCreateTripUiState(CreateTripFormEvent.Validate)
        assertFalse(model.valid.value!!)

        // The destination takes the pickup's name with different coordinates, and this is already
        // flagged as a repeated neighbour.
        model.onCreateTripUiState(
            CreateTripFormEvent.OnAddressChanged(destination.id, "Plaza Venezuela", LatLng(10.49, -66.88))
        )
        assertFalse(model.valid.value!!)
        // consecutiveCheck holds the string resource of the message to show.
        assertEquals(R.string.text_addresss_same_start_and_stop, model.consecutiveCheck.value)

        // A distinct name and point make the form valid and reset consecutiveCheck to -1.
        model.onCreateTripUiState(
            CreateTripFormEvent.OnAddressChanged(destination.id, "Altamira", LatLng(10.4961, -66.8492))
        )
        assertTrue(model.valid.value!!)
        assertEquals(-1, model.consecutiveCheck.value)
    }

    @Test
    fun aTripForSomeoneElseNeedsNameAndPhoneAndIsHandedToTheTripOnSubmit() {
        val model = viewModel()
        val destination = TripDestinationAddress("Altamira", LatLng(10.4961, -66.8492))
        model.onCreateTripUiState(CreateTripFormEvent.OnInitialized(listOf(pickup, destination)))
        // Turning the third-party state on adds the name and phone to what validation needs.
        model.onCreateTripUiState(CreateTripFormEvent.OnThirdPartyStateChanged(true))

        model.onCreateTripUiState(CreateTripFormEvent.OnUserNameChanged("Ana"))
        model.onCreateTripUiState(CreateTripFormEvent.OnPhonePrefixChanged("+58"))
        // A five-digit phone keeps the form invalid; the ten-digit one below makes it valid.
        model.onCreateTripUiState(CreateTripFormEvent.OnPhoneChanged("41212"))
        assertFalse(model.valid.value!!)
        model.onCreateTripUiState(CreateTripFormEvent.OnPhoneChanged("4121234567"))
        assertTrue(model.valid.value!!)

        // Submit copies the form's addresses into AddressUtils and the third-party details into
        // CurrentTrip.
        model.onCreateTripUiState(CreateTripFormEvent.Submit)

        assertEquals(listOf(pickup, destination), AddressUtils.instance.all)
        val trip = CurrentTrip.getInstance()
        assertTrue(trip.isThirdPartyTrip)
        assertEquals("Ana", trip.thirdPartyUserName)
        // The stored phone is the prefix and number joined with nothing between them: "+58" +
        // "4121234567".
        assertEquals("+584121234567", trip.thirdPartyPhoneNo)
        // The state is wrapped as a one-time event, and contentIfNotHandled yields FormSuccess on
        // this first read.
        assertSame(
            DestinationSelectionViewModel.CreateTripUiState.FormSuccess,
            model.createTripUiState.value!!.contentIfNotHandled
        )
    }
}
