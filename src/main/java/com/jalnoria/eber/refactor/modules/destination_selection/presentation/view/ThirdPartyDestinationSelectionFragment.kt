/*
 * Form for creating a trip with a contact name, a phone prefix and number, a call-me switch and an
 * ordered list of stops. Each edit becomes a CreateTripFormEvent sent to the activity-scoped
 * DestinationSelectionViewModel. LiveData from that model then drives the stop list, the create
 * button's enabled state and finishing the activity on success. Address search first uses the view
 * model's results (the PELIAS motor type) and a per-query cache. It swaps a field's drop-down to
 * the Google Places adapter when those results come back empty. A picked suggestion gets its
 * coordinates from a Places lookup or from the result feature's geometry.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.PlaceAutocompleteAdapter
import app.ui.binding.ThirdPartyDestinationSelectionBinding
import app.util.AnalyticsFacade
import app.util.AppUtils
import app.util.PreferenceHelper
import app.util.AppLogger
import com.jalnoria.eber.TripPreviewActivity
import com.jalnoria.eber.components.DestinationPickDialog
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AddressEntity
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.CreateTripFormEvent
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.AddressAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.DestinationStopAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel
import com.jalnoria.eber.refactor.utils.ContactHelper
import com.jalnoria.eber.refactor.utils.PermissionsHelper
import com.jalnoria.eber.refactor.utils.showKeyboard
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class ThirdPartyDestinationSelectionFragment() : Hilt_ThirdPartyDestinationSelectionFragment(), DestinationStopAdapter.Callback, AutocompleteListener {
    /**
     * Builds the arguments bundle that the currentLocation getter reads back. A fragment created
     * through the no-argument constructor without these arguments fails on first access to
     * currentLocation.
     */
    constructor(currentLocation: LatLng) : this() {
        arguments = Bundle().apply { putParcelable("current_location", currentLocation) }
    }

    // Kept in the arguments, which the system hands back to a page it re-creates (rotation,
    // process restore).
    val currentLocation: LatLng get() = requireArguments().getParcelable<LatLng>("current_location")!!
    /**
     * Sent as the screen class with the screen-tracking call in onResume.
     */
    val className: String = ThirdPartyDestinationSelectionFragment::class.java.simpleName
    lateinit var countryList: ArrayList<NewCountry>
    private val preferenceHelper: PreferenceHelper by lazy { PreferenceHelper.getInstance(requireContext()) }
    private var hasHomeAddress = false
    private var hasWorkAddress = false

    /**
     * Only entries whose location is set are sent under "routes", so stops still being typed are
     * left out of the preview.
     */
    private fun goToViewMapActivity(destinations: List<TripDestinationAddress>) {
        val intent = Intent(requireActivity(), TripPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("routes", ArrayList(destinations.filter { it.isLocationSet() }))
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private lateinit var placeAutocompleteAdapter: PlaceAutocompleteAdapter
    /**
     * Gives DestinationStopAdapter the Google Places adapter. The stop adapter reads it through
     * the lambda built in onCreateView.
     */
    override fun getAdapter(): BaseAdapter {
        return placeAutocompleteAdapter
    }


    private lateinit var binding: ThirdPartyDestinationSelectionBinding
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var list: Array<String>
    private lateinit var logger: AppLogger

    /**
     * The Places adapter is limited to AddressUtils' country codes. Its location bias is a
     * rectangle whose two corners are both the current location, so the bias centres on that
     * single point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        placeAutocompleteAdapter = PlaceAutocompleteAdapter(requireActivity())
        placeAutocompleteAdapter.setCountries(addressUtils.countryCode)
        placeAutocompleteAdapter.setLocationBias(RectangularBounds.newInstance(currentLocation, currentLocation))
        super.onCreate(savedInstanceState)
        logger=AppLogger.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThirdPartyDestinationSelectionBinding.inflate(inflater, container, false)
        val destinationList = binding.addressLayout.destinationList
        // The lambda is handed over rather than the adapter itself, so placeAutocompleteAdapter is
        // read each time the stop adapter asks for it.
        destinationList.adapter = DestinationStopAdapter(addressUtils.all, this) {
            getAdapter()
        }.apply {
            setCallback(this@ThirdPartyDestinationSelectionFragment)
        }
        return binding.root
    }

    /**
     * Results are forwarded only while the listener still uses the PELIAS motor type. After
     * changeMotorType switches it to GOOGLE, later view-model results no longer reach its list.
     */
    private fun refreshList(features: List<Feature>) {
        if (searchListener?.type == DestinationStopAdapter.MotorType.PELIAS) {
            searchListener?.refresh(features)
        }
    }

    /**
     * Suggestions keyed by the exact query text. onSearch reads it before calling the view model,
     * and clearCache empties it.
     */
    private val cache = mutableMapOf<String, List<Feature>>()

    override fun onDestinationsReordered(destinations: List<TripDestinationAddress>) {
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnDestinationsReordered(destinations))
    }

    /**
     * The dialog type comes from the stop's position. With three stops, position 0 gives 1,
     * position 2 gives 2 and position 1 gives 6. A single stop is at position 0, so it matches the
     * first branch and gets 1.
     */
    override fun onIconClicked(view: View, address: TripDestinationAddress) {
        val adapter = getDestinationListAdapter()
        val type = when (adapter.getPosition(address)) {
            0 -> 1
            adapter.itemCount - 1 -> 2
            else -> 6
        }
        openDestinationPickDialog(address.location, address.address, type) { _, newAddress, location ->
            viewModel.onCreateTripUiState(CreateTripFormEvent.OnAddressChanged(address.id, newAddress, location))
        }
    }

    /**
     * Wraps DestinationPickDialog so that a caller only supplies a lambda. The saved address and
     * location are force-unwrapped before they reach that lambda.
     */
    private fun openDestinationPickDialog(
        location: LatLng, address: String, type: Int, onLocationSaved: (type: Int, address: String, location: LatLng) -> Unit,
    ) {
        object : DestinationPickDialog(requireContext(), location, address, type, "screen_CustomAddressChooseDialog_DestinationSelectionActivity", binding.nameInput.text.toString(), this) {
            override fun setSavedData(address: String?, location: LatLng?, type: Int) {
                onLocationSaved(type, address!!, location!!)
            }
        }.show()
    }

    private val viewModel: DestinationSelectionViewModel by activityViewModels()
    private val addressUtils = AddressUtils.instance

    override fun onRemoveAddressClicked(addressId: Long) {
        // With two or fewer stops the click is ignored, so the list never drops below two entries
        // through this path.
        if (getDestinationListAdapter().itemCount <= 2) return
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnStopAddressRemoved(addressId))
    }

    override fun onAddAddressClicked() {
        // A new stop starts with an empty address; the view model decides where it goes in the
        // list.
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnStopAddressAdded(""))
    }

    /**
     * The last query sent to the view model. Autocomplete results for any other text are dropped
     * as stale.
     */
    private var typedAddress = ""
    private var searchListener: DestinationStopAdapter.SearchListener? = null


    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen("thirdParty_trip_screen", className, mFirebaseAnalytics)
    }

    private fun getDestinationListAdapter(): DestinationStopAdapter {
        return binding.addressLayout.destinationList.adapter as DestinationStopAdapter
    }

    /**
     * Closes the open drop-down, then points the field at the Places adapter. Setting the type to
     * GOOGLE also stops refreshList from forwarding later view-model results.
     */
    private fun changeMotorType() {
        searchListener?.dismissDropDown()
        searchListener?.onChangeAdapter(placeAutocompleteAdapter)
        searchListener?.type = DestinationStopAdapter.MotorType.GOOGLE
    }
    private var addressAdapter: AddressAdapter?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = arrayOf("0412", "0414", "0416", "0424", "0426")
        // Shows the stored number as "0", its first three characters, a dash, then the rest. For
        // example, "1234567890" is shown as "0123-4567890".
        binding.myPhoneNumberText.text = "0${preferenceHelper.contact.substring(0, 3)}-${preferenceHelper.contact.substring(3)}"
        adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, list)
        binding.phonePrefixSpinner.setAdapter(adapter)
        binding.phonePrefixSpinner.setText(list.first(), false)
    // Sends the initial prefix so the view model starts with the same value the spinner shows.
    viewModel.onCreateTripUiState(CreateTripFormEvent.OnPhonePrefixChanged(list.first()))
        binding.phonePrefixSpinner.setOnClickListener {
            binding.phonePrefixSpinner.showDropDown()
        }
        // Focus is cleared right away and the drop-down opened instead, so the prefix field
        // behaves as a picker rather than a text input.
        binding.phonePrefixSpinner.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.phonePrefixSpinner.clearFocus()
            binding.phonePrefixSpinner.showDropDown()
        }
        binding.phonePrefixSpinner.setOnItemClickListener { _, _, position, _ ->
            viewModel.onCreateTripUiState(CreateTripFormEvent.OnPhonePrefixChanged(list[position]))
        }
        // Every edit sends the full current text, not a delta.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.onCreateTripUiState(CreateTripFormEvent.OnUserNameChanged(s.toString()))
            }
        })
        binding.inputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.onCreateTripUiState(CreateTripFormEvent.OnPhoneChanged(s.toString()))
            }
        })
        // Turning the switch off dims the call-me label and the user's own number to half opacity.
        binding.callMeSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.callMeText.alpha = if (isChecked) 1.0f else 0.5f
            binding.myPhoneNumberText.alpha = if (isChecked) 1.0f else 0.5f
            viewModel.onCreateTripUiState(CreateTripFormEvent.OnCallmeChanged(isChecked))
        }
        // Both validity streams write the same button state, so whichever emits last decides
        // whether the button is enabled.
        viewModel.valid.observe(viewLifecycleOwner) { isValid ->
            binding.createTripText.isEnabled = isValid
        }
        viewModel.validAndGo.observe(viewLifecycleOwner) { isValid ->
            binding.createTripText.isEnabled = isValid
        }
        binding.createTripText.setOnClickListener {
            AnalyticsFacade.logEvent("fb_mobile_add_to_cart", logger)
            AnalyticsFacade.logFirebaseEvent("android_quote_trip", mFirebaseAnalytics)
            val param = Bundle()
            param.putString("unique_id", preferenceHelper.uniqueId)
            mFirebaseAnalytics.logEvent("Android_Create_trip_for_other", param)
            // When a pickup confirmation is required, the first stop is shown in a type 5 pick
            // dialog, and Submit is sent only after the user saves it. The dialog shows the real
            // address only when AddressUtils.changeCurrentLocation is set; otherwise it shows the
            // entry's fakeName.
            if (preferenceHelper.isDestinationPickRequired) {
                val pickupAddress = getDestinationListAdapter().getItem(0)
                val pickUpFakeAddress = pickupAddress.run {
                    if (addressUtils.changeCurrentLocation) address else fakeName
                }
                openDestinationPickDialog(pickupAddress.location, pickUpFakeAddress, 5) { _, newAddress, location ->
                    val param = Bundle()
                    param.putString(
                        "pickup_address",
                        addressUtils.pickup.address
                    )
                    param.putString(
                        "destination_address",
                        addressUtils.destination.address
                    )
                    AnalyticsFacade.logFirebaseEvent(
                        "confirm_pickup",
                        mFirebaseAnalytics,
                        param
                    )

                    // A saved address equal to the current-location label does not overwrite the
                    // first stop. Submit is still sent in both cases.
                    if (newAddress != getString(R.string.text_current_location)) {
                        viewModel.onCreateTripUiState(CreateTripFormEvent.OnAddressChanged(pickupAddress.id, newAddress, location))
                    }
                    viewModel.onCreateTripUiState(CreateTripFormEvent.Submit)
                }
            } else {
                viewModel.onCreateTripUiState(CreateTripFormEvent.Submit)
            }
        }
        // contentIfNotHandled hands each event out once, so a re-created view does not finish the
        // activity again for an old success.
        viewModel.createTripUiState.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { state ->
                if (state is DestinationSelectionViewModel.CreateTripUiState.FormSuccess) {
                    // RESULT_FIRST_USER is the result code the calling activity receives for a
                    // created trip.
                    requireActivity().setResult(Activity.RESULT_FIRST_USER)
                    requireActivity().finish()
                }
            }
        }

        viewModel.maxStopsAllowed.observe(viewLifecycleOwner) { max ->
            getDestinationListAdapter().setMaxStopsAllowed(max)
        }

        // value1 is the stop list, value2 is the item to focus and value3 is a scroll target.
        // Items are replaced only when the list actually differs. Focus is cleared first, but only
        // while resumed.
        viewModel.destinationsListForAdapter.observe(viewLifecycleOwner) { holder ->
            val list = holder.value1
            val focusedItem = holder.value2
            val scrollTo: Int = holder.value3
            val adapter = getDestinationListAdapter()
            if (list != adapter.itemList()) {
                if (isResumed) {
                    requireActivity().currentFocus?.clearFocus()
                }
                adapter.replaceItems(list)
            }
          if (isResumed) {
              adapter.setFocusedItem(focusedItem)
          }

            with(binding.addressLayout.viewMapContainer) {
                // The map preview appears only with more than two stops, and is usable only when
                // every stop has a location. For example, three stops with one still unset show
                // the preview but disabled at half opacity.
                visibility = if (list.size > 2) View.VISIBLE else View.GONE
                val enable = list.all { it.isLocationSet() }
                isEnabled = enable
                alpha = if (enable) 1f else 0.5f
            }
        }
        binding.nameLayout.setEndIconOnClickListener {
            binding.nameInput.setText("")
        }
        binding.inputPhoneLayout.setEndIconOnClickListener {
            binding.inputPhone.setText("")
        }
        // Runs an initial form check so the create button reflects the restored state before the
        // user types anything.
        viewModel.checkForm(viewModel.validAndGo)
        binding.addressLayout.destinationList.children.firstOrNull()?.apply {
            // Posted so the keyboard is requested after the first row has been laid out.
            post {
                findViewById<View>(R.id.address_et)?.showKeyboard()
            }
        }
        binding.addressLayout.viewMapContainer.setOnClickListener {
            goToViewMapActivity(viewModel.state.destinations)
        }
        binding.addPersonLayout.setOnClickListener {
            onPickContact()
        }
        // Success results are cached under the query they answer, and only the last query's reach
        // its field. On the first call, a non-empty list ends here; an empty one falls through to
        // Google right away.
        viewModel.autoCompleteUiState.observe(viewLifecycleOwner) {
            when (it) {
                is DestinationSelectionViewModel.AutocompleteUiState.Success -> run {
                    val feature = it.data
                    // Copied before the branches. An empty result adds one to this copy and stores
                    // it back. A non-empty result resets the listener's count but leaves the copy
                    // unchanged.
                    var errorCount = searchListener?.errorCount
                    cache[it.text] = feature.features
                    with(searchListener) {
                        if (this == null || it.text != typedAddress) return@observe
                        if (isFirstCall) {
                            isFirstCall = false
                            refreshList(feature.features)
                            if (feature.features.isNotEmpty()) return@observe
                        } else {
                            // After the first call, empty results count up from zero. The first
                            // empty result gives 1, which is below 2, so the method returns. A
                            // second empty result gives 2, which falls through to changeMotorType.
                            // Non-empty results reset the listener's stored count to 0.
                            if (feature.features.isEmpty()) {
                                errorCount = errorCount!! + 1
                                this.errorCount = errorCount
                                dismissDropDown()
                            } else {
                                this.errorCount = 0
                            }
                            refreshList(feature.features)
                            if (errorCount!! < 2) return@observe
                        }
                    }
                    changeMotorType()
                }

                else -> {
                    // Any non-success state moves the field onto the Places adapter without
                    // changing its motor type.
                    searchListener?.onChangeAdapter(placeAutocompleteAdapter)
                }
            }
        }
    }

    /**
     * The picker opens only once READ_CONTACTS is granted. It is limited to phone entries, and
     * request code 10 is the one onActivityResult checks.
     */
    private fun onPickContact() {
        requestContactsPermission {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            startActivityForResult(intent, 10)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && data != null) {
            // A contact is used only when the helper found both a prefix and a suffix; otherwise a
            // toast reports that the contact is invalid.
            ContactHelper().parseFromIntent(requireContext(), data)?.let { contactInfo ->
                if (contactInfo.prefixNumber != null && contactInfo.suffixNumber != null) {
                    viewModel.onCreateTripUiState(CreateTripFormEvent.OnPhonePrefixChanged(contactInfo.prefixNumber))
                    binding.nameInput.setText(contactInfo.name)
                    binding.inputPhone.setText(contactInfo.suffixNumber)
                    // Calling setText with filtering off does not fire the spinner's item-click
                    // listener, so the prefix is also sent to the view model directly.
                    binding.phonePrefixSpinner.setText(contactInfo.prefixNumber, false)
                    viewModel.onCreateTripUiState(CreateTripFormEvent.OnUserNameChanged(contactInfo.name))
                    viewModel.onCreateTripUiState(CreateTripFormEvent.OnPhoneChanged(contactInfo.suffixNumber))
                    viewModel.onCreateTripUiState(CreateTripFormEvent.OnPhonePrefixChanged(contactInfo.prefixNumber))
                    viewModel.valid.observe(viewLifecycleOwner) { isValid ->
                        binding.createTripText.isEnabled = isValid
                    }
                } else {
                    AppUtils.showToast(getString(R.string.msg_selected_contact_is_invalid), requireContext())
                }
            }
        }
    }

    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Runs onResult only if the permission is granted; a denial just shows a short toast.
     */
    private fun requestContactsPermission(onResult: () -> Unit) {
        permissionsHelper.builder(listOf(Manifest.permission.READ_CONTACTS)).onGranted(onResult).onDenied {
            Toast.makeText(context, R.string.msg_enable_notification_permission, Toast.LENGTH_SHORT).show()
        }.launch()
    }

    private val permissionsHelper = PermissionsHelper(this)

    /**
     * The stop adapter asks this to learn whether the PELIAS motor type should be used for its
     * fields.
     */
    override fun isPeliasActive(): Boolean {
        return preferenceHelper.isPeliasActive
    }

    override fun clearCache() {
        cache.clear()
    }

    /**
     * Saved address rows fill whichever stop currently has focus, and a click does nothing when no
     * stop is focused. Entity type 0 stands for the home entry; any other type is treated as work.
     */
    private val addressClickListener = object : AddressAdapter.AddressClickListener {
        override fun onAddressClicked(addressEntity: AddressEntity, position: Int) {
            val focusedItem = getDestinationListAdapter().getFocusedItem() ?: return
            val address = addressFromEntity(addressEntity)
            viewModel.onCreateTripUiState(CreateTripFormEvent.OnAddressChanged(focusedItem.id, address.address, address.location))
        }

        override fun onAddressDelete(entity: AddressEntity, position: Int) {
            if (entity.type == 0) {
                viewModel.deleteHomeAddress()
            } else {
                viewModel.deleteWorkAddress()
            }
        }
    }

    private fun addressFromEntity(addressEntity: AddressEntity): TripDestinationAddress {
        if (addressEntity.type == 0) {
            return TripDestinationAddress(address = preferenceHelper.homeAddress, location = LatLng(preferenceHelper.homeAddressLat.toDouble(), preferenceHelper.homeAddressLong.toDouble()))
        } else {
            return TripDestinationAddress(address = preferenceHelper.workAddress, location = LatLng(preferenceHelper.workAddressLat.toDouble(), preferenceHelper.workAddressLong.toDouble()))
        }
    }

    /**
     * A null location is sent as TripDestinationAddress.NO_LOCATION, so the stop's location is
     * cleared rather than left as it was.
     */
    private fun triggerLocationChanged(addressId: Long, location: LatLng? = null) {
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnLocationChanged(addressId, location ?: TripDestinationAddress.NO_LOCATION))
    }

    /**
     * The callback runs before a fresh session token is stored, so the next autocomplete request
     * starts a new Places session. The toast appears only for a non-blank place id that returned
     * no coordinates.
     */
    private fun fetchLocationFromPlaceId(placeId: String, callback: (LatLng?) -> Unit) {
        placeAutocompleteAdapter.fetchPlace(placeId) { response ->
            val location = response.place.latLng
            callback(location)
            CurrentTrip.getInstance().autocompleteSessionToken = AutocompleteSessionToken.newInstance()
            if (!placeId.isBlank() && location == null) {
                AppUtils.showToast(resources.getString(R.string.error_place_id), requireContext())
            }
        }
    }

    override fun onAddressItemClicked(view: AutoCompleteTextView, addressId: Long, placeId: String?, resultFeature: Feature?) {
        // When there is neither a place id nor a feature, the stop's address is cleared instead of
        // taking the field's text.
        val address = if (placeId == null && resultFeature == null) "" else view.text.toString()
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnAddressChanged(addressId, address))

        if (placeId != null) {
            fetchLocationFromPlaceId(placeId) { location ->
                if (address != view.text.toString()) return@fetchLocationFromPlaceId
                triggerLocationChanged(addressId, location)
                location?.let { viewModel.setSelectLocation(it, placeId) }
            }
        } else if (resultFeature != null) {
            // The feature's coordinates are read with index 1 as latitude and index 0 as
            // longitude. For example, [2.0, 1.0] becomes LatLng(1.0, 2.0).
            val latLng = LatLng(resultFeature.geometry.location[1], resultFeature.geometry.location[0])
            val timer = Timer()
            // The location event is sent one second later on the UI thread. setSelectLocation runs
            // immediately. The timer cancels itself after firing once. If the fragment has no
            // activity by then, the event is dropped.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    activity?.runOnUiThread {
                        triggerLocationChanged(addressId, latLng)
                    }
                }
            }, 1000)
            viewModel.setSelectLocation(latLng, null)
        }
    }

    override fun onUserTypeAddress(typedAddress: String, selectedAddress: String, position: Int) {
        viewModel.onCreateTripUiState(CreateTripFormEvent.OnUserTypedAddress(typedAddress, selectedAddress, position))
    }

    /**
     * A cache hit refreshes the listener directly and leaves typedAddress and searchListener
     * unchanged. A miss records both, so the autocomplete observer can match the response to this
     * query and field.
     */
    override fun onSearch(query: String, listener: DestinationStopAdapter.SearchListener) {
        val list = cache[query]
            if (list != null) {
            listener.refresh(list)
        } else {
            typedAddress = query
            searchListener = listener
            viewModel.findAutocompletePredictions(typedAddress)
        }
    }
}
