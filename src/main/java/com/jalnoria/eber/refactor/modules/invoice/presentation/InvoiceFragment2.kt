/*
 * Shows a finished trip's invoice, works out whether its payment is accepted, pending or failed,
 * and leads the rider from payment to rating. The invoice is requested from InvoiceViewModel, and
 * three collectors started in onViewCreated turn its invoice, digital change and submit states
 * into screen updates. A cash trip with paymentStatus 1 then asks whether digital change is
 * active, and the Rate button either opens the change selector or submits the invoice, which ends
 * in the feedback screen. Card trips with paymentStatus 0 are polled every 30 seconds, and
 * paymentStatus 2 brings up a retry or add-card sheet. The digitalChangePaid, firstTime and
 * adapter fields are shared by the collectors, the dialog listeners and the activity-result
 * callbacks.
 */
package com.jalnoria.eber.refactor.modules.invoice.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.InvoiceAdapter
import com.facebook.appevents.AppEventsLogger
import app.api.ResponseHandler
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.MainDrawerActivity.TripSocketListener
import com.jalnoria.eber.PaymentActivity
import com.jalnoria.eber.fragments.CardPaymentBottomSheet
import com.jalnoria.eber.fragments.LoaderDialog
import com.jalnoria.eber.fragments.PaymentReviewDialog
import com.jalnoria.eber.models.datamodels.Invoice
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.datamodels.TripDetailOnSocket
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeActivity
import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel.InvoiceViewModel
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeSelectorDialog
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeSelectorListener
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.IconMessageDialogFragment
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentInvoice2Binding
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.delay
import app.listener.CardPaymentListener
import app.listener.ToolbarListener
import app.util.AppConstants
import app.util.AppUtils
import app.util.GlideUtil
import app.util.LogUtil
import app.util.PushNotificationManager

/**
 * Hilt-injected invoice screen that also receives trip socket updates and card sheet actions, and
 * renders invoice, payment status and change data from InvoiceViewModel.
 */
@AndroidEntryPoint
class InvoiceFragment2 : Hilt_InvoiceFragment2(), TripSocketListener, CardPaymentListener {
    /**
     * Scoped to this fragment; it exposes the loaded invoice, the digital change data, the loading
     * and payment flags, and the three UI state flows collected below.
     */
    private val viewModel: InvoiceViewModel by viewModels()

    /**
     * Set in onCreateView; the binding getter throws if it is read before inflation.
     */
    private var _binding: FragmentInvoice2Binding? = null
    private val binding get() = _binding!!
    private var toolbarListener: ToolbarListener? = null
    /**
     * Kept only so the sheet can be dismissed; showPaymentBottomSheet builds a new instance
     * whenever the old one isn't visible.
     */
    private var paymentBottomSheet: CardPaymentBottomSheet? = null
    /**
     * Assigned only in the single-method branch of setInvoiceData, so for mixed payments it stays
     * uninitialised and reading it would throw.
     */
    private lateinit var paymentModeName: String
    /**
     * Replaced on every setInvoiceData call; while it is still null, addItemToInvoice adds
     * nothing.
     */
    private var adapter: InvoiceAdapter? = null

    /**
     * These three are built in initTripStatusReceiver, called from onViewCreated, which runs
     * before onStart registers them.
     */
    private lateinit var intentFilter: IntentFilter
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var tripStatusReceiver: TripStatusReceiver
    private var loadingBottomSheet: LoaderDialog? = null
    /**
     * Set in onViewCreated; getChangeValue and the km-in-favor callback dereference it with !!, so
     * they need it set first.
     */
    private var currencyFormat: NumberFormat? = null

    /**
     * Becomes true once the change is settled (collector, selector callback or successful
     * DigitalChangeActivity result) and false on any other activity result; while true,
     * validateDigitalChange keeps the selector closed.
     */
    var digitalChangePaid = false

    /**
     * Cleared only by getUserInvoice when it skips a reload for paymentMode 11 or 12. Trace for
     * such a trip: the first socket update passes needLoadingSheet=false, skips and clears this
     * flag; every later update passes true and reloads.
     */
    private var firstTime = true

    /**
     * Asks for the invoice before inflating; this path touches only the loader and the view model,
     * so the missing binding is not read, and the result is handled by the collectors started in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getUserInvoice()
        _binding = FragmentInvoice2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currencyFormat = drawerActivity.currencyHelper.getLocaleCurrencyFormat(context)
        drawerActivity.setToolbarBackgroundWithElevation(false, R.color.color_white, 0)
        drawerActivity.dismissSearchingDialog()
        drawerActivity.setTitleOnToolbar("")

        // Totals and the status button stay hidden until setInvoiceData or a status method shows
        // them.
        binding.tvTotalText.visibility = View.GONE
        binding.tvInvoiceTotal.visibility = View.GONE
        binding.btnPaymentStatus.visibility = View.GONE


        binding.rcvInvoice.layoutManager = LinearLayoutManager(drawerActivity)
        binding.rcvInvoice.isNestedScrollingEnabled = false

        // Both show methods return early while their sheet is already visible, so repeated true
        // values don't stack sheets.
        viewModel.showPaymentSheet.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                showPaymentBottomSheet()
            } else {
                hidePaymentBottomSheet()
            }
        }

        viewModel.showLoadingSheet.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                showLoadingBottomSheet()
            } else {
                hideLoadingBottomSheet()
            }
        }

        // Dereferences invoiceResponse with !!, so a tap before the invoice has loaded throws.
        // When digital change data exists and validateDigitalChange passes, the selector opens
        // instead of submitting; every other case goes through clickRateTrip's payment check.
        binding.btnRate.setOnClickListener {
            if (viewModel.digitalChange.value != null) {
                val trip = viewModel.invoiceResponse.value!!.trip
                val digitalChange = viewModel.digitalChange.value!!

                if (validateDigitalChange(trip, digitalChange.isDigitalChange, digitalChangePaid)) {
                    showDigitalChangeSelector(trip, digitalChange.isMultipleDigitalChange, digitalChange)
                } else {
                    clickRateTrip(trip)
                }
            } else {
                clickRateTrip(viewModel.invoiceResponse.value!!.trip)
            }
        }



        // The receiver objects must exist before onStart registers them. The collectors use
        // launchWhenStarted, so they handle states only while the fragment is at least started.
        initTripStatusReceiver()
        initCollectors()
    }

    /**
     * Only a MainDrawerActivity host becomes the toolbar listener; onCreate runs after this and
     * notifies it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainDrawerActivity) {
            toolbarListener = context
        }
    }

    /**
     * Registers this fragment for socket trip updates on the host and turns off the host's loading
     * state before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawerActivity.setTripSocketListener(this)
        drawerActivity.onLoading(false)
        toolbarListener?.onToolbarReady()
    }

    /**
     * Registration here pairs with unregistration in onStop, so broadcasts reach the receiver only
     * while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        PushNotificationManager.getInstance().register()
        localBroadcastManager.registerReceiver(tripStatusReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()

        localBroadcastManager.unregisterReceiver(tripStatusReceiver)
    }

    /**
     * Reloads only for updated trips while the fragment is visible and payment hasn't been marked
     * successful; !firstTime lets getUserInvoice skip the first card-mode reload.
     */
    override fun onTripSocket(tripDetailOnSocket: TripDetailOnSocket) {
        if (tripDetailOnSocket.isTripUpdated && isVisible) {
            if (viewModel.paymentSuccess.value != true) {
                getUserInvoice(!firstTime)
            }

        }
    }

    /**
     * Card sheet retry: hides the sheet and lets the view model recheck the transaction; the
     * showPaymentSheet observer reopens it if asked.
     */
    override fun onRetry() {
        hidePaymentBottomSheet()
        viewModel.checkTransaction()
    }

    /**
     * Marks the launch as coming from the invoice; the result callback on paymentActivity reopens
     * the payment sheet whatever the result code.
     */
    override fun onAddNewCard() {
        hidePaymentBottomSheet()
        val intent = Intent(drawerActivity, PaymentActivity::class.java)
        intent.putExtra("is_from_invoice", true)
        paymentActivity.launch(intent)
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * The needLoadingSheet flag only controls this early return; every other call shows the loader
     * and requests the invoice.
     */
    private fun getUserInvoice(needLoadingSheet: Boolean = true) {
        if (!needLoadingSheet && (drawerActivity.currentTrip.paymentMode == 11 || drawerActivity.currentTrip.paymentMode == 12)) {
            firstTime = false
            return
        }
        AppUtils.hideLoader()
        AppUtils.showLoader(activity, "", false, null)
        viewModel.getUserInvoice()
    }

    /**
     * Dismisses only a visible sheet; the reference is kept and replaced on the next show.
     */
    fun hideLoadingBottomSheet() {
        if (loadingBottomSheet != null && loadingBottomSheet!!.isVisible) {
            loadingBottomSheet!!.dismiss()
        }
    }

    private fun hidePaymentBottomSheet() {
        if (paymentBottomSheet != null && paymentBottomSheet!!.isVisible) {
            paymentBottomSheet!!.dismiss()
        }
    }

    /**
     * Result of getIsDigitalChangeActive. On a successful response it updates the Rate button
     * text; when the response says isDigitalChange is false but the trip already records a wallet
     * or PagoMovil change, it adds that change row to the invoice and marks it paid.
     */
    private fun initDigitalChangeCollector() {
        lifecycleScope.launchWhenStarted {
            viewModel.uiDigitalChangeState.collect { event ->
                when (event) {
                    is InvoiceViewModel.DigitalChangeUiState.Success -> {
                        // Ties to the fragment lifecycle rather than the view, so the fragment is
                        // checked to still be attached before getString, childFragmentManager or
                        // binding are used.
                        if (!isAdded) return@collect

                        AppUtils.hideLoader()

                        if (event.isDigitalChangeResponse.success) {
                            val trip = viewModel.invoiceResponse.value!!.trip
                            checkTextButton(
                                trip,
                                event.isDigitalChangeResponse.isDigitalChange,
                                digitalChangePaid
                            )
                            if (!event.isDigitalChangeResponse.isDigitalChange) {
                                if (trip.isPaymentDigitalChangeWallet) {
                                    // Formats the change with getChangeValue, which needs
                                    // currencyFormat and a cash payment mode.
                                    val message = getString(
                                        R.string.text_digital_change_km_success,
                                        getChangeValue(trip)
                                    )
                                    IconMessageDialogFragment.newInstance(
                                        R.drawable.ic_green_check,
                                        message
                                    ).show(childFragmentManager, null)
                                    addItemToInvoice(trip, true)
                                } else if (trip.isPaymentDigitalChangePagoMovil) {
                                    addItemToInvoice(trip, false)
                                }
                                digitalChangePaid = true
                            }
                        }
                    }

                    is InvoiceViewModel.DigitalChangeUiState.Error -> {
                        AppUtils.showRequestErrorCode(event.errorCode, context)
                        AppUtils.hideLoader()
                    }

                    is InvoiceViewModel.DigitalChangeUiState.Exception -> {
                        LogUtil.logThrowable("InvoiceFragment", event.exception)
                    }
                }
            }
        }

    }

    /**
     * Builds one extra invoice row titled with the wallet or PagoMovil label and priced with the
     * formatted change, then appends it to the current adapter.
     */
    fun addItemToInvoice(trip: Trip, isDigitalChangePaid: Boolean) {
        val changeValue = getChangeValue(trip)
        val invoice = Invoice().apply {
            title = getString(
                R.string.text_invoice_change,
                getTitleByPaymentMode(isDigitalChangePaid)
            )
            price = changeValue
        }
        adapter?.addInvoice(invoice)
    }

    /**
     * Clones the root's current constraints, pins btnRate's top to tvInvoiceTotal's bottom and
     * applies the result, so the button sits under the visible total in the failed state.
     */
    private fun changeButtonRateConstraints() {
        val constraintLayout = binding.root
        val constraintSet = ConstraintSet()

        constraintSet.clone(constraintLayout)

        // Leaves btnRate's other constraints as they were cloned.
        constraintSet.connect(
            R.id.btnRate,
            ConstraintSet.TOP,
            R.id.tvInvoiceTotal,
            ConstraintSet.BOTTOM,
            0
        )


        constraintSet.applyTo(constraintLayout)

        binding.btnRate.visibility = View.VISIBLE
    }

    /**
     * Shows the tinted cash status container with a 15dp bottom margin; at density 2.625 that is
     * 39.375, truncated to 39 px. The params are set again so the new margin takes effect, and the
     * background must exist because of the !! dereference.
     */
    private fun changeConstraints() {
        val params = binding.clCashContainer.layoutParams as ConstraintLayout.LayoutParams
        val bg = binding.clCashContainer.background
        DrawableCompat.setTint(bg!!, resources.getColor(R.color.ridery_green))
        params.bottomMargin = (15 * resources.displayMetrics.density).toInt()
        binding.clCashContainer.visibility = View.VISIBLE
        binding.clCashContainer.layoutParams = params
        binding.btnRate.visibility = View.VISIBLE
    }

    /**
     * Only ever switches the text to the continue label; resetting it to the rate label is done by
     * the activity result and the km-in-favor callback.
     */
    fun checkTextButton(
        trip: Trip,
        isDigitalChange: Boolean,
        isDigitalChangePaid: Boolean
    ) {
        if (validateDigitalChange(trip, isDigitalChange, isDigitalChangePaid)) {
            binding.btnRate.text = getString(R.string.text_continue_or_next)
        }
    }

    /**
     * Trips in the paymentMode 3 and 4 group or the cash group are blocked until paymentStatus is
     * 1 or 4. Example: mode 1 with status 6 shows the in-review toast, mode 3 with status 0 shows
     * msg_payment_must_approve, and mode 11 always submits.
     */
    private fun clickRateTrip(trip: Trip) {
        if ((isPaymentNorWalletNorCashNorCard(trip) || isPaymentWithCash(trip)) && !isTripPaymentCorrect(
                trip
            )
        ) {
            val message = if (isPaymentWithCash(trip)) {
                if (trip.paymentStatus == 6) R.string.msg_cash_payment_in_review else R.string.msg_cash_payment_must_approve
            } else {
                R.string.msg_payment_must_approve
            }
            AppUtils.showToast(getString(message), context)
        } else {
            userSubmitInvoice(trip)
        }
    }

    private fun initCollectors() {
        initGetInvoiceCollector()
        initDigitalChangeCollector()
        initSubmitInvoiceCollector()
    }

    /**
     * On success it opens feedback for the loaded trip; on a failed response it shows the error
     * code only when the view model reports it isn't loading.
     */
    private fun initSubmitInvoiceCollector() {
        lifecycleScope.launchWhenStarted {
            viewModel.uiSubmitInvoiceState.collect { event ->
                when (event) {
                    is InvoiceViewModel.SubmitInvoiceUiState.Success -> {
                        if (!isAdded) return@collect
                        AppUtils.hideLoader()
                        if (event.submitInvoiceResponse.success) {
                            drawerActivity.showFeedbackFragment(viewModel.invoiceResponse.value!!.trip)
                        } else {

                            if (viewModel.loading.value == false)
                                AppUtils.showErrorCode(
                                    event.submitInvoiceResponse.errorCode,
                                    context
                                )
                        }
                    }

                    is InvoiceViewModel.SubmitInvoiceUiState.Error -> {
                        AppUtils.showRequestErrorCode(event.errorCode, context)
                        AppUtils.hideLoader()
                    }

                    is InvoiceViewModel.SubmitInvoiceUiState.Exception -> {
                        LogUtil.logThrowable("InvoiceFragment", event.exception)
                        AppUtils.hideLoader()
                        AppUtils.showToast(getString(R.string.text_error_unknown), context)
                    }
                }
            }
        }
    }

    /**
     * Handles every invoice load: it renders the data, starts the digital change check for
     * accepted cash trips, drives card polling and the retry sheet, and picks the accepted,
     * pending or failed layout.
     */
    private fun initGetInvoiceCollector() {
        lifecycleScope.launchWhenStarted {
            viewModel.userInvoiceUiState.collect { event ->
                when (event) {
                    is InvoiceViewModel.UserInvoiceUiState.Success -> {
                        if (!isAdded) return@collect

                        AppUtils.hideLoader()
                        if (event.getUserInvoiceResponse.success) {
                            val invoiceResponse = event.getUserInvoiceResponse
                            val trip: Trip = invoiceResponse.trip
                            // Writes the payment mode and fixedPrice into the host's current trip;
                            // fixedPrice, not total, becomes its total.
                            val currentTrip: CurrentTrip = drawerActivity.currentTrip
                            currentTrip.paymentMode = trip.paymentMode
                            currentTrip.total = trip.fixedPrice
                            setInvoiceData(trip, invoiceResponse.tripService)
                            if (trip.paymentStatus == 1 && isPaymentWithCash(trip)) {
                                getIsDigitalChangeActive()
                            }
                            // The collector suspends for the whole 30 s, so newer invoice states
                            // are handled only after the wait. Each reload that still returns
                            // paymentStatus 0 comes back here, giving one request every 30 s.
                            if (isPaymentWithCard(trip) && trip.paymentStatus == 0) {
                                // Card payment still pending: wait, then reload the invoice if nothing changed
                                showLoadingBottomSheet()
                                delay(30000)
                                if (trip.paymentStatus == 0) {
                                    viewModel.getUserInvoice()
                                }
                            } else if (isPaymentWithCard(trip) && trip.paymentStatus == 2) {
                                hideLoadingBottomSheet()
                                if (isPaymentWithCard(trip)) {
                                    showPaymentBottomSheet()
                                }
                            } else if (isPaymentWithCard(trip)) {
                                hideLoadingBottomSheet()
                            }

                            // Card modes never pass personalPaymentWithoutCard, so they always
                            // fall to setPaymentFailed. Example: mode 8 with status 4 is accepted,
                            // mode 1 with status 6 is pending, and mode 11 with status 1 is shown
                            // as failed.
                            if (isTripPaymentCorrect(trip) && personalPaymentWithoutCard(trip)) {
                                setPaymentAccepted(trip)
                            } else if ((trip.paymentStatus == 5 || trip.paymentStatus == 3 || trip.paymentStatus == 0 || trip.paymentStatus == 6) && personalPaymentWithoutCard(
                                    trip
                                )
                            ) {
                                setPaymentPending(trip)
                            } else {
                                setPaymentFailed()
                            }
                        } else {
                            // A failed response shown while nothing is loading sends the user back
                            // to the map.
                            if (viewModel.loading.value == false) {
                                AppUtils.showErrorCode(
                                    event.getUserInvoiceResponse.errorCode,
                                    context
                                )
                                drawerActivity.showMapFragment()
                            }
                        }
                    }

                    is InvoiceViewModel.UserInvoiceUiState.Error -> {
                        AppUtils.showRequestErrorCode(event.errorCode, context)
                        AppUtils.hideLoader()
                    }

                    is InvoiceViewModel.UserInvoiceUiState.Exception -> {
                        LogUtil.logThrowable("InvoiceFragment", event.exception)
                        AppUtils.hideLoader()
                    }
                }
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process; the filter must be
     * built before onStart registers it.
     */
    private fun initTripStatusReceiver() {
        intentFilter = IntentFilter().apply {
            addAction("eber.client.PROVIDER_CREATE_INITIAL_TRIP")
            addAction("eber.client.ACCEPTED")
            addAction("eber.client.PAYMENT_ACCEPT")
        }
        tripStatusReceiver = TripStatusReceiver()
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
    }

    /**
     * Registered at construction, as registerForActivityResult requires; any result, including
     * cancel, reopens the card payment sheet.
     */
    private val paymentActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            showPaymentBottomSheet()
        }

    /**
     * A success code marks the change paid and adds a row labelled wallet when CHANGE_BY_WALLET is
     * true, otherwise PagoMovil. Any other code clears the flag, so the next Rate tap opens the
     * selector again.
     */
    private val digitalChangeActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == DigitalChangeActivity.RESULT_SUCCESS_CODE) {
                digitalChangePaid = true
                binding.btnRate.setText(R.string.text_rate_trip)
                val isDigitalTransfer =
                    result.data?.getBooleanExtra("CHANGE_BY_WALLET", false) ?: false
                val trip = viewModel.invoiceResponse.value!!.trip

                addItemToInvoice(trip, isDigitalTransfer)
            } else {
                digitalChangePaid = false
                binding.btnRate.setText(R.string.text_continue_or_next)
            }
        }

    /**
     * && binds tighter than ||, so this is mode 3, or mode 4 when isAutoPago isn't 1.
     */
    private fun isPaymentNorWalletNorCashNorCard(trip: Trip) =
        trip.paymentMode == 3 ||
                trip.paymentMode == 4 && trip.isAutoPago != 1


    private fun isPaymentWithCard(trip: Trip) =
        trip.paymentMode == 11 || trip.paymentMode == 12

    private fun isPaymentWithCash(trip: Trip) =
        (trip.paymentMode == 1 || trip.paymentMode == 6)

    /**
     * paymentStatus 1 or 4 counts as paid for the checks in clickRateTrip and the invoice
     * collector.
     */
    private fun isTripPaymentCorrect(trip: Trip) =
        trip.paymentStatus == 1 || trip.paymentStatus == 4

    /**
     * Every group outside the card modes: modes 3 and 4 as above, mode 8, mode 9 without
     * isAutoPago 1, and cash modes 1 and 6.
     */
    private fun personalPaymentWithoutCard(trip: Trip) =
        isPaymentNorWalletNorCashNorCard(trip) || trip.paymentMode == 8 || ((trip.paymentMode == 9) && (trip.isAutoPago != 1)) || isPaymentWithCash(
            trip
        )

    /**
     * Copies provider and trip figures into the current trip objects, fills the header, the
     * payment method, distance, time and totals, and rebuilds the invoice list, so rows added
     * before by addItemToInvoice are replaced. typeItem must not be null, since it is dereferenced
     * with !!.
     */
    fun setInvoiceData(trip: Trip, typeItem: ServiceType?) {
        val unit = AppUtils.getUnitName(drawerActivity, trip.unit)
        val currentTrip = drawerActivity.currentTrip
        currentTrip.providerFirstName = trip.providerFirstName
        currentTrip.providerLastName = trip.providerLastName
        currentTrip.isFavouriteProvider = trip.isFavouriteProvider
        val multipleSize = 200
        // Loads a 200x200 image cropped to a circle, with the car placeholder shown while it loads
        // and on error.
        GlideUtil.with(requireContext())
            .load(AppConstants.storageUrl + trip.typeimage)
            .override(multipleSize, multipleSize)
            .placeholder(R.drawable.car_placeholder)
            .error(R.drawable.car_placeholder)
            .circleCrop()
            .into(binding.ivServiceType)

        CurrentTrip.getInstance().time = trip.totalTime
        CurrentTrip.getInstance().distance = trip.totalDistance
        CurrentTrip.getInstance().unit = trip.unit
        CurrentTrip.getInstance().isTip = trip.isIsTip

        binding.tvTripNumber.text = if (trip.isMultiStop) {
            getString(R.string.text_multistop_trip_id, trip.uniqueId)
        } else {
            getString(R.string.text_trip, trip.uniqueId)
        }
        binding.tvServiceType.text = typeItem!!.serviceTypeName

        val paymentMode = trip.paymentMode

        // Mixed methods use the two-icon layout in setMixedPaymentMethod; otherwise a single icon
        // and name are shown.
        val paymentMethod = PaymentMethodHelper.resolve(paymentMode)
        if (!paymentMethod.isMixed) {
            binding.ivPaymentImage.setImageResource(paymentMethod.iconRes)
            paymentModeName = paymentMethod.getText(requireContext())
            binding.tvPaymentWith.text = paymentModeName
        } else {
            setMixedPaymentMethod(paymentMethod)
        }
        binding.tvInvoiceDistance.text =
            String.format(
                getString(R.string.text_invoice_distance),
                ResponseHandler.getInstance().priceFormat.format(trip.totalDistance),
                unit
            )
        binding.tvInvoiceTripTime.text = String.format(
            getString(R.string.text_invoice_trip_time),
            ResponseHandler.getInstance().priceFormat.format(
                trip.totalTime
            ),
            getString(R.string.text_unit_mins)
        )

        // With currencyFormat still null, both texts are set to null.
        binding.tvInvoiceTotal.text = currencyFormat?.format(trip.total)
        binding.tvInvoiceTotalCash.text = currencyFormat?.format(trip.total)
        binding.tvInvoiceTotal.visibility = View.VISIBLE
        binding.tvTotalText.visibility = View.VISIBLE

        val invoiceListItems = drawerActivity.parseContent.buildInvoiceList(
            drawerActivity, trip, typeItem, currencyFormat
        )


        adapter = InvoiceAdapter(invoiceListItems)
        binding.rcvInvoice.adapter = adapter

        // Only paymentStatus 1 shows Rate here; the status methods called after this may show it
        // again.
        if (trip.paymentStatus != 1) {
            binding.btnRate.visibility = View.GONE
        } else {
            binding.btnRate.visibility = View.VISIBLE
        }
    }

    /**
     * Switches to the two-icon layout: ic_km always comes first and the resolved method's icon
     * second.
     */
    private fun setMixedPaymentMethod(paymentMethod: PaymentMethodHelper.PaymentMethod) {
        binding.ivPaymentImage.visibility = View.GONE
        binding.ivPaymentMethod1.visibility = View.VISIBLE
        binding.ivPaymentMethod2.visibility = View.VISIBLE
        binding.ivDivider.visibility = View.VISIBLE
        binding.tvPaymentMethod.visibility = View.VISIBLE

        binding.tvPaymentMethod.text = getString(R.string.text_mixed_payment_mode)

        binding.ivPaymentMethod1.setImageResource(R.drawable.ic_km)

        binding.ivPaymentMethod2.setImageResource(paymentMethod.iconRes)
        binding.tvPaymentWith.text = paymentMethod.getText(requireContext())
    }

    /**
     * The comparison is an exact Double equality: total 12.5 with walletPayment 12.5 only hides
     * the status button; any difference hides the totals and shows the verified container through
     * changeConstraints.
     */
    fun setPaymentAccepted(trip: Trip) {

        if (trip.total == trip.walletPayment) {
            binding.btnPaymentStatus.visibility = View.GONE
        } else {
            binding.tvTotalText.visibility = View.GONE
            binding.tvInvoiceTotal.visibility = View.GONE
            binding.tvPaymentStatus.text = getString(R.string.text_payment_verified)
            changeConstraints()
        }

    }

    /**
     * Hides every status view, shows the total and re-anchors Rate under it.
     */
    fun setPaymentFailed() {

        binding.clCashContainer.visibility = View.GONE
        binding.btnPaymentStatus.visibility = View.GONE
        binding.tvCashPayment.visibility = View.GONE
        binding.tvTotalText.visibility = View.VISIBLE
        binding.tvInvoiceTotal.visibility = View.VISIBLE
        changeButtonRateConstraints()
    }

    /**
     * When total equals walletPayment nothing but the status button changes. Otherwise
     * paymentStatus 6 opens the review dialog on a yellow container, and statuses 5, 3 and 0 get a
     * red container.
     */
    fun setPaymentPending(trip: Trip) {


        if (trip.total == trip.walletPayment) {
            binding.btnPaymentStatus.visibility = View.GONE
        } else {
            binding.tvTotalText.visibility = View.GONE
            binding.tvInvoiceTotal.visibility = View.GONE

            if (trip.paymentStatus == 6) {
                PaymentReviewDialog.newInstance().show(childFragmentManager, TAG)
                binding.clCashContainer.visibility = View.VISIBLE
                val wrappedDrawable = binding.clCashContainer.background
                DrawableCompat.setTint(wrappedDrawable!!, resources.getColor(R.color.ridery_yellow))
                binding.clCashContainer.background = wrappedDrawable
                binding.tvPaymentStatus.text = getString(R.string.text_payment_in_review)
            } else {
                binding.tvCashPayment.visibility = View.GONE
                binding.btnPaymentStatus.visibility = View.GONE
                binding.clCashContainer.visibility = View.VISIBLE
                val wrappedDrawable = binding.clCashContainer.background
                DrawableCompat.setTint(wrappedDrawable!!, resources.getColor(R.color.ridery_red))
                binding.clCashContainer.background = wrappedDrawable
                binding.btnPaymentStatus.text = resources.getString(R.string.text_zelle_payment_failed)
                binding.btnPaymentStatus.setBackgroundColor(Color.parseColor("#FF0000"))
            }
        }

    }

    /**
     * Acts only while the host isn't finishing and the fragment is attached; PAYMENT_ACCEPT shows
     * the accepted container.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!activity!!.isFinishing && isAdded) {
                when (intent.action) {
                    "eber.client.PAYMENT_ACCEPT" -> {
                        changeConstraints()
                    }

                    "eber.client.ACTION_DRIVER_SENT_TRIP_REQUEST" -> {
                        drawerActivity.showMapFragment()
                    }
                }
            }
        }
    }

    /**
     * Rounds the unpaid cash to cents: userPayCash 10.0 and cashPayment 3.333 give 6.667, times
     * 100 is 666.7, rounded to 667, giving 6.67.
     */
    private fun showDigitalChangeSelector(
        trip: Trip,
        isMultipleDigitalChange: Boolean,
        digitalChange: IsDigitalChangeResponse
    ) {
        val tripId = trip.id
        val totalPayCash: Double = Math.round((trip.userPayCash - trip.cashPayment) * 100.0).toDouble() / 100
        val isTransactionFee: Boolean = digitalChange.isTransactionFee
        val transactionFee: Float = digitalChange.transactionFee
        val needAddDocument = digitalChange.needAddDocument


        // The km path settles the change here, while the PagoMovil path hands off to
        // DigitalChangeActivity, whose result is handled by digitalChangeActivity.
        val listener = object : DigitalChangeSelectorListener {
            override fun getChangeOnKmInFavor(total: Double) {
                val message = getString(
                    R.string.text_digital_change_km_success,
                    currencyFormat!!.format(total)
                )
                IconMessageDialogFragment.newInstance(
                    R.drawable.ic_green_check,
                    message
                ).show(childFragmentManager, null)

                digitalChangePaid = true
                addItemToInvoice(trip, true)
                binding.btnRate.text = getString(R.string.text_rate_trip)

            }

            override fun getChangeOnPagoMovil(documentType: String, documentNumber: String) {
                // Uses the stored document when none needs to be added, and the user's input
                // otherwise.
                val document =
                    if (!digitalChange.needAddDocument) digitalChange.documentType else documentType

                val number =
                    if (!digitalChange.needAddDocument) digitalChange.documentNumber else documentNumber

                // Recomputes the same cent-rounded amount as totalPayCash.
                digitalChangeActivity.launch(
                    DigitalChangeActivity.getIntent(
                        requireContext(),
                        Math.round((trip.userPayCash - trip.cashPayment) * 100.0).toDouble() / 100,
                        trip.bolivaresCurrencyRate,
                        trip.id,
                        digitalChange.transactionFee,
                        isMultipleDigitalChange,
                        document,
                        number,
                        digitalChange.needAddDocument
                    )
                )
            }
        }

        val labelPayWith = getString(R.string.text_msg_enter_your_data)

        val labelDigitalChange = getString(R.string.text_enter_your_data)

        DigitalChangeSelectorDialog(
            tripId,
            totalPayCash,
            isTransactionFee,
            transactionFee,
            isMultipleDigitalChange,
            needAddDocument,
            listener,
            labelPayWith,
            0,
            labelDigitalChange
        ).show(childFragmentManager, null)
    }



    /**
     * Creates a fresh non-cancelable loader unless one is already visible, so polling doesn't
     * stack loaders.
     */
    fun showLoadingBottomSheet() {
        if ((loadingBottomSheet != null) && (loadingBottomSheet!!.isVisible)) {
            return
        }
        loadingBottomSheet = LoaderDialog.newInstance()
        loadingBottomSheet!!.isCancelable = false
        loadingBottomSheet!!.show(
            childFragmentManager, TAG
        )
    }

    /**
     * Same pattern as the loader: non-cancelable, with this fragment as the CardPaymentListener.
     */
    fun showPaymentBottomSheet() {
        if ((paymentBottomSheet != null) && (paymentBottomSheet!!.isVisible)) {
            return
        }
        paymentBottomSheet = CardPaymentBottomSheet.create(this)
        paymentBottomSheet!!.isCancelable = false
        paymentBottomSheet!!.show(
            childFragmentManager, TAG
        )
    }

    /**
     * Logs a purchase of trip.total in US dollars with the app events logger before the submit
     * request; the result arrives in initSubmitInvoiceCollector.
     */
    private fun userSubmitInvoice(trip: Trip) {
        val logger = AppEventsLogger.newLogger(
            requireContext()
        )

        val currency =
            Currency.getInstance(Locale.US)
        logger.logPurchase(
            BigDecimal.valueOf(trip.total),
            currency
        )
        AppUtils.showLoadingDialog(drawerActivity, "Submit invoice", false, null)
        viewModel.userSubmitInvoice()
    }

    /**
     * Its result is handled by initDigitalChangeCollector, which also hides this loader on success
     * or error.
     */
    fun getIsDigitalChangeActive() {
        AppUtils.hideLoader()
        AppUtils.showLoader(activity, "", false, null)
        viewModel.isDigitalChangeActive()
    }

    private fun getTitleByPaymentMode(isDigitalChangePaid: Boolean): String {
        return if (isDigitalChangePaid) getString(R.string.text_invoice_wallet) else getString(R.string.text_pago_movil)
    }

    /**
     * Builds BigDecimal from Double.toString so the decimal form is used rather than the binary
     * expansion. Mode 1 subtracts total and mode 6 subtracts cashPayment; example: finalPayCash
     * 20.0 minus total 17.35 gives 2.65 before formatting. The callers here reach this only after
     * a cash check.
     */
    fun getChangeValue(trip: Trip): String {
        val finalPayCash = BigDecimal(
            java.lang.Double.toString(trip.finalPayCash)
        )
        val userChangePayment =
            when (trip.paymentMode) {
                6 -> BigDecimal(
                    java.lang.Double.toString(
                        trip.cashPayment
                    )
                )

                1 -> BigDecimal(
                    java.lang.Double.toString(
                        trip.total
                    )
                )

                else -> null
            }
        return currencyFormat!!.format(
            finalPayCash.subtract(userChangePayment)
                .toString().toDouble()
        )
    }

    /**
     * All must hold: cash mode, paymentStatus 1, more cash handed over than charged, change
     * reported active, not yet paid here, and no change already recorded on the trip. Example:
     * cashPayment 8 with userPayCash 10 passes that test, while equal values fail it.
     */
    private fun validateDigitalChange(
        trip: Trip,
        isDigitalChange: Boolean,
        isDigitalChangePaid: Boolean
    ): Boolean {
        return isPaymentWithCash(trip) &&
                trip.paymentStatus == 1 &&
                trip.cashPayment < trip.userPayCash &&
                isDigitalChange &&
                !isDigitalChangePaid &&
                !trip.isPaymentDigitalChangePagoMovil &&
                !trip.isPaymentDigitalChangeWallet
    }
}
