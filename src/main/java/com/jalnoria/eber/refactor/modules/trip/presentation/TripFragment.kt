package com.jalnoria.eber.refactor.modules.trip.presentation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.api.ApiClient
import app.api.ApiService
import app.api.ResponseHandler
import app.ui.binding.FragmentTripBinding
import app.util.AppUtils
import app.util.LogUtil
import app.util.SupportHelper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.ConfirmationDialog
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.StopsListAdapter
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.jalnoria.eber.refactor.modules.trip.domain.ChangePaymentModeUseCase
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel
import com.jalnoria.eber.refactor.modules.zupper.ZupperWebViewActivity
import com.jalnoria.eber.refactor.utils.DataState
import com.obtafen.lukasdk.Luka
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.util.Timer
import javax.inject.Inject

/**
 * The trip-in-progress screen: the running trip on the map with its driver, route, stops, fare and
 * payment method, and the actions taken while riding (change destination or payment method,
 * emergency SOS, tip, card charge, cancel). The running trip is polled through TripViewModel;
 * cancellation by the driver and the end of the trip send the rider back home.
 *
 * currentTrip and parseContent are filled by TripFragment_MembersInjector on attach.
 */
@AndroidEntryPoint
class TripFragment : Hilt_TripFragment() {

    @Inject
    lateinit var currentTrip: CurrentTrip

    @Inject
    lateinit var parseContent: ResponseHandler

    lateinit var drawerActivity: MainDrawerActivity
    lateinit var binding: FragmentTripBinding

    private val tripViewModel: TripViewModel by viewModels()
    private val providerDetailViewModel: ProviderDetailViewModel by viewModels()

    var googleMap: GoogleMap? = null

    // Dialogs the helper classes of this screen reach through the fragment
    var tipDialog: Dialog? = null
    var sosDialog: TripSosDialog? = null
    var customPaymentDetail: TripStatusPaymentDetailDialog? = null
    var addPaymentDialog: TripPaymentModeDialog? = null
    private var tripCancelDialog: Dialog? = null
    private var statusNotificationDialog: Dialog? = null
    private var sosSuccessDialog: TripSosSuccessDialog? = null

    /** Set while the wait-time countdown runs; WaitTimeCountDownTimer clears it when it ends. */
    var isWaitTimeCountDownTimerStart = false
    private var waitTimeCountDownTimer: WaitTimeCountDownTimer? = null
    private var tripTimer: Timer? = null
    private var sosCountDownTimer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        drawerActivity = context as MainDrawerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tripMapView.onCreate(savedInstanceState)
        binding.tripMapView.getMapAsync { map -> googleMap = map }

        providerDetailViewModel.setSource(tripViewModel.trip) { trip -> trip?.let(TripProviderIdSelector) }
        observeTrip()
        setClickListeners()
        getTripStatus()
    }

    private fun observeTrip() {
        val owner = viewLifecycleOwner
        tripViewModel.runningTrip.observe(owner) { result ->
            if (result == null || result.isLoading) return@observe
            val response = result.payload ?: return@observe
            // The status sent with the running trip tells whether the trip still goes on
            if (!parseContent.applyTripResponse(response)) return@observe
            if (currentTrip.isTripCanceled == 1) {
                TripCanceledNavigateHome(this).invoke()
            }
        }
        tripViewModel.tripNumber.observe(owner) {
            binding.driverDetailLayout.tvTripName.text = it?.toString()
        }
        tripViewModel.serviceTypeName.observe(owner) {
            binding.tripDetailLayout.serviceTypeNameText.text = it?.toString()
            binding.multistopBannerLayout.serviceTypeName.text = it?.toString()
        }
        tripViewModel.tripAmount.observe(owner) {
            binding.tripDetailLayout.tripAmountText.text = it?.toString()
        }
        tripViewModel.tripAmountWithPromo.observe(owner) {
            binding.tripDetailLayout.tripAmountWithPromoText.text = it?.toString()
        }
        tripViewModel.serviceMaxSpace.observe(owner) {
            binding.tripDetailLayout.passengersText.text = it?.toString()
        }
        tripViewModel.serviceLuggage.observe(owner) {
            binding.tripDetailLayout.luggageText.text = it?.toString()
        }
        tripViewModel.isChattingAllowed.observe(owner) {
            binding.driverDetailLayout.btnChat.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        tripViewModel.trip.observe(owner) { trip ->
            trip ?: return@observe
            binding.driverDetailLayout.tvDriverName.text =
                listOfNotNull(trip.providerFirstName, trip.providerLastName).joinToString(" ")
        }
        tripViewModel.changePaymentModeResult.observe(owner) { state ->
            when (state) {
                is DataState.Loading -> AppUtils.showProgressDialog(drawerActivity, getString(R.string.msg_waiting_for_ratting), false, null)
                is DataState.Success -> {
                    AppUtils.hideProgressDialog()
                    getTripStatus()
                }
                else -> {
                    AppUtils.hideProgressDialog()
                    Toast.makeText(drawerActivity, R.string.error_change_payment_method, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.driverDetailLayout.btnCallDriver.setOnClickListener {
            TripWaitForCallDialog(
                drawerActivity,
                getString(R.string.text_call_driver),
                getString(R.string.text_wait_for_call)
            ).show()
        }
        binding.paymentModeLayout.container.setOnClickListener { openPaymentModeDialog(false) }
        binding.targetLocationFab.setOnClickListener { getTripStatus() }
    }

    /** Asks the server for the running trip again; every view observing it is refreshed. */
    fun getTripStatus() {
        tripViewModel.runningTrip.refresh()
    }

    fun setTotalTime(count: Int) {
        currentTrip.setTotalTime(count)
        binding.driverDetailLayout.tvCarColor.tag = count
        binding.driverDetailLayout.tvWaitTimeValue.text = getString(R.string.text_trip_minutes_value, count)
    }

    /** Starts the once-a-minute trip time counter from the given count. */
    fun startTripTimeCounter(count: Int) {
        tripTimer?.cancel()
        tripTimer = Timer().also { it.schedule(TripTimeCounterTask(count, this), 0, 60_000) }
    }

    /**
     * Starts the wait-time countdown; remain is negative while the free wait time still runs.
     */
    fun startWaitTimeCountDown(remain: Int, millisInFuture: Long) {
        if (isWaitTimeCountDownTimerStart) return
        isWaitTimeCountDownTimerStart = true
        binding.driverDetailLayout.llWaitTime.visibility = View.VISIBLE
        waitTimeCountDownTimer = WaitTimeCountDownTimer(remain, millisInFuture, 1000, this).also { it.start() }
    }

    // ----- destination and stops

    /** Opens the map's destination picker for a stop; the picked address is sent to the trip. */
    fun openDestinationSelectDialog(stop: TripDestinationAddress, type: StopsListAdapter.ViewType) {
        if (type != StopsListAdapter.ViewType.DESTINATION_ADDRESS) return
        val dialog = object : ConfirmationDialog(
            drawerActivity,
            getString(R.string.text_destination),
            stop.address,
            getString(R.string.text_yes),
            getString(R.string.text_no)
        ) {
            override fun positiveButton() {
                dismiss()
                tripViewModel.updateDestinationAddress(stop)
            }

            override fun negativeButton() {
                dismiss()
            }
        }
        dialog.show()
    }

    // ----- cancellation

    fun closeTripCancelDialog() {
        tripCancelDialog?.let { if (it.isShowing) it.dismiss() }
        tripCancelDialog = null
    }

    fun closeStatusNotificationDialog() {
        statusNotificationDialog?.let { if (it.isShowing) it.dismiss() }
        statusNotificationDialog = null
    }

    /** Tells the rider support can help after a driver cancelled, with a way to reach it. */
    fun openDialogCancelTripSupport() {
        val dialog = object : ConfirmationDialog(
            drawerActivity,
            getString(R.string.text_trip_cancelled_by_driver),
            getString(R.string.text_contact_support_cancel),
            getString(R.string.text_support),
            getString(R.string.text_close)
        ) {
            override fun positiveButton() {
                dismiss()
                SupportHelper.setContext(drawerActivity)
                SupportHelper.showSupportOptions()
            }

            override fun negativeButton() {
                dismiss()
            }
        }
        dialog.show()
    }

    // ----- payment

    fun openPaymentModeDialog(isCancellationPayment: Boolean) {
        val response = tripViewModel.runningTrip.result ?: return
        addPaymentDialog = TripPaymentModeDialog(
            true,
            true,
            this,
            response,
            drawerActivity,
            drawerActivity,
            getString(R.string.msg_please_select_payment_mode),
            currentTrip.total,
            currentTrip.paymentMode,
            currentTrip.isPromoUsed == 1,
            currentTrip.promoPayment,
            !isCancellationPayment
        ).also { it.show() }
    }

    /** The applied promo does not hold for the picked method: the rider is told it is dropped. */
    fun openPromoVoidDialog(selectedPaymentMode: Int) {
        val dialog = object : ConfirmationDialog(
            drawerActivity,
            getString(R.string.text_promo_void_title),
            getString(R.string.text_promo_void_message),
            getString(R.string.text_yes),
            getString(R.string.text_no)
        ) {
            override fun positiveButton() {
                dismiss()
                tripViewModel.removePromoCode()
                paymentModeChange(selectedPaymentMode, 0, false)
            }

            override fun negativeButton() {
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Sends the new payment mode for the trip. A Luka card (11, or 12 with wallet) is charged once
     * the picked card is found among the customer's cards.
     */
    fun paymentModeChange(selectedPaymentMode: Int, cardId: Int, isCancellationPayment: Boolean) {
        tripViewModel.changePaymentMode(
            ChangePaymentModeUseCase.Arguments(
                paymentMode = selectedPaymentMode,
                userPayCash = if (selectedPaymentMode == 1 || selectedPaymentMode == 6) 1 else 0,
                isAutoPago = isCancellationPayment,
                currentTrip = currentTrip
            )
        )
        if (selectedPaymentMode == 11 || selectedPaymentMode == 12) {
            val lukaCustomerId = drawerActivity.preferenceHelper.lukaCustomerId ?: return
            Luka.api().indexCustomerCardsRequest(lukaCustomerId)
                .onSuccess(CardMatchHandler(cardId.toString(), this, lukaCustomerId))
                .execute(viewLifecycleOwner)
        }
    }

    fun chargeLukaPay(card: CreditCard, lukaCustomerId: String) {
        Luka.api().createPaymentRequest(
            LukaCardPaymentParams(
                lukaCustomerId,
                card,
                currentTrip.total,
                LukaCurrency.USD,
                drawerActivity.preferenceHelper.email ?: ""
            )
        )
            .onProgress(lukaPayProgressHandler)
            .onError(lukaPayErrorHandler)
            .onSuccess { getTripStatus() }
            .execute(viewLifecycleOwner)
    }

    /** Pays the ended trip with the given tip (0 when the tip time ran out). */
    fun payPayment(tip: Double) {
        val json = JSONObject()
        json.put("user_id", drawerActivity.preferenceHelper.userId)
        json.put("token", drawerActivity.preferenceHelper.sessionToken)
        json.put("trip_id", drawerActivity.preferenceHelper.tripId)
        json.put("tip_amount", tip)
        ApiClient.getRetrofit().create(ApiService::class.java)
            .payPayment(ApiClient.toJsonRequestBody(json))
            .enqueue(object : retrofit2.Callback<IsSuccessResponse> {
                override fun onResponse(
                    call: retrofit2.Call<IsSuccessResponse>,
                    response: retrofit2.Response<IsSuccessResponse>
                ) {
                    if (isAdded) getTripStatus()
                }

                override fun onFailure(call: retrofit2.Call<IsSuccessResponse>, t: Throwable) {
                    LogUtil.logThrowable(TripFragment::class.java.simpleName, t)
                }
            })
    }

    /** Shows the detail of a payment made for the trip (its id and the server's message). */
    fun openPaymentDetailDialog(paymentId: String, paymentMessage: String) {
        customPaymentDetail?.dismiss()
        customPaymentDetail =
            TripStatusPaymentDetailDialog(this, drawerActivity, paymentId, paymentMessage).also { it.show() }
    }

    /** Offers a tip for a limited time; without an answer the trip is paid with no tip. */
    fun openTipDialog(seconds: Long) {
        tipDialog = Dialog(drawerActivity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_trip_tip)
            setCancelable(false)
            findViewById<View>(R.id.btnPayTip).setOnClickListener {
                val tip = findViewById<android.widget.EditText>(R.id.etTipAmount).text.toString().toDoubleOrNull() ?: 0.0
                dismiss()
                payPayment(tip)
            }
            show()
        }
        TripTipCountDownTimer(seconds * 1000, 1000, this).start()
    }

    // ----- SOS

    /** Counts down before the emergency SMS goes out by itself; the rider may send or stop it. */
    fun openSosDialog() {
        val timer = TripSosCountDownTimer(SOS_COUNTDOWN_MILLIS, this)
        sosCountDownTimer = timer
        sosDialog = TripSosDialog(
            timer,
            this,
            drawerActivity,
            getString(R.string.text_sos_message),
            getString(R.string.text_send),
            getString(R.string.text_cancel)
        ).also { it.show() }
        timer.start()
    }

    /**
     * Sends the emergency SMS with the rider's position. isFromTimer is true when the countdown
     * ran out without an answer.
     */
    fun sendEmergencySms(isFromTimer: Boolean) {
        val whatsappUrl = StringBuilder(getString(R.string.text_sos_whatsapp_url))
        LocationServices.getFusedLocationProviderClient(drawerActivity).lastLocation
            .addOnSuccessListener { location: Location? ->
                if (!isAdded || location == null) return@addOnSuccessListener
                tripViewModel.sendEmergencySms(location)?.observe(viewLifecycleOwner) { state ->
                    if (state is DataState.Success) {
                        SosResponseHandler(isFromTimer, this, whatsappUrl)(state.data)
                    }
                }
            }
    }

    fun openSosSuccessDialog(whatsappUrl: StringBuilder, isSuccess: Boolean) {
        sosSuccessDialog?.dismiss()
        sosSuccessDialog = TripSosSuccessDialog(
            drawerActivity,
            getString(if (isSuccess) R.string.text_sos_sent else R.string.text_sos_not_sent) +
                "\n" + whatsappUrl
        ).also { it.show() }
    }

    /** The SMS could not go out now: the rider is told to wait for a call from support. */
    fun showNotifyDialog() {
        closeStatusNotificationDialog()
        statusNotificationDialog = TripWaitForCallDialog(
            drawerActivity,
            getString(R.string.text_sos),
            getString(R.string.text_wait_for_call)
        ).also { it.show() }
    }

    // ----- Zupper

    fun onGetZupperSessionInfo(data: ZupperSessionResponseData) {
        val intent = Intent(requireContext(), ZupperWebViewActivity::class.java)
        LocationServices.getFusedLocationProviderClient(drawerActivity).lastLocation
            .addOnCompleteListener { task ->
                ZupperLocationHandler(intent, this, data)(if (task.isSuccessful) task.result else null)
            }
    }

    // ----- map lifecycle

    override fun onResume() {
        super.onResume()
        binding.tripMapView.onResume()
    }

    override fun onPause() {
        binding.tripMapView.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.tripMapView.onLowMemory()
    }

    override fun onDestroyView() {
        tripTimer?.cancel()
        waitTimeCountDownTimer?.cancel()
        sosCountDownTimer?.cancel()
        closeTripCancelDialog()
        closeStatusNotificationDialog()
        binding.tripMapView.onDestroy()
        super.onDestroyView()
    }

    companion object {
        private const val SOS_COUNTDOWN_MILLIS = 5_000L
    }
}
