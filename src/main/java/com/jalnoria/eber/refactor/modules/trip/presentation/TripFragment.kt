/*
 * Shows the trip in progress. TripViewModel's runningTrip is reloaded on resume, after several
 * pushes and after a successful payment or destination change, and setObservers binds its LiveData
 * fields to the views. onTripResponse turns each loaded response into navigation or into the
 * wait-time and trip-time counters. Most dialogs and all timers are held in fields, so a new one
 * replaces the old and onDestroyView can close them; the push receiver is registered only between
 * onResume and onPause. A Luka card choice is charged after the payment mode request is sent, by
 * finding the card among the customer's saved cards.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiClient
import app.api.ApiService
import app.api.ResponseHandler
import app.adapter.PlaceAutocompleteAdapter
import app.ui.binding.FragmentTripBinding
import app.util.AppUtils
import app.util.LogUtil
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.jalnoria.eber.ChatActivity
import com.jalnoria.eber.components.ConfirmationDialog
import com.jalnoria.eber.components.CustomNotificationDialog
import com.jalnoria.eber.components.DestinationPickDialog
import com.jalnoria.eber.models.datamodels.CancellationReasons
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.CancelTripResponse
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.DestinationStopAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.StopsListAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.jalnoria.eber.refactor.modules.zupper.ZupperWebViewActivity
import com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel
import com.jalnoria.eber.refactor.modules.trip.domain.ChangePaymentModeUseCase
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.CancellationReasonsSelector
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.IsStopDetailsClickableSelector
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.dialog.CancelationDialog
import com.jalnoria.eber.refactor.utils.notNull
import com.jalnoria.eber.refactor.utils.toGoogleMapsUrl
import com.obtafen.lukasdk.Luka
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.ridery.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder
import java.util.Timer
import javax.inject.Inject

/**
 * The running trip inside MainDrawerActivity: the driver, the car, the fare and payment mode, the
 * stops, the wait-time and trip-time counters, SOS, payment mode changes and the trip's end.
 * currentTrip and parseContent are injected on attach (TripFragment_MembersInjector).
 */
class TripFragment : Hilt_TripFragment() {

    /**
     * Only its paymentMode is read, as the current mode handed to the payment mode dialog.
     */
    @Inject
    lateinit var currentTrip: CurrentTrip

    /**
     * Checks each Retrofit response in cancelTrip and payPayment before the body is read with !!.
     */
    @Inject
    lateinit var parseContent: ResponseHandler

    /**
     * Set in onCreateView; every later callback reads it, so nothing may use it before the view
     * exists.
     */
    lateinit var binding: FragmentTripBinding

    /**
     * Null until getMapAsync answers; camera moves before then are skipped.
     */
    var googleMap: GoogleMap? = null

    /** Open while the SOS countdown runs; TripSosCountDownTimer updates and closes it. */
    var sosDialog: TripSosDialog? = null

    /** The tip request shown at the end of the trip; TripTipCountDownTimer pays a zero tip. */
    var tipDialog: Dialog? = null

    /** The payment mode picker (TripPaymentModeDialog). */
    var addPaymentDialog: TripPaymentModeDialog? = null

    /**
     * The payment-rejected notice; opening a new one dismisses any that is still showing.
     */
    var customPaymentDetail: TripStatusPaymentDetailDialog? = null

    /**
     * Stops onTripResponse from restarting the wait counter on every reload while the driver stays
     * arrived; it is cleared when the trip starts and when the view is destroyed.
     */
    var isWaitTimeCountDownTimerStart = false

    private var tripCancelDialog: Dialog? = null
    private var statusNotificationDialog: Dialog? = null
    private var sosSuccessDialog: Dialog? = null
    /**
     * Timers are kept so a new one cancels the old, and so onDestroyView can stop them all.
     */
    private var sosCountDownTimer: CountDownTimer? = null
    private var tipCountDownTimer: CountDownTimer? = null
    private var waitTimeCountDownTimer: WaitTimeCountDownTimer? = null
    /**
     * Non-null while the trip-time task is scheduled; startTripTimeCounter does nothing while it
     * is set.
     */
    private var tripTimer: Timer? = null
    private var stopsAdapter: StopsListAdapter? = null
    /**
     * A single instance, so unregisterReceiver in onPause removes exactly what onResume
     * registered.
     */
    private val tripStatusReceiver = TripStatusReceiver()

    /**
     * by viewModels() scopes each view model to this fragment, built with the factory from
     * getDefaultViewModelProviderFactory.
     */
    val tripViewModel: TripViewModel by viewModels()
    private val providerDetailViewModel: ProviderDetailViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val destinationViewModel: DestinationSelectionViewModel by viewModels()

    /**
     * The destination dialog's address search, as the destination screen searches: Pelias (when the
     * admin set it) through the destination view model, whose answers go to the searching field,
     * else Google places.
     */
    private val destinationSearch = object : AutocompleteListener {
        // The field that searched last; answers go only to it.
        var searchListener: DestinationStopAdapter.SearchListener? = null
        // Answers whose text differs from this one are stale, and the autocomplete observer drops
        // them.
        var typedAddress = ""

        // False when there is no drawerActivity or preference helper.
        override fun isPeliasActive() = drawerActivity?.preferenceHelper?.isPeliasActive() == true

        override fun onSearch(text: String, searchListener: DestinationStopAdapter.SearchListener) {
            this.searchListener = searchListener
            typedAddress = text
            // Every search goes to the destination view model, and its answer comes back through
            // autoCompleteUiState.
            destinationViewModel.findAutocompletePredictions(text)
        }

        // Each call creates a new adapter bound to the current context.
        override fun getAdapter(): BaseAdapter = PlaceAutocompleteAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root itself.
        binding = FragmentTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs each lifecycle call forwarded to it; onResume, onPause, onLowMemory and
        // onDestroyView below forward the rest.
        binding.tripMapView.onCreate(savedInstanceState)
        binding.tripMapView.getMapAsync { map ->
            googleMap = map
            // If the trip is not loaded yet, moveCameraToTrip returns and the camera stays put
            // until expandRoutesFab is tapped.
            moveCameraToTrip()
        }
        // Starts empty; the destinationAddressList observer fills it.
        stopsAdapter = StopsListAdapter(emptyList()).apply {
            setCallback(StopClickListener(this@TripFragment))
        }
        // The safe call skips the list when the layout has none.
        binding.destinationLayout.rvDestinations?.adapter = stopsAdapter
        setClickListeners()
        setObservers()
    }

    private fun setClickListeners() {
        binding.driverDetailLayout.btnTripCancel.setOnClickListener(this)
        binding.driverDetailLayout.btnCallDriver.setOnClickListener(this)
        binding.driverDetailLayout.btnChat.setOnClickListener(this)
        binding.paymentModeLayout.container.setOnClickListener(this)
        binding.targetLocationFab.setOnClickListener(this)
        binding.expandRoutesFab.setOnClickListener(this)
        binding.deliveryOrderInProgressFab.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Views are matched by identity; any view not listed here is ignored.
        when (v) {
            binding.driverDetailLayout.btnTripCancel -> {
                // Once the trip has started (provider status 6 and above) the button reads SOS.
                val trip = tripViewModel.trip.value
                // For example, status 4 (arrived) opens the cancel confirmation and 6 or higher
                // opens the SOS countdown; with no trip loaded nothing happens.
                if (trip != null && trip.isProviderStatus >= PROVIDER_STATUS_STARTED) {
                    openSosDialog()
                } else if (trip != null) {
                    openTripCancelDialog(trip)
                }
            }
            binding.driverDetailLayout.btnCallDriver -> {
                // Nothing happens until the driver's details are loaded. The number dialed is the
                // country code followed by the phone, each empty when missing, so "+1" and
                // "5550100" give "+15550100".
                providerDetailViewModel.providerDetail.result?.provider?.let { provider ->
                    drawerActivity?.makePhoneCall(provider.countryPhoneCode.orEmpty() + provider.phone.orEmpty())
                }
            }
            binding.driverDetailLayout.btnChat -> tripViewModel.trip.value?.let { trip ->
                // the chat with the trip's driver, as a chat push opens it
                startActivity(Intent(requireContext(), ChatActivity::class.java)
                    .putExtra("tripId", trip.id)
                    .putExtra("providerId", trip.providerId)
                    .putExtra("providerName", binding.driverDetailLayout.tvDriverName.text.toString()))
            }
            binding.paymentModeLayout.container -> openPaymentModeDialog()
            binding.targetLocationFab -> {
                // With no known device location the tap does nothing.
                drawerActivity?.currentLocation?.let { location ->
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
                    )
                }
            }
            binding.expandRoutesFab -> moveCameraToTrip()
            binding.deliveryOrderInProgressFab -> {
                // The session answer arrives through onGetZupperSession, which setObservers
                // observes.
                homeViewModel.getZupperSession(
                    drawerActivity?.intent?.getStringExtra("zupper_title") ?: "ZUPPER"
                )
            }
        }
    }

    private fun setObservers() {
        // Observers are bound to the view's lifecycle, so none fires after onDestroyView.
        val owner = viewLifecycleOwner
        tripViewModel.runningTrip.observe(owner) { result ->
            if (result != null && !result.isLoading) {
                if (result.payload != null) {
                    onTripResponse(result.payload)
                } else if (result.error != null) {
                    LogUtil.logInfo(TAG, result.error)
                }
            }
        }
        tripViewModel.serviceTypeName.observe(owner) {
            binding.tripDetailLayout.serviceTypeNameText.text = it
            binding.multistopBannerLayout.serviceTypeName.text = it
        }
        tripViewModel.tripAmount.observe(owner) { binding.tripDetailLayout.tripAmountText.text = it }
        tripViewModel.tripAmountWithPromo.observe(owner) {
            binding.tripDetailLayout.tripAmountWithPromoText.text = it
        }
        tripViewModel.isPromoCodeApplied.observe(owner) {
            binding.tripDetailLayout.tripAmountWithPromoText.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        tripViewModel.serviceMaxSpace.observe(owner) {
            binding.tripDetailLayout.passengersText.text = it
            // A null value clears the text and hides the row.
            binding.tripDetailLayout.passengersText.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        tripViewModel.serviceLuggage.observe(owner) {
            binding.tripDetailLayout.luggageText.text = it
            binding.tripDetailLayout.luggageText.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        tripViewModel.paymentMethod.observe(owner) {
            binding.paymentModeLayout.tvSelectPayment.setText(it.textRes)
            binding.paymentModeLayout.ivSelectPayment.setImageResource(it.iconRes)
            // The destination row's address line shows the payment method's name as well.
            binding.destinationLayout.setAddress(getString(it.textRes))
        }
        tripViewModel.totalDuration.observe(owner) { binding.destinationLayout.setLabel(it) }
        tripViewModel.totalDistance.observe(owner) { binding.destinationLayout.setHint(it) }
        tripViewModel.isPaymentModeVisible.observe(owner) {
            binding.paymentModeLayout.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        tripViewModel.cancelButtonText.observe(owner) {
            binding.driverDetailLayout.btnTripCancel.text = it
        }
        tripViewModel.isChattingAllowed.observe(owner) {
            binding.driverDetailLayout.btnChat.visibility = if (it) View.VISIBLE else View.GONE
        }
        tripViewModel.isMultiStopTrip.observe(owner) {
            binding.multistopBannerLayout.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        tripViewModel.destinationAddressList.observe(owner) { stopsAdapter?.replaceItems(it) }
        tripViewModel.driverCarImageUrl.observe(owner) {
            Glide.with(this).load(it).into(binding.driverCarImage)
        }
        // data.second carries the server's answer; on success the trip is reloaded so the new mode
        // and fare show.
        tripViewModel.changePaymentModeResult.observe(owner) { state ->
            when (state) {
                is DataState.Success -> {
                    if (state.data.second.isSuccess) {
                        getTripStatus()
                    } else {
                        AppUtils.showErrorCode(state.data.second.errorCode, requireContext())
                    }
                }
                is DataState.ErrorCode -> AppUtils.showErrorCode(state.code, requireContext())
                is DataState.Error -> LogUtil.logThrowable(TAG, state.exception)
                else -> {}
            }
        }
        // A saved destination reloads the trip; a plain error message is shown as a toast.
        tripViewModel.updateDestinationAddressResult.observe(owner) { state ->
            when (state) {
                is DataState.Success -> getTripStatus()
                is DataState.ErrorCode -> AppUtils.showErrorCode(state.code, requireContext())
                is DataState.OtherError -> AppUtils.showToast(state.error, requireContext())
                is DataState.Error -> LogUtil.logThrowable(TAG, state.exception)
                else -> {}
            }
        }
        // The provider lookup follows the trip: only non-null trips are passed on, and
        // TripProviderIdSelector picks the key from each.
        providerDetailViewModel.setSource(tripViewModel.trip.notNull(), TripProviderIdSelector)
        providerDetailViewModel.providerDetail.observe(owner) { result ->
            val provider = result?.payload?.provider ?: return@observe
            binding.driverDetailLayout.tvDriverName.text =
                "${provider.firstName.orEmpty()} ${provider.lastName.orEmpty()}".trim()
            binding.driverDetailLayout.tvCarModal.text = provider.carModel
            binding.driverDetailLayout.tvCarColor.text = provider.carColor
            binding.driverDetailLayout.tvLabelPlateNo.text = provider.carNumber
            // Shows one decimal in the device locale, so a rating of 4.75 shows as 4.8 (or 4,8).
            binding.driverDetailLayout.tvRatting.text = String.format("%.1f", provider.rate)
            // picture is a path under the storage URL.
            Glide.with(this).load(app.util.AppConstants.storageUrl + provider.picture).into(binding.driverDetailLayout.ivDriverPhoto)
        }
        destinationViewModel.autoCompleteUiState.observe(owner) {
            (it as? DestinationSelectionViewModel.AutocompleteUiState.Success)?.let { found ->
                // only the last search's answer reaches the field, as on the destination screen
                if (found.text != destinationSearch.typedAddress) return@let
                destinationSearch.searchListener?.refresh(found.data.features)
            }
        }
        // Values that are not ZupperSessionResponseData are ignored.
        homeViewModel.onGetZupperSession.observe(owner, ObserverAdapter {
            (it as? ZupperSessionResponseData)?.let(ZupperSessionInfoHandler(this))
        })
    }

    /**
     * Keeps the shared current trip in step with the server: a trip canceled by the server goes
     * home, an ended trip to its invoice, an arrived driver starts the wait-time counter and a started trip the trip-time
     * counter.
     */
    private fun onTripResponse(response: TripResponse) {
        // A response without a trip changes nothing.
        val trip: Trip = response.trip ?: return
        // Cancellation is checked before the trip's end; either one leaves this screen, and
        // nothing below runs.
        if (trip.isTripCancelled == 1) {
            TripCanceledNavigateHome(this).invoke()
            return
        }
        if (trip.isTripEnd == 1) {
            drawerActivity?.showInvoiceFragment()
            return
        }
        when {
            // The first response with the driver arrived (status 4) starts the wait counter; later
            // reloads at status 4 skip it because the flag is set. Statuses below 4, and status 5,
            // match neither branch.
            trip.isProviderStatus == PROVIDER_STATUS_ARRIVED && !isWaitTimeCountDownTimerStart -> {
                startWaitTimeCounter(response.totalWaitTime.toInt())
            }
            trip.isProviderStatus >= PROVIDER_STATUS_STARTED -> {
                // From status 6 on, the wait counter is stopped and hidden and the trip counter is
                // started; that call returns at once if the counter is already running.
                waitTimeCountDownTimer?.cancel()
                isWaitTimeCountDownTimerStart = false
                binding.driverDetailLayout.llWaitTime.visibility = View.GONE
                startTripTimeCounter(trip.totalTime.toInt())
            }
        }
    }

    private fun startWaitTimeCounter(remain: Int) {
        isWaitTimeCountDownTimerStart = true
        binding.driverDetailLayout.llWaitTime.visibility = View.VISIBLE
        // A negative remain picks text_wait_time_start_after; zero or above picks text_wait_time.
        binding.driverDetailLayout.tvWaitTimeLabel.text = getString(
            if (remain < 0) R.string.text_wait_time_start_after else R.string.text_wait_time
        )
        // Cancelling first ensures a restart never leaves two timers ticking.
        waitTimeCountDownTimer?.cancel()
        // Ticks each second, with one hour as the timer's limit.
        waitTimeCountDownTimer = WaitTimeCountDownTimer(remain, WAIT_TIME_MAX_MILLIS, 1000L, this)
            .also { it.start() }
    }

    private fun startTripTimeCounter(startCount: Int) {
        // Only one schedule per view; later responses leave it alone even if totalTime has moved.
        if (tripTimer != null) return
        if (binding.driverDetailLayout.tvCarColor.tag == null) {
            // The tag is seeded one below the start so it differs from the first value counted:
            // totalTime 12 stores 11. A tag already set by setTotalTime is kept.
            binding.driverDetailLayout.tvCarColor.tag = startCount - 1
        }
        tripTimer = Timer().also {
            // The first run is immediate, then the task runs once a minute.
            it.schedule(TripTimeCounterTask(startCount, this), 0L, 60_000L)
        }
    }

    /**
     * The trip has run for totalTime minutes: shown, and kept in the tag TripTimeCounterTask compares.
     */
    fun setTotalTime(totalTime: Int) {
        // The car colour label's tag doubles as storage for the last minute shown.
        binding.driverDetailLayout.tvCarColor.tag = totalTime
        binding.driverDetailLayout.tvTripName.text =
            getString(R.string.text_trip_total_time, totalTime)
    }

    /** Reloads the running trip; every trip-derived view updates from it. */
    fun getTripStatus() {
        // Reloading runningTrip also drives onTripResponse, through the runningTrip observer.
        tripViewModel.runningTrip.refresh()
    }

    private fun moveCameraToTrip() {
        val trip = tripViewModel.trip.value ?: return
        // sourceLocation holds latitude then longitude; with fewer than two entries, or none, the
        // camera is left alone.
        val latLng = trip.sourceLocation?.takeIf { it.size >= 2 } ?: return
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latLng[0], latLng[1])))
    }

    // ----- cancel -----

    private fun openTripCancelDialog(trip: Trip) {
        // Any earlier confirmation is closed first so two never stack.
        closeTripCancelDialog()
        tripCancelDialog = object : ConfirmationDialog(
            drawerActivity,
            getString(R.string.text_cancel_trip),
            getString(R.string.msg_are_you_sure_cancel_trip),
            getString(R.string.text_yes),
            getString(R.string.text_no)
        ) {
            override fun positiveButton() {
                dismiss()
                // Yes only leads to the reasons dialog; nothing is sent until a reason is
                // accepted.
                openCancelReasonsDialog(trip)
            }

            override fun negativeButton() {
                dismiss()
            }
        }.also { it.show() }
    }

    fun closeTripCancelDialog() {
        tripCancelDialog?.takeIf { it.isShowing }?.dismiss()
        tripCancelDialog = null
    }

    fun closeStatusNotificationDialog() {
        statusNotificationDialog?.takeIf { it.isShowing }?.dismiss()
        statusNotificationDialog = null
    }

    /**
     * The reasons the backend offers: the one picked (or the text typed for the last) goes with
     * the cancellation.
     */
    private fun openCancelReasonsDialog(trip: Trip) {
        // The reasons come from the last loaded trip response, which may be null.
        val reasons = CancellationReasonsSelector(tripViewModel.runningTrip.result)
        CancelationDialog(trip.isShipment, reasons, object : CancelationDialog.CancelReasonsDialogListener {
            override fun onAccept(cancellationReasons: CancellationReasons?, position: Int) {
                val reason = cancellationReasons?.name
                // A null or blank name, such as "  ", shows a message and sends nothing.
                if (reason.isNullOrBlank()) {
                    AppUtils.showMessageDialog(getString(R.string.msg_plz_give_valid_reason), drawerActivity)
                } else {
                    cancelTrip(trip, reason)
                }
            }
        }).show(childFragmentManager, "cancel_reasons")
    }

    private fun cancelTrip(trip: Trip, reason: String) {
        // Without the activity, neither the progress dialog nor the request starts.
        val activity = drawerActivity ?: return
        AppUtils.showProgressDialog(activity, "", false, null)
        val call = activity.cancelTripCall(trip.id, reason)
        call.enqueue(object : Callback<CancelTripResponse> {
            override fun onResponse(call: Call<CancelTripResponse>, response: Response<CancelTripResponse>) {
                if (parseContent.isResponseValid(response)) {
                    AppUtils.hideProgressDialog()
                    // The body is read only after isResponseValid has passed.
                    val body = response.body()!!
                    if (body.isSuccess) {
                        // On success the fragment leaves through
                        // TripCanceledClearTripIdNavigateHome; a refusal shows the server's error
                        // code.
                        TripCanceledClearTripIdNavigateHome(this@TripFragment).invoke()
                    } else {
                        AppUtils.showErrorDialog(body.errorCode, activity)
                    }
                }
            }

            override fun onFailure(call: Call<CancelTripResponse>, t: Throwable) {
                // A network failure hides the progress dialog and is only logged; the user sees no
                // message.
                AppUtils.hideProgressDialog()
                LogUtil.logThrowable(TAG, t)
            }
        })
    }

    /** After the driver canceled: tells the user that support can help. */
    fun openDialogCancelTripSupport() {
        // This shares its slot with the SOS wait-for-call notice, so either one replaces the
        // other.
        closeStatusNotificationDialog()
        statusNotificationDialog = object : CustomNotificationDialog(
            drawerActivity,
            getString(R.string.msg_trip_canceled_by_driver_support),
            getString(R.string.text_close)
        ) {
            override fun doWithClose() {
                dismiss()
            }
        }.also { it.show() }
    }

    // ----- SOS -----

    private fun openSosDialog() {
        // A repeated tap restarts the countdown instead of running two.
        sosCountDownTimer?.cancel()
        val timer = TripSosCountDownTimer(SOS_COUNTDOWN_MILLIS, this)
        sosCountDownTimer = timer
        sosDialog = TripSosDialog(
            timer,
            this,
            drawerActivity,
            getString(R.string.text_sos_confirm_title),
            getString(R.string.text_sos_send_now),
            getString(R.string.text_cancel)
        ).also { it.show() }
        // The timer starts after the dialog is shown, so the first tick already finds sosDialog
        // set.
        timer.start()
    }

    /**
     * Sends the SOS message with the device's last position. isFromTimer is true when the
     * countdown ran out without an answer.
     */
    fun sendEmergencySms(isFromTimer: Boolean) {
        // With no known position, a toast is shown and no alert is sent.
        val location = drawerActivity?.currentLocation
        if (location == null) {
            AppUtils.showToast(getString(R.string.msg_location_unavailable), requireContext())
            return
        }
        val whatsappUrl = StringBuilder("https://wa.me/?text=")
            .append(URLEncoder.encode(getString(R.string.text_sos_whatsapp_message, location.toGoogleMapsUrl()), "UTF-8"))
        // A null LiveData means nothing was sent and nothing is observed; each call adds its own
        // observer for the view's lifetime.
        tripViewModel.sendEmergencySms(location)?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Success -> SosResponseHandler(isFromTimer, this, whatsappUrl)(state.data)
                is DataState.ErrorCode -> AppUtils.showErrorCode(state.code, requireContext())
                is DataState.Error -> LogUtil.logThrowable(TAG, state.exception)
                else -> {}
            }
        }
    }

    /**
     * Tells the user the SOS outcome. With shareOnWhatsApp the same alert is offered on WhatsApp
     * (whatsappUrl carries the message and the position).
     */
    fun openSosSuccessDialog(whatsappUrl: StringBuilder, shareOnWhatsApp: Boolean) {
        // An earlier result dialog is closed before the new one opens.
        sosSuccessDialog?.takeIf { it.isShowing }?.dismiss()
        sosSuccessDialog = TripSosSuccessDialog(
            drawerActivity,
            getString(if (shareOnWhatsApp) R.string.text_close else R.string.text_sos_not_sent)
        ).also { it.show() }
        if (shareOnWhatsApp) {
            try {
                // If no app can open the link, a toast is shown instead and the dialog stays.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl.toString())))
            } catch (e: ActivityNotFoundException) {
                AppUtils.showToast(getString(R.string.whatsapp_error), requireContext())
            }
        }
    }

    /** The alert reached the service; its team calls the user back. */
    fun showNotifyDialog() {
        closeStatusNotificationDialog()
        statusNotificationDialog = TripWaitForCallDialog(
            drawerActivity,
            getString(R.string.msg_sos_wait_for_call),
            getString(R.string.text_close)
        ).also { it.show() }
    }

    // ----- payment -----

    private fun openPaymentModeDialog() {
        // Needs the activity and a loaded trip response; otherwise the tap does nothing.
        val activity = drawerActivity ?: return
        val response = tripViewModel.runningTrip.result ?: return
        val trip = response.trip ?: return
        // A dialog that is still open is replaced.
        addPaymentDialog?.takeIf { it.isShowing }?.dismiss()
        // The arguments follow PaymentMethodDialog's order: no mode restriction, Pago Movil as
        // the settings allow, the wallet balance, the fare, the current mode, no corporate row,
        // the fare for Pago Movil, and the Luka card row as the settings allow.
        val preferenceHelper = activity.preferenceHelper
        addPaymentDialog = TripPaymentModeDialog(
            false,
            preferenceHelper.isPagoMovilEnabled,
            this,
            response,
            activity,
            activity,
            preferenceHelper.walletAmount,
            trip.fixedPrice,
            currentTrip.paymentMode,
            false,
            trip.fixedPrice,
            preferenceHelper.paymentLukaCardAvailable == 1
        ).also { it.show() }
    }

    /**
     * Asks the server to switch the trip's payment mode. A Luka card picked by id is charged once
     * the card is found among the customer's saved cards.
     */
    fun paymentModeChange(paymentMode: Int, cardId: Int, isCancellationPayment: Boolean) {
        // Modes 1 and 6 count as cash, so mode 6 gives userPayCash 1 and mode 11 gives 0.
        val userPayCash = if (paymentMode == 1 || paymentMode == 6) 1 else 0
        // The mode change is sent first; its answer arrives through changePaymentModeResult.
        tripViewModel.changePaymentMode(
            ChangePaymentModeUseCase.Arguments(
                paymentMode = paymentMode,
                userPayCash = userPayCash,
                isAutoPago = isCancellationPayment
            )
        )
        // Only modes 11 and 12 with a real card id (above 0) go on to a card charge;
        // openPromoVoidDialog passes 0, so it never charges.
        if ((paymentMode == 11 || paymentMode == 12) && cardId > 0) {
            // With no stored Luka customer id, the mode change stands and no charge is made.
            val lukaCustomerId = drawerActivity?.preferenceHelper?.lukaCustomerId ?: return
            Luka.api().indexCustomerCardsRequest(lukaCustomerId)
                .onSuccess(CardMatchHandler(cardId.toString(), this, lukaCustomerId))
                .onError(lukaPayErrorHandler)
                .execute(viewLifecycleOwner)
        }
    }

    fun chargeLukaPay(creditCard: CreditCard, lukaCustomerId: String) {
        val activity = drawerActivity ?: return
        val trip = tripViewModel.trip.value ?: return
        // The whole fixed price is charged in USD, traced by the trip id.
        val params = LukaCardPaymentParams(
            lukaCustomerId = lukaCustomerId,
            card = creditCard,
            amount = trip.fixedPrice,
            currency = LukaCurrency.USD,
            email = activity.preferenceHelper.email.orEmpty(),
            customTraceId = trip.id
        )
        Luka.api().createPaymentRequest(params)
            .onProgress(lukaPayProgressHandler)
            .onSuccess { getTripStatus() }
            .onError(lukaPayErrorHandler)
            .execute(viewLifecycleOwner)
    }

    /** The picked payment mode does not allow the applied promo: removing it is confirmed first. */
    fun openPromoVoidDialog(paymentMode: Int) {
        // This dialog is not kept in a field, so onDestroyView does not close it.
        object : ConfirmationDialog(
            drawerActivity,
            getString(R.string.text_promo_void_title),
            getString(R.string.msg_promo_void),
            getString(R.string.text_yes),
            getString(R.string.text_no)
        ) {
            override fun positiveButton() {
                dismiss()
                // A null LiveData means no request was made.
                tripViewModel.removePromoCode()?.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is DataState.Success -> if (state.data.isSuccess) {
                            // Card id 0 skips the Luka charge step.
                            paymentModeChange(paymentMode, 0, false)
                        } else {
                            AppUtils.showErrorCode(state.data.errorCode, requireContext())
                        }
                        is DataState.ErrorCode -> AppUtils.showErrorCode(state.code, requireContext())
                        else -> {}
                    }
                }
            }

            override fun negativeButton() {
                dismiss()
            }
        }.show()
    }

    /** Pays the finished trip with the given tip (0 when the tip request ran out). */
    fun payPayment(tipAmount: Double) {
        val activity = drawerActivity ?: return
        val preferenceHelper = activity.preferenceHelper
        val jsonObject = JSONObject()
        try {
            // The trip id is read from preferences, not from the view model's trip.
            jsonObject.put("user_id", preferenceHelper.userId)
            jsonObject.put("token", preferenceHelper.sessionToken)
            jsonObject.put("trip_id", preferenceHelper.tripId)
            jsonObject.put("tip_amount", tipAmount)
        } catch (e: JSONException) {
            // If the body cannot be built, nothing is sent and the tip countdown keeps running.
            LogUtil.logException(TAG, e)
            return
        }
        // The countdown is stopped before sending so it cannot pay a second time.
        tipCountDownTimer?.cancel()
        ApiClient.getRetrofit().create(ApiService::class.java)
            .payPayment(ApiClient.toJsonRequestBody(jsonObject))
            .enqueue(object : Callback<IsSuccessResponse> {
                override fun onResponse(call: Call<IsSuccessResponse>, response: Response<IsSuccessResponse>) {
                    if (parseContent.isResponseValid(response)) {
                        val body = response.body()!!
                        if (body.isSuccess) {
                            getTripStatus()
                        } else {
                            AppUtils.showErrorCode(body.errorCode, activity)
                        }
                    }
                }

                override fun onFailure(call: Call<IsSuccessResponse>, t: Throwable) {
                    LogUtil.logThrowable(TAG, t)
                    // On failure the tip dialog opens again so the payment can be retried;
                    // openTipDialog ignores the call when a tip dialog is already showing.
                    if (isAdded) openTipDialog()
                }
            })
    }

    // ----- stops and Zupper -----

    /**
     * A destination stop was tapped: its address can be edited, and the edited destination is sent
     * to the trip.
     */
    fun openDestinationSelectDialog(stop: TripDestinationAddress, type: StopsListAdapter.ViewType) {
        // Only the destination row is editable; other stops are ignored.
        if (type != StopsListAdapter.ViewType.DESTINATION_ADDRESS) return
        // read from the trip itself: the view model's mapped value is only kept while observed
        if (!IsStopDetailsClickableSelector(tripViewModel.trip.value)) return
        // the search is biased to the destination, as the destination screen's to the user's position
        destinationViewModel.setCurrentLocation(stop.location)
        object : DestinationPickDialog(
            requireContext(),
            stop.location,
            stop.address,
            DESTINATION_TYPE,
            "screen_CustomAddressChooseDialog_TripFragment",
            getString(R.string.text_change_destination),
            destinationSearch
        ) {
            override fun setSavedData(address: String?, latLng: LatLng?, type: Int) {
                // A null address becomes empty and a null position keeps the stop's old one; the
                // dialog's type argument is not used.
                tripViewModel.updateDestinationAddress(
                    stop.copy(address = address.orEmpty(), location = latLng ?: stop.location)
                )
            }
        }.show()
    }

    fun onGetZupperSessionInfo(data: ZupperSessionResponseData) {
        val intent = Intent(requireContext(), ZupperWebViewActivity::class.java)
        // Without the activity nothing happens; otherwise ZupperLocationHandler receives the
        // location answer together with the intent and the session data.
        drawerActivity?.locationHelper?.getCurrentLocation(requireContext(), ZupperLocationHandler(intent, this, data))
    }

    // ----- trip pushes -----

    /**
     * The trip pushes (FcmMessagingService's local broadcasts) while the screen is shown. Every
     * action handled here must also be in buildIntentFilter.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Actions not listed here are ignored.
            when (intent.action) {
                "eber.client.PROVIDER_STARTED",
                "eber.client.PROVIDER_ARRIVED",
                "eber.client.TRIP_START",
                "eber.client.PAYMENT_ACCEPT" -> getTripStatus()

                "eber.client.TRIP_END" -> drawerActivity?.showInvoiceFragment()

                "eber.client.TRIP_CANCEL_BY_PROVIDER" ->
                    TripCancelByProviderAction(this@TripFragment, intent).invoke()

                "eber.client.ACTION_TRIP_CANCEL_BY_PROVIDER_PAGO_AUTO" ->
                    TripCanceledNavigateHome(this@TripFragment).invoke()

                "eber.client.NO_PROVIDER_FOUND" -> NavigateHomeAction(this@TripFragment).invoke()

                "eber.client.WAITING_FOR_TIP" -> openTipDialog()

                "eber.client.PAYMENT_REJECT" -> openPaymentRejectedDialog()
            }
        }
    }

    private fun buildIntentFilter(): IntentFilter =
        IntentFilter().apply {
            addAction("eber.client.PROVIDER_STARTED")
            addAction("eber.client.PROVIDER_ARRIVED")
            addAction("eber.client.TRIP_START")
            addAction("eber.client.PAYMENT_ACCEPT")
            addAction("eber.client.TRIP_END")
            addAction("eber.client.TRIP_CANCEL_BY_PROVIDER")
            addAction("eber.client.ACTION_TRIP_CANCEL_BY_PROVIDER_PAGO_AUTO")
            addAction("eber.client.NO_PROVIDER_FOUND")
            addAction("eber.client.WAITING_FOR_TIP")
            addAction("eber.client.PAYMENT_REJECT")
        }

    /**
     * The driver waits for a tip: one can be given until the countdown ends, after which the trip
     * is paid without one (TripTipCountDownTimer).
     */
    private fun openTipDialog() {
        // Only one tip dialog is shown at a time.
        if (tipDialog?.isShowing == true) return
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_trip_tip)
        // Not cancelable: the user has to tip, decline or let the countdown run out.
        dialog.setCancelable(false)
        dialog.findViewById<Button>(R.id.btnNoTip).setOnClickListener {
            payPayment(0.0)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnGiveTip).setOnClickListener {
            // Text that is not a number, such as "" or "abc", gives null. A value of "-1" is
            // refused, while "0" and "2.5" are paid.
            val tip = dialog.findViewById<EditText>(R.id.etTipAmount).text.toString().toDoubleOrNull()
            if (tip == null || tip < 0) {
                dialog.findViewById<EditText>(R.id.etTipAmount).error = getString(R.string.text_tip)
            } else {
                payPayment(tip)
                dialog.dismiss()
            }
        }
        tipDialog = dialog
        dialog.show()
        tipCountDownTimer?.cancel()
        // The countdown restarts with every opening: 60 s, with one tick per second.
        tipCountDownTimer = TripTipCountDownTimer(TIP_WAIT_MILLIS, 1000L, this).also { it.start() }
    }

    private fun openPaymentRejectedDialog() {
        val activity = drawerActivity ?: return
        customPaymentDetail?.takeIf { it.isShowing }?.dismiss()
        customPaymentDetail = TripStatusPaymentDetailDialog(
            this,
            activity,
            getString(R.string.msg_payment_rejected),
            getString(R.string.text_close)
        ).also { it.show() }
        // The trip is reloaded so the views reflect the rejected payment.
        getTripStatus()
    }

    // ----- map lifecycle -----

    override fun onResume() {
        super.onResume()
        binding.tripMapView.onResume()
        // Pushes are heard only while resumed; the reload right after catches anything missed
        // while paused.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(tripStatusReceiver, buildIntentFilter())
        getTripStatus()
    }

    override fun onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .unregisterReceiver(tripStatusReceiver)
        binding.tripMapView.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.tripMapView.onLowMemory()
    }

    override fun onDestroyView() {
        // All timers stop with the view. tripTimer is also nulled so a new view can schedule its
        // own, and the wait flag is reset so the wait counter can start again.
        sosCountDownTimer?.cancel()
        tipCountDownTimer?.cancel()
        waitTimeCountDownTimer?.cancel()
        isWaitTimeCountDownTimerStart = false
        tripTimer?.cancel()
        tripTimer = null
        closeTripCancelDialog()
        closeStatusNotificationDialog()
        binding.tripMapView.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * 5 s for the SOS countdown and 60 s for the tip; one hour is the wait timer's limit, and
         * 4 and 6 are the driver statuses for arrived and started.
         */
        private const val SOS_COUNTDOWN_MILLIS = 5_000L
        private const val TIP_WAIT_MILLIS = 60_000L
        private const val WAIT_TIME_MAX_MILLIS = 60L * 60L * 1000L
        private const val PROVIDER_STATUS_ARRIVED = 4
        private const val PROVIDER_STATUS_STARTED = 6
        private const val DESTINATION_TYPE = 2
    }
}
