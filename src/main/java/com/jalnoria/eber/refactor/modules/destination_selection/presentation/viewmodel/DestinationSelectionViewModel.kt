/*
 * Keeps the state of a trip-creation form and publishes it through LiveData. The form holds an
 * ordered list of destination stops and optional third-party passenger details.
 * onCreateTripUiState is the single entry for form events: each event builds a copied
 * CreateTripFormState, hands it to setState, and usually runs checkForm against either valid or
 * validAndGo. Submit writes the destinations and third-party fields into the AddressUtils and
 * CurrentTrip singletons and emits FormSuccess. It also keeps the favourite address list in step
 * with the save and delete use cases, fetches autocomplete suggestions near currentLocation, and
 * reports typed versus selected addresses. setCurrentLocation must run before any path that reads
 * the lateinit currentLocation.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.PeliasResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AddressEntity
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AutocompleteInput
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.CreateTripFormEvent
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.CreateTripFormState
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.UserTypedAddressForm
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteHomeAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteWorkAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.FindAutoCompletePredictionsUseCase
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.GetFareEstimate
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveHomeAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveWorkAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.UserTypedAddressUseCases
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event
import com.jalnoria.eber.refactor.utils.ValidationResult
import com.jalnoria.eber.refactor.utils.liveDataOf
import com.google.android.gms.maps.model.LatLng
import com.obtafen.lukasdk.lifecycle.Holder3
import com.obtafen.lukasdk.lifecycle.combineWith
import com.obtafen.lukasdk.lifecycle.map
import com.obtafen.lukasdk.lifecycle.then
import com.ridery.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util.PreferenceHelper

class DestinationSelectionViewModel(
    private val saveHomeAddressUseCase: SaveHomeAddress,
    private val saveWorkAddressUseCase: SaveWorkAddress,
    private val deleteHomeAddressUseCase: DeleteHomeAddress,
    private val deleteWorkAddressUseCase: DeleteWorkAddress,
    private val preferenceHelper: PreferenceHelper,
    private val getFareEstimate: GetFareEstimate,
    private val userTypedAddressUseCases: UserTypedAddressUseCases,
    private val findAutoCompletePredictionsUseCase: FindAutoCompletePredictionsUseCase,
) : ViewModel() {
    val updateFavAddress = MutableLiveData<Boolean>()

    /**
     * Replaced by a copy on each reporting call of setSelectLocation, so fields not set there
     * carry over from the previous report.
     */
    private var userTypedAddressForm = UserTypedAddressForm()
    private var context: Context? = null
    /**
     * These three are filled only by the OnUserTypedAddress event and read later by
     * setSelectLocation; while both strings stay empty, no report is sent.
     */
    private var typedAddress = ""
    private var selectedAddress = ""
    private var position = 0
    /**
     * Reading either lateinit location before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentLocation: LatLng
    private lateinit var selectLocation: LatLng


    //region CreateTripFormViewContract
   lateinit var gps:TripDestinationAddress

    /**
     * Starts with a default CreateTripFormState, which is what the non-null assertion in state
     * depends on.
     */
    var stateLive: MutableLiveData<CreateTripFormState> = MutableLiveData(CreateTripFormState())
    val state get() = stateLive.value!!
    val autoCompleteUiState = MutableLiveData<AutocompleteUiState>()


    /**
     * Emits a Holder3 of destinations, focused address and allowed stop count for the list adapter
     * whenever the form state or maxStopsAllowed changes, but filters and reshapes values before
     * they go out.
     */
    val destinationsListForAdapter: LiveData<Holder3<List<TripDestinationAddress>, TripDestinationAddress?, Int>> by lazy {
        stateLive.combineWith(maxStopsAllowed).map { state, allowedStops ->
            Holder3(state.destinations, state.focusedAddress, allowedStops)
        }.then { destHolder, changer ->

            var isBiggerThanPrevious = false

            // The previously emitted holder, read back from changer; before the first emission it
            // is null and counts as zero destinations.
            val previous = changer.value()
            val previousSize = previous?.value1?.size ?: 0
            if (destHolder.value1.size > previousSize) {
                isBiggerThanPrevious = true
            }

            // Suppresses the emission only when the list, the focused id and the allowed count all
            // match the previous holder; lists compare element by element.
            if (destHolder.value1 == previous?.value1) {
                val areEqual = (destHolder.value2?.id == previous?.value2?.id)
                        && (destHolder.value3 == previous?.value3)

                if (areEqual) return@then
            }

            // keep the focus only when a destination was added
            val updatedDestHolder =
                if (isBiggerThanPrevious) destHolder else Holder3(destHolder.value1, null, destHolder.value3)

            // Focus survives only when the list grew. With 2 stops before and 3 now, the new focus
            // is passed on. An edit, a removal or a focus-only change with an equal list goes out
            // with focus set to null.
            changer.value(updatedDestHolder)
        }
    }

    /**
     * Yields 0 while the multi-stop preference is false; otherwise it yields the stored maximum,
     * which defaults to 1.
     */
    val maxStopsAllowed: LiveData<Int> by lazy {
        val maxStops = preferenceHelper.liveDataOf(
            "max_multi_stop_trip_allowed_stops",
            1,
            Int::class
        )

        val isMultiStopsEnabled = preferenceHelper.liveDataOf(
            "is_multi_stop_trip_allowed",
            false,
            Boolean::class
        )

        // switchMap swaps the observed source each time the enabled flag changes, so toggling the
        // preference moves observers between the stored maximum and a constant 0.
        isMultiStopsEnabled.switchMap { isEnabled ->
            if (isEnabled) maxStops else MutableLiveData(0)
        }
    }

    val createTripUiState = MutableLiveData<Event<CreateTripUiState>>()
    sealed class CreateTripUiState {
        object FormSuccess : CreateTripUiState()
    }

    /**
     * Returns the current list unchanged when no destination has the id. Otherwise it returns a
     * copy in which that entry takes the given address and location. Omitted arguments reset them
     * to an empty address and NO_LOCATION.
     */
    private fun replaceDestinationById(
        id: Long,
        address: String = "",
        location: LatLng = TripDestinationAddress.NO_LOCATION,
    ): List<TripDestinationAddress> {
        val currentDestinations = this.state.destinations
        val oldIndex = currentDestinations.indexOfFirst { it.id == id }
        if (oldIndex < 0) return currentDestinations
        else if (oldIndex == 0) {
            // Editing the first destination raises the changeCurrentLocation flag on the
            // AddressUtils singleton.
            AddressUtils.instance.changeCurrentLocation = true
        }

        val newDestinations = currentDestinations.toMutableList()
        val oldSL = newDestinations[oldIndex]
        val newSL = oldSL.copy(address = address, location = location)
        newDestinations[oldIndex] = newSL
        return newDestinations
    }

    /**
     * Collects the use case's flow only to run it, so emitted values are dropped; a null flow
     * means nothing runs.
     */
    private fun userTypedAddress(userTypedAddress: UserTypedAddressForm) {
        viewModelScope.launch {
            userTypedAddressUseCases.invoke(userTypedAddress)?.collect {

            }
        }
    }

    /**
     * Handlers mutate this list in place and then reassign it, so that observers are notified of
     * the change.
     */
    val addressListLive = MutableLiveData<MutableList<AddressEntity>>()

    val toast=MutableLiveData<Boolean>()
    val valid=MutableLiveData<Boolean>()
    val validAndGo=MutableLiveData<Boolean>()

    /**
     * Holds the result of hasConsecutiveSameLocation; checkForm treats only -1 as meaning no
     * consecutive repeats.
     */
    val consecutiveCheck = MutableLiveData<Int>()
    /**
     * Combines four checks and writes their conjunction into the LiveData passed in. The name,
     * phone and prefix checks apply only to third-party trips. Example: thirdParty true, name
     * "Ana", prefix present and phone "123456" fails, because 6 characters is under the minimum of
     * 7.
     */
    fun checkForm(validLive: MutableLiveData<Boolean>) {
        val currentState = this.state
        consecutiveCheck.value =
            AddressUtils.instance.hasConsecutiveSameLocation(currentState.destinations)
        // Every destination needs a non-blank address and a set location; an empty destination
        // list passes this check.
        val allDestinationsSet =
            currentState.destinations.any { it.address.isBlank() || !it.isLocationSet() }.not()

        val onNothingWrongFound = allDestinationsSet and (consecutiveCheck.value == -1)
        val validations = listOf(
            ValidationResult(onNothingWrongFound),
            if (currentState.thirdParty) if (currentState.name.trim()
                    .isEmpty()
            ) ValidationResult(false) else ValidationResult(true)
            else ValidationResult(true),
            if (!currentState.thirdParty) ValidationResult(true)
            else if (currentState.phoneNumber.length < 7) ValidationResult(false) else ValidationResult(true),
            if (!currentState.thirdParty) ValidationResult(true)
            else if (currentState.prefixPhoneNumber.isEmpty()) ValidationResult(false) else ValidationResult(
                true
            )
        )

        validLive.value= validations.all { it.success }
    }
    /**
     * Every branch except OnThirdPartyStateChanged and OnUserTypedAddress returns early. So the
     * trailing checkForm on validAndGo runs only for those two events, and the other branches
     * update valid or nothing.
     */
    fun onCreateTripUiState(event: CreateTripFormEvent) {
        when (event) {
            is CreateTripFormEvent.OnInitialized -> {
                // Focuses the first destination, or nothing when the list is empty; no validation
                // runs here.
                setState(
                    state.copy(
                        destinations = event.destinations.toMutableList(),
                        focusedAddress = event.destinations.firstOrNull()
                    )
                )
                return
            }
            is CreateTripFormEvent.OnDestinationsReordered -> {
                // Reordering only replaces the list; validity is not recomputed.
                setState(
                    state.copy(destinations = event.destinations)
                )
                return
            }
            is CreateTripFormEvent.OnAddressChanged -> {
                // A null location is stored as NO_LOCATION, so a text-only change clears any
                // earlier coordinates for that stop.
                val newDestinations =
                    replaceDestinationById(
                        event.id,
                        event.address,
                        event.location ?: TripDestinationAddress.NO_LOCATION
                    )

                setState(
                    state.copy(
                        destinations = newDestinations
                    )
                )


                // Raised on every address change, before validation.
                toast.value=true
                checkForm(this.valid)
                return
            }
            is CreateTripFormEvent.OnLocationChanged -> {
                // An unknown id leaves state and validity untouched.
                val index = state.destinations.indexOfFirst { it.id == event.id }

                if (index < 0) {
                    return
                }

                val currentState = this.state
                val newDestinations = currentState.destinations.toMutableList()
                val oldSL = newDestinations[index]
                val newSL = oldSL.copy(location = event.location)
                newDestinations[index] = newSL

                setState(
                    currentState.copy(destinations = newDestinations),
                )
                checkForm(this.valid)
                return
            }
            is CreateTripFormEvent.OnStopAddressAdded -> {
                // The new stop carries only an address and is appended at the end. It becomes the
                // focused address, and because the list grew, destinationsListForAdapter keeps
                // that focus.
                val newSL = TripDestinationAddress(address = event.address)
                val currentState = this.state
                val newDestinations = currentState.destinations.toMutableList()
                newDestinations.add(newDestinations.size, newSL)
                setState(
                    currentState.copy(
                        destinations = newDestinations,
                        focusedAddress = newSL
                    )
                )
                // Forces valid to false without running checkForm, so it stays false until a later
                // event re-validates.
                if (this.valid.value==true){
                    this.valid.value=false
                }
                return
            }
            is CreateTripFormEvent.OnStopAddressRemoved -> {
                val currentState = this.state
                // Focus is dropped only when the removed stop was the focused one.
                val currentFocus = currentState.focusedAddress?.let {
                    if (it.id == event.id) null else it
                }
                val newDestinations =
                    currentState.destinations.filter { it.id != event.id }.toMutableList()
                setState(
                    currentState.copy(
                        destinations = newDestinations,
                        focusedAddress = currentFocus
                    )
                )
                // Re-validates only when the form is currently invalid, so a removal can turn
                // valid true, but an already valid form is not re-checked.
                if (this?.valid?.value==false){
                    checkForm(this.valid)
                }
                return
            }
            //endregion

            //region NORMAL FORM
            is CreateTripFormEvent.OnCallmeChanged -> {
                setState(
                    state.copy(
                        callme = event.callme
                    )
                )
                checkForm(this.valid)
                return
            }
            is CreateTripFormEvent.OnUserNameChanged -> {
                setState(
                    state.copy(
                        name = event.name
                    )
                )

                checkForm(this.valid)
                return
            }
            is CreateTripFormEvent.OnPhoneChanged -> {
                setState(
                    state.copy(
                        phoneNumber = event.phone
                    )
                )
                checkForm(this.valid)
                return
            }
            is CreateTripFormEvent.OnPhonePrefixChanged -> {
                setState(
                    state.copy(
                        prefixPhoneNumber = event.prefix
                    )
                )
                checkForm(this.valid)
                return
            }
            //endregion
            CreateTripFormEvent.Validate -> {

                checkForm(this.valid)
                return
            }
            // Submit does not run checkForm itself. Example: prefix "+58" and number "4121234567"
            // are stored as "+584121234567", and callme true sets the third-party call flag to
            // false.
            CreateTripFormEvent.Submit -> {
                AddressUtils.instance.setAddressesFromList(state.destinations)
                CurrentTrip.getInstance().run {
                    isThirdPartyTrip = state.thirdParty
                    setThirdPartyCall(!state.callme)
                    thirdPartyUserName = state.name
                    thirdPartyPhoneNo = state.prefixPhoneNumber + state.phoneNumber
                }
                createTripUiState.value = Event(CreateTripUiState.FormSuccess)
                return
            }
            is CreateTripFormEvent.OnThirdPartyStateChanged -> {
                // Falls through to the validAndGo check below.
                setState(state.copy(thirdParty = event.state))
            }
            is CreateTripFormEvent.OnUserTypedAddress -> {
                // Only stored here for setSelectLocation; the event then falls through to the
                // validAndGo check.
                typedAddress = event.typedAddress
                selectedAddress = event.selectedAddress
                position = event.position
            }
        }
        checkForm(this.validAndGo)

    }

    /**
     * Uses setValue, so every path that reaches it must run on the main thread.
     */
    fun setState(value: CreateTripFormState) {
        this.stateLive.value = value
    }

    /**
     * Shows the home entry (type 0) in the list before the use case persists it. If the list was
     * never set, nothing is shown, but the save still runs. The coroutine lives until the flow
     * completes or viewModelScope is cancelled.
     */
    fun saveHomeAddress(
        address: String,
        latLng: LatLng
    ) = viewModelScope.launch {
        val addresses = addressListLive.value
        // type 0 marks the home address
        addresses?.add(AddressEntity(R.drawable.ic_new_home, address, 0))
        addressListLive.value = addresses
        saveHomeAddressUseCase(address, latLng).collect {
        }
    }

    fun setAddressList(list: List<AddressEntity>) {
        addressListLive.value = list.toMutableList()
    }


    /**
     * Removes the first type 0 entry from the visible list, then runs the delete use case to
     * completion.
     */
    fun deleteHomeAddress() = viewModelScope.launch {
        val addresses = addressListLive.value
        addresses?.find { it.type == 0 }?.let { addresses.remove(it) }
        addressListLive.value = addresses

        deleteHomeAddressUseCase().collect()
    }

    /**
     * Same pattern as saveHomeAddress, using type 1 and the work icon.
     */
    fun saveWorkAddress(
        address: String,
        latLng: LatLng
    ) = viewModelScope.launch {
        val addresses = addressListLive.value
        // type 1 marks the work address
        addresses?.add(AddressEntity(R.drawable.ic_new_work, address, 1))
        addressListLive.value = addresses

        saveWorkAddressUseCase(address, latLng).collect {

        }
    }

    /**
     * Removes the first type 1 entry, mirroring deleteHomeAddress.
     */
    fun deleteWorkAddress() = viewModelScope.launch {
        val addresses = addressListLive.value
        addresses?.find { it.type == 1 }?.let { addresses.remove(it) }
        addressListLive.value = addresses

        deleteWorkAddressUseCase().collect()
    }

    //function to find auto suggestions
    fun findAutocompletePredictions(text: String) {
        // Biases the search with currentLocation, which must already be set. Only Success states
        // reach autoCompleteUiState, each paired with the query text that produced it; other
        // states are ignored.
        viewModelScope.launch {
            findAutoCompletePredictionsUseCase(
                AutocompleteInput(
                    text,
                    currentLocation.latitude,
                    currentLocation.longitude
                )
            ).collect {
                when(it) {
                    is DataState.Success-> autoCompleteUiState.value = AutocompleteUiState.Success(it.data, text)
                    else -> {}
                }
            }
        }
    }

    sealed class AutocompleteUiState {
        class Success(val data: PeliasResponse, val text: String) : AutocompleteUiState()
    }
    fun setContext(context: Context) {
        this.context = context
    }

    fun setCurrentLocation(currentLocation: LatLng) {
        this.currentLocation = currentLocation
    }

    /**
     * Always stores the selected location. It then returns early when both typed and selected text
     * are empty. Otherwise it sends a form with all four coordinates turned into strings, for
     * example a latitude of 10.5 becomes "10.5".
     */
    fun setSelectLocation(
        selectionLocation: LatLng,
        placeId: String?
    ) {
        selectLocation = selectionLocation
        if (typedAddress.isEmpty() && selectedAddress.isEmpty()) {
            return
        }
        userTypedAddressForm = userTypedAddressForm.copy(
            typedAddress = typedAddress,
            position = position,
            selectedAddress = selectedAddress,
            selectedLocationLat = selectLocation.latitude.toString(),
            selectedLocationLon = selectLocation.longitude.toString(),
            currentLocationLat = currentLocation.latitude.toString(),
            currentLocationLon = currentLocation.longitude.toString(),
            placeId = placeId
        )
        userTypedAddress(userTypedAddressForm)
    }

}
