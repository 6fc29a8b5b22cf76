/*
 * Lets the rider build a trip's ordered stops (pickup, optional intermediate stops, final drop)
 * and then submit it. Every user action, whether from the stop list's adapter callbacks, the saved
 * home/work list or the pick dialogs, becomes a CreateTripFormEvent sent to the activity-scoped
 * DestinationSelectionViewModel. The fragment then observes that view model's LiveData to redraw
 * the stops, enable the create button, show saved addresses and finish the activity on success.
 * Autocomplete text goes through onSearch, which serves a per-text cache or asks the view model;
 * results come back through autoCompleteUiState, where repeated empty Pelias responses switch the
 * field to the Google place adapter. onCreate must run before onCreateView, because the list
 * adapter reads the lateinit placeAutocompleteAdapter through getAdapter.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import androidx.core.view.descendants
import androidx.fragment.app.activityViewModels
import app.adapter.PlaceAutocompleteAdapter
import app.ui.binding.DestinationSelectionBinding
import app.util.AppLogger
import app.util.AnalyticsFacade
import app.util.AppUtils
import app.util.PreferenceHelper
import com.jalnoria.eber.TripPreviewActivity
import com.jalnoria.eber.components.DestinationPickDialog
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AddressEntity
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.CreateTripFormEvent
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.AddressAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.DestinationStopAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel
import com.jalnoria.eber.refactor.utils.showKeyboard
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R
import java.util.Timer
import java.util.TimerTask

/**
 * The stop list's DestinationStopAdapter calls back into this class through the Callback and
 * AutocompleteListener interfaces. The no-argument constructor is what the system uses to
 * re-create the fragment, so all input must travel in the arguments bundle.
 */
class DestinationSelectionFragment() : Hilt_DestinationSelectionFragment(), DestinationStopAdapter.Callback , AutocompleteListener {
    /**
     * Stores the location under "current_location", the key the currentLocation getter reads. A
     * fragment built only with the no-argument constructor has no such entry, and the getter's !!
     * throws in onCreate.
     */
    constructor(currentLocation: LatLng) : this() {
        arguments = Bundle().apply { putParcelable("current_location", currentLocation) }
    }

    // Kept in the arguments, which the system hands back to a page it re-creates (rotation,
    // process restore).
    private val currentLocation: LatLng get() = requireArguments().getParcelable<LatLng>("current_location")!!

    /**
     * Shared with the hosting activity, so the trip state outlives this fragment's view and
     * instance.
     */
    private val viewModel: DestinationSelectionViewModel by activityViewModels()
    /**
     * Set in onCreate. getAdapter, changeMotorType and fetchLocationFromPlaceId all read it, so
     * none of them may run before onCreate.
     */
    private lateinit var placeAutocompleteAdapter: PlaceAutocompleteAdapter
    /**
     * Built either by the addressListLive observer from the saved list, or by saveFavouriteAddress
     * as an empty adapter when none exists yet.
     */
    private var addressAdapter: AddressAdapter? = null
    internal val addressUtils = AddressUtils.instance
    /**
     * Maps each searched text to its autocomplete features. The autoCompleteUiState observer fills
     * it, onSearch reads it, and clearCache empties it.
     */
    private val cache = mutableMapOf<String, List<Feature>>()
    /**
     * Text of the last search that missed the cache. A result for any other text is cached but not
     * shown.
     */
    private var typedAddress = ""
    /**
     * Listener of the field whose search last missed the cache. A cache hit does not replace it.
     */
    private var searchListener: DestinationStopAdapter.SearchListener? = null
    private lateinit var binding: DestinationSelectionBinding
    internal lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Casts the adapter installed in onCreateView, so it is usable only while binding exists.
     */
    private val destinationListAdapter
        get() = binding.addressLayout.destinationList.adapter as DestinationStopAdapter
    private lateinit var logger: AppLogger
    /**
     * Stays null unless the host activity implements AddressViewPagerListener.
     */
    private var viewPagerListener: AddressViewPagerListener? = null

    /**
     * Lazy, so requireContext is first called after the fragment is attached.
     */
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }

    /**
     * Attach context to [DestinationSelectionFragment]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddressViewPagerListener) {
            viewPagerListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so the adapter exists before any restored state is
        // processed.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        placeAutocompleteAdapter = PlaceAutocompleteAdapter(requireActivity()).apply {
            setCountryCode(addressUtils.countryCode)
            // Both corners are the current location, so the bounds is a single point at the user
            // rather than an area. The country code from addressUtils is set alongside it.
            setBounds(
                RectangularBounds.newInstance(
                    currentLocation,
                    currentLocation,
                )
            )
        }
        super.onCreate(savedInstanceState)
        logger = AppLogger.getInstance(requireContext())
        // The view model is activity-scoped, so each new fragment instance pushes its context and
        // its argument location into it again.
        viewModel.setContext(requireContext())
        viewModel.setCurrentLocation(currentLocation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DestinationSelectionBinding.inflate(inflater, container, false)
        with(binding.addressLayout.destinationList) {
            // The adapter starts from addressUtils.all. It receives a lambda instead of the Google
            // adapter itself, so it asks getAdapter each time it needs one.
            adapter = DestinationStopAdapter(
                addressUtils.all,
                this@DestinationSelectionFragment,
                { this@DestinationSelectionFragment.getAdapter() }).apply {
                // Before a row drag starts, clears focus from whichever view in the activity holds
                // it, if any.
                onBeforeDrag = Runnable {
                    requireActivity().currentFocus?.clearFocus()
                }
                setCallback(this@DestinationSelectionFragment)
            }
        }
        return binding.root
    }

    /**
     * When called return the adapter which is being used by address list
     */
    override fun getAdapter(): BaseAdapter {
        return placeAutocompleteAdapter
    }

    /**
     * Adds an empty stop to the destination list
     */
    override fun onAddAddressClicked() {
        // The new stop starts with blank text; where it is inserted is up to the view model.
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnStopAddressAdded(""))
    }

    /**
     * When called on destination order change, this updates the Shared ViewModel
     */
    override fun onDestinationsReordered(list: List<TripDestinationAddress>) {
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnDestinationsReordered(list))
    }

    /**
     * When called on a destination remove and update the Shared ViewModel
     *
     */
    override fun onRemoveAddressClicked(addressId: Long) {
        // Keeps at least two stops (pickup and one drop). With 3 items a removal goes through and
        // leaves 2; after that every removal is ignored.
        if (destinationListAdapter.itemCount <= 2) return
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnStopAddressRemoved(addressId))
    }

    /**
     * Opens the pick dialog for the clicked address
     */
    override fun onIconClicked(
        view: View,
        address: TripDestinationAddress,
    ) {
        // 1 = pickup, 2 = last drop, 6 = intermediate stop
        val dialogType = when (destinationListAdapter.getPosition(address)) {
            // Position 0 is tested first, so a one-item list yields 1. With 4 items, position 3
            // gives 2, and positions 1 and 2 give 6.
            0 -> 1
            destinationListAdapter.itemCount - 1 -> 2
            else -> 6
        }
        // Only types 1 and 2 are logged; an intermediate stop (6) logs nothing.
        logEvents(dialogType)

        // The dialog's text and coordinates replace both the text and the location of this stop in
        // one event. The type the dialog reports back is ignored.
        openDestinationPickDialog(
            userSavedLocation = address.location,
            userSavedAddress = address.address,
            type = dialogType,
            callback = { _, text, pos ->
                viewModel.onCreateTripUiState(
                    CreateTripFormEvent.OnAddressChanged(
                        address.id,
                        text,
                        pos
                    )
                )
            }
        )

    }

    /**
     * Handles taps on the saved home/work list shown under the stop fields.
     */
    private val addressClickListener = object : AddressAdapter.AddressClickListener {
        override fun onAddressClicked(address: AddressEntity, position: Int) {
            // With no focused stop field the tap does nothing; otherwise the saved address fills
            // the focused stop.
            val focusedItem = destinationListAdapter.getFocusedItem() ?: return
            val tripAddress = addressFromEntity(address)
            // The analytics event is chosen by list position (0 means home), while the address
            // itself is chosen by entity.type in addressFromEntity.
            logSelectAddress(position)
            viewModel.onCreateTripUiState(
                CreateTripFormEvent.OnAddressChanged(
                    focusedItem.id,
                    tripAddress.address,
                    tripAddress.location
                )
            )
        }

        override fun onAddressDelete(address: AddressEntity, position: Int) {
            // Type 0 deletes home; any other type deletes work.
            if (address.type == 0) {
                viewModel.deleteHomeAddress()
            } else {
                viewModel.deleteWorkAddress()
            }
        }
    }

    /**
     * Reads the text and coordinates from preferences, not from the entity; the entity only picks
     * home (type 0) or work (any other type).
     */
    private fun addressFromEntity(entity: AddressEntity): TripDestinationAddress {
        return if (entity.type == 0) {
            TripDestinationAddress(
                preferenceHelper.getHomeAddress(), LatLng(
                    preferenceHelper.getHomeAddressLat().toDouble(),
                    preferenceHelper.getHomeAddressLong().toDouble(),
                )
            )
        } else {
            TripDestinationAddress(
                preferenceHelper.getWorkAddress(), LatLng(
                    preferenceHelper.getWorkAddressLat().toDouble(),
                    preferenceHelper.getWorkAddressLong().toDouble(),
                )
            )
        }
    }

    /**
     * Called when a suggestion is picked for an address field
     */
    override fun onAddressItemClicked(view: AutoCompleteTextView, addressId: Long, placeId: String?, properties: Feature?) {
        // Blank when the suggestion has neither a place id nor Pelias properties; otherwise the
        // field's current text. The text is sent right away, while the location arrives later.
        val viewText =
            if (placeId == null && properties == null) "" else view.text.toString()
        viewModel.onCreateTripUiState(
            CreateTripFormEvent.OnAddressChanged(
                addressId, viewText
            )
        )
        // A place id means a Google suggestion, fetched asynchronously. Properties mean a Pelias
        // feature that already carries its coordinates.
        if (placeId != null) {
            fetchLocationFromPlaceId(placeId) {
                // Drops a late fetch result if the field's text changed while the fetch was
                // pending, so old coordinates never land on new text.
                if (viewText != view.text.toString()) return@fetchLocationFromPlaceId
                // A null result reaches the view model as NO_LOCATION, and setSelectLocation is
                // skipped for it.
                triggerLocationChanged(addressId, it)
                if (it != null) viewModel.setSelectLocation(it, placeId)
            }
        } else if (properties != null) {
            // Index 1 is taken as latitude and index 0 as longitude, the GeoJSON [longitude,
            // latitude] order.
            val latLng = LatLng(properties.geometry.location[1], properties.geometry.location[0])

            // Delays the location event by 1000 ms on a Timer thread. The task cancels its own
            // timer so the thread ends, and posts back to the UI thread. If the fragment is
            // detached by then, activity is null and the event is skipped. setSelectLocation below
            // runs at once, before this delayed event.
            val timer = Timer()
            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    activity?.runOnUiThread {
                        triggerLocationChanged(addressId, latLng)
                    }
                }
            }

            timer.schedule(task, 1000)
            viewModel.setSelectLocation(latLng, null)
        }
    }

    /**
     * Moves the searching field to Google: closes its dropdown, swaps in the place adapter, and
     * sets type GOOGLE, so refreshList stops forwarding Pelias results to it.
     */
    private fun changeMotorType() {
        searchListener?.dismissDropDown()
        searchListener?.onChangeAdapter(placeAutocompleteAdapter)
        searchListener?.type = DestinationStopAdapter.MotorType.GOOGLE
    }

    private fun fetchLocationFromPlaceId(
        placeId: String,
        callback: (latLng: LatLng?) -> Unit
    ) {
        // The callback runs before the session token is replaced, so the next autocomplete starts
        // a new Places session. A toast is shown only when a non-blank id yields no coordinates.
        placeAutocompleteAdapter.fetchPlace(placeId) { result ->
            val latLng = result.place.latLng
            callback(latLng)
            CurrentTrip.getInstance().autocompleteSessionToken = AutocompleteSessionToken.newInstance()
            if (placeId.isNotBlank() && latLng == null) {
                AppUtils.showToast(resources.getString(R.string.error_place_id), requireContext())
            }
        }
    }

    /**
     * Whether Pelias is used for the address autocomplete
     */
    override fun isPeliasActive(): Boolean {
        return preferenceHelper.isPeliasActive()
    }

    /**
     * Passes the text the user typed for an address to the Shared ViewModel
     */
    override fun onUserTypeAddress(typedAddress: String, selectedAddress: String, position: Int) {
        viewModel.onCreateTripUiState(
            CreateTripFormEvent.OnUserTypedAddress(typedAddress, selectedAddress, position)
        )
    }

    /**
     * Opens a dialog to let the user choose an address of the given type
     */
    private fun openDestinationPickDialog(
        userSavedLocation: LatLng?,
        userSavedAddress: String?,
        type: Int,
        callback: (type: Int, address: String, latLng: LatLng) -> Unit,
    ) {
        // An anonymous DestinationPickDialog whose setSavedData forwards to the callback. The !!
        // on both values means the callback only ever receives non-null text and coordinates.
        object : DestinationPickDialog(
            requireContext(),
            userSavedLocation,
            userSavedAddress,
            type,
            "screen_CustomAddressChooseDialog_DestinationSelectionActivity",
            "",
            this@DestinationSelectionFragment
        ) {
            override fun setSavedData(
                address: String?,
                latLng: LatLng?,
                type: Int
            ) = callback(type, address!!, latLng!!)
        }.show()
    }

    /**
     * 1 logs lookup_pickup and 2 logs lookup_destination; any other type logs nothing.
     */
    private fun logEvents(dialogType: Int) {
        when (dialogType) {
            1 -> {
                AnalyticsFacade.logFirebaseEvent(
                    "lookup_pickup", mFirebaseAnalytics
                )
            }
            2 -> {
                AnalyticsFacade.logFirebaseEvent(
                    "lookup_destination", mFirebaseAnalytics
                )
            }
        }
    }

    /**
     * Position 0 logs select_home; every other position logs select_work.
     */
    private fun logSelectAddress(position: Int) {
        if (position == 0) {
            AnalyticsFacade.logFirebaseEvent("select_home", mFirebaseAnalytics)
        } else {
            AnalyticsFacade.logFirebaseEvent("select_work", mFirebaseAnalytics)
        }
    }

    /**
     * Serves as the pick-dialog callback for both add buttons (types 3 and 4). If no adapter
     * exists, it creates an empty one without attaching it to the list.
     */
    internal fun saveFavouriteAddress(type: Int, address: String, latLng: LatLng) {
        if (addressAdapter == null) {
            addressAdapter = AddressAdapter(mutableListOf(), addressClickListener)
        }
        // 3 = home, otherwise work
        if (type == 3) {
            // The analytics bundle reads trimmedHomeAddress from addressUtils right after asking
            // the view model to save.
            viewModel.saveHomeAddress(address, latLng)
            val eventParams = Bundle()
            eventParams.putString("unique_id", preferenceHelper.getUniqueId())
            eventParams.putString("Home_Address", addressUtils.trimmedHomeAddress)
            mFirebaseAnalytics.logEvent("Android_set_home_address", eventParams)
        } else {
            // Work branch: same pattern as home, with the trimmed work address under
            // "Work_Address".
            viewModel.saveWorkAddress(address, latLng)
            val eventParams = Bundle()
            eventParams.putString("unique_id", preferenceHelper.getUniqueId())
            eventParams.putString("Work_Address", addressUtils.trimmedWorkAddress)

            mFirebaseAnalytics.logEvent("Android_set_home_address", eventParams)
        }
    }

    /**
     * Triggers the change in the ui state of the fragment
     */
    internal fun triggerLocationChanged(addressId: Long, latLng: LatLng? = null) {
        // The view model always receives a location; a stop without coordinates is marked with
        // NO_LOCATION.
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnLocationChanged(addressId,
            latLng ?: TripDestinationAddress.NO_LOCATION
        ))
    }

    /**
     * Open [TripPreviewActivity] for viewing the current trip route in a map
     */
    private fun goToViewMapActivity(
        routes: List<TripDestinationAddress>,
    ) {
        // Only stops whose location is set are passed as "routes".
        val intent = Intent(requireActivity(), TripPreviewActivity::class.java)
        intent.putParcelableArrayListExtra(
            "routes",
            ArrayList(routes.filter { it.isLocationSet() })
        )
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * A function which sets up observables for [viewModel].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both LiveData drive the same button, so whichever emitted last decides whether it is
        // enabled.
        viewModel.valid.observe(viewLifecycleOwner) {
            binding.createTripView.isEnabled = it!!
        }
        viewModel.validAndGo.observe(viewLifecycleOwner) {
            binding.createTripView.isEnabled = it!!
        }

        // The value is used as a string resource id; -1 means no message.
        viewModel.consecutiveCheck.observe(viewLifecycleOwner) {
            if (it == null || it != -1) {
                // Toasts only when every stop has text and the view model's toast flag is true.
                // The flag is then reset, so the message shows once until the view model raises it
                // again.
                if (viewModel.state.destinations.none {
                        it.address.isBlank()
                    } && viewModel.toast.value == true) {
                    AppUtils.showToast(getString(it!!), context)
                    viewModel.toast.value = false
                }
            }
        }

        // Logs three analytics events, then either submits at once or first makes the rider
        // confirm the pickup.
        binding.createTripView.setOnClickListener {
            AnalyticsFacade.logEvent("fb_mobile_add_to_cart", logger)
            AnalyticsFacade.logFirebaseEvent(
                "android_quote_trip", mFirebaseAnalytics
            )
            val eventParams = Bundle()
            eventParams.putString("unique_id", preferenceHelper.getUniqueId())
            mFirebaseAnalytics.logEvent("Android_Create_trip_for_me", eventParams)

            if (preferenceHelper.isConfirmPickupEnabled()) {
                val pickupAddress = destinationListAdapter.getItem(0)
                // Shows the pickup's fakeName unless addressUtils.changeCurrentLocation is true,
                // in which case it shows the real address.
                val address =
                    if (!addressUtils.changeCurrentLocation) pickupAddress.fakeName else pickupAddress.address
                openDestinationPickDialog(
                    userSavedLocation = pickupAddress.location,
                    userSavedAddress = address,
                    type = 5,
                    callback = { _, text, pos ->
                        val eventParams = Bundle()
                        eventParams.putString("pickup_address", addressUtils.pickup.address)
                        eventParams.putString(
                            "destination_address",
                            addressUtils.destination.address
                        )
                        AnalyticsFacade.logFirebaseEvent(
                            "confirm_pickup", mFirebaseAnalytics, eventParams
                        )
                        if (text != getString(R.string.text_current_location)) {
                            // Skipped when the confirmed text is the "current location" string.
                            // Submit is sent either way, after any change, so it sees the
                            // confirmed pickup.
                            viewModel.onCreateTripUiState(
                                CreateTripFormEvent.OnAddressChanged(
                                    pickupAddress.id,
                                    text,
                                    pos
                                )
                            )
                        }
                        viewModel.onCreateTripUiState(CreateTripFormEvent.Submit)
                    }
                )
            } else viewModel.onCreateTripUiState(CreateTripFormEvent.Submit)
        }

        viewModel.createTripUiState.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                // Only FormSuccess is acted on. The activity returns RESULT_FIRST_USER with
                // scheduled_trip_type copied from its own launch intent (false when absent), then
                // finishes.
                if (it is DestinationSelectionViewModel.CreateTripUiState.FormSuccess) {
                    val intent = Intent()
                    intent.putExtra(
                        "scheduled_trip_type",
                        requireActivity().intent.getBooleanExtra("scheduled_trip_type", false)
                    )
                    requireActivity().setResult(Activity.RESULT_FIRST_USER, intent)
                    requireActivity().finish()
                }
            }
        }

        viewModel.maxStopsAllowed.observe(viewLifecycleOwner) {
            // The adapter applies the stop limit the view model reports.
            destinationListAdapter.setMaxStopsAllowed(it!!)
        }

        viewModel.destinationsListForAdapter.observe(viewLifecycleOwner) { holder ->
            val destinations = holder.value1
            // value1 is the stop list and value2 is the stop that should hold focus.
            val focused = holder.value2

            destinationListAdapter.run {
                // Items are replaced only when the list differs, so identical emissions leave the
                // rows and their focus alone. Focus is cleared or moved only while the fragment is
                // resumed.
                if (destinations != itemList()) {
                    if (isResumed) requireActivity().currentFocus?.clearFocus()
                    replaceItems(destinations)
                }
                if (isResumed) setFocusedItem(focused)
            }
            // The map button shows only with more than two stops; pickup plus two drops makes 3,
            // so it appears. It is enabled at full opacity only when every stop has coordinates,
            // and disabled at 0.5 otherwise.
            binding.addressLayout.viewMapContainer.visibility =
                if (destinations.size > 2) View.VISIBLE else View.GONE
            destinations.all(TripDestinationAddress::isLocationSet).also {
                binding.addressLayout.viewMapContainer.isEnabled = it
                binding.addressLayout.viewMapContainer.alpha = if (it) 1F else 0.5F
            }
        }

        viewModel.addressListLive.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                // With no saved addresses, the saved list is hidden and both add buttons are
                // shown.
                binding.myAddressesGroup.visibility = View.GONE
                binding.addAddressGroup.visibility = View.VISIBLE
                binding.addHomeAddress.visibility = View.VISIBLE
                binding.addWorkAddress.visibility = View.VISIBLE
                return@observe
            }
            // type 0 = home, type 1 = work
            if (list.any { it.type == 0 }) {
                binding.addHomeAddress.visibility = View.GONE
            } else {
                binding.addAddressGroup.visibility = View.VISIBLE
                binding.addHomeAddress.visibility = View.VISIBLE
            }
            if (list.any { it.type == 1 }) {
                // The add group is hidden only when both home and work exist. With only home
                // saved, the home button is hidden while the group and the work button stay
                // visible.
                if (binding.addHomeAddress.visibility == View.GONE) {
                    binding.addAddressGroup.visibility = View.GONE
                }
                binding.addWorkAddress.visibility = View.GONE
            } else {
                binding.addAddressGroup.visibility = View.VISIBLE
                binding.addWorkAddress.visibility = View.VISIBLE
            }
            binding.myAddressesGroup.visibility = View.VISIBLE
            // A new adapter is built on every emission, replacing any empty one made by
            // saveFavouriteAddress.
            addressAdapter = AddressAdapter(list.toMutableList(), addressClickListener)
            binding.myAddressesList.adapter = addressAdapter
        }
        binding.addHomeAddress.setOnClickListener {

            // Type 3 makes saveFavouriteAddress store home.
            openDestinationPickDialog(
                userSavedLocation = null,
                userSavedAddress = null,
                type = 3,
                callback = this::saveFavouriteAddress
            )
        }

        binding.addWorkAddress.setOnClickListener {
            // Type 4 reaches saveFavouriteAddress's non-home branch and stores work.
            openDestinationPickDialog(
                userSavedLocation = null,
                userSavedAddress = null,
                type = 4,
                callback = this::saveFavouriteAddress
            )
        }

        // Runs the view model's form check once at view creation, passing validAndGo.
        viewModel.checkForm(viewModel.validAndGo)

        // Takes the list's first child row and, after layout is posted, shows the keyboard on its
        // address_et field if it has one.
        binding.addressLayout.destinationList.descendants.firstOrNull()?.apply {
            post {
                findViewById<View>(R.id.address_et)?.showKeyboard()
            }
        }

        binding.addressLayout.viewMapContainer.setOnClickListener {
            goToViewMapActivity(viewModel.state.destinations)
        }
        viewModel.autoCompleteUiState.observe(viewLifecycleOwner) {
            if(it is DestinationSelectionViewModel.AutocompleteUiState.Success){
                with(it.data) {
                    // Reads the count before this response updates it.
                    var errorCount = searchListener?.errorCount
                    // Results are stored under the text they were searched for, which onSearch then
                    // serves without a request; only the last search's reach its field.
                    cache[it.text] = this.features
                    if (it.text != typedAddress) return@with
                    // The first response of a listener is shown, and if it has results nothing
                    // else happens. An empty first response falls through to changeMotorType at
                    // once, without counting.
                    if (searchListener!!.isFirstCall) {
                        searchListener!!.isFirstCall = false
                        refreshList(this.features)
                        if (this.features.isNotEmpty()) return@with
                    } else {
                        if (this.features.isEmpty()) {
                            // Example: the count was 1, this response is empty, so it becomes 2
                            // and the check below switches to Google. Any non-empty response
                            // resets the count to 0.
                            errorCount = errorCount!! + 1
                            searchListener?.errorCount = errorCount
                            searchListener?.dismissDropDown()
                        } else {
                            searchListener?.errorCount = 0
                        }
                        refreshList(this.features)
                        // Falls back to Google after two empty Pelias responses in a row
                        if (errorCount!! < 2) return@with
                    }
                    changeMotorType()
                }
            }else{
                // Any non-Success state puts the Google adapter back on the last searching field.
                searchListener?.onChangeAdapter(placeAutocompleteAdapter)
            }
        }


    }


    override fun clearCache() {
        // Forgets every cached search, so the next onSearch for any text asks the view model
        // again.
        cache.clear()
    }

    /**
     * Serves cached results or starts a new autocomplete search for the text.
     */
    override fun onSearch(text: String, searchListener: DestinationStopAdapter.SearchListener) {
        // A cache hit refreshes the calling listener directly, skipping the Pelias type check in
        // refreshList, and leaves typedAddress and searchListener unchanged.
        cache[text]?.let {features ->
            searchListener.refresh(features)
            return
        }
        // On a miss, this text and listener become the ones the autocomplete observer answers.
        typedAddress = text
        this.searchListener = searchListener
        viewModel.findAutocompletePredictions(typedAddress)

    }

    private fun refreshList(features: List<Feature>) {
        // Results reach the field only while it is still on Pelias; after a switch to Google they
        // are cached but not shown.
        if (searchListener?.type == DestinationStopAdapter.MotorType.PELIAS) searchListener?.refresh(features)
    }

}
