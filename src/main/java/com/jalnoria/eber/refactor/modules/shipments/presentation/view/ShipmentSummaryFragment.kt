/*
 * Shows a read-only summary of a shipment form held in an activity-scoped ShipmentViewModel and
 * drives the request, cancel and refund flow from it. In onViewCreated, four view-model flows are
 * collected while the view is started. uiState opens or closes the searching-driver sheet, reports
 * errors, or finishes the host activity with a result. isShipmentCreationActive enables or
 * disables the continue button, shipmentFormState refills every summary field, and
 * cancelShipmentUiState handles cancellation results. The searching sheet and the cancel
 * confirmation are kept in fields, so each can be dismissed from other handlers and guarded
 * against being shown twice.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.payment.models2.PaymentManager
import app.ui.binding.ShipmentSummaryBinding
import app.util.AmplitudeEventHelper
import app.util.AppUtils
import app.util.LogUtil
import app.util.PreferenceHelper
import app.util.SupportHelper
import com.amplitude.core.events.EventOptions
import com.amplitude.core.events.Identify
import com.amplitude.core.events.Plan
import com.amplitude.core.events.Revenue
import com.bumptech.glide.Glide
import com.jalnoria.eber.Ridery
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.fragments.PaymentChoiceDialog
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.models.responsemodels.CancelDataResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter.loadImage
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter.loadImageLocal
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentType
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel.CancelShipmentUiState
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel.ShipmentSummaryUiState
import com.jalnoria.eber.refactor.utils.customviews.SearchingDriverBottomSheet
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.DecimalFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class ShipmentSummaryFragment : Hilt_ShipmentSummaryFragment() {

    /**
     * Backing field for the view binding, assigned in onCreateView.
     */
    private var _binding: ShipmentSummaryBinding? = null
    /**
     * The `!!` throws if this is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so requireContext is first called when a handler reads a preference, after the
     * fragment is attached.
     */
    private val preferences by lazy {
        PreferenceHelper.getInstance(requireContext())
    }

    /**
     * Assigned in onViewCreated before any collector starts. It carries the latest price and
     * payment method from the form so the Trip_Requested event can report them; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var amplitudeEventHelper: AmplitudeEventHelper

    /**
     * Scoped to the activity, so form and UI state are shared with the other fragments hosted by
     * the same activity.
     */
    private val viewModel: ShipmentViewModel by activityViewModels()
    private var refundDialog: PaymentChoiceDialog? = null
    /**
     * Kept so closedConfirmDialog can dismiss it and confirmCancelTrip can skip building a second
     * one while it is showing.
     */
    private var cancelShipmentDialog: IconButtonDialog? = null
    /**
     * Kept so several uiState branches and the refund dialog can dismiss the same searching sheet.
     */
    var lookingForDriverDialog: SearchingDriverBottomSheet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = ShipmentSummaryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Singleton read for the pickup and destination addresses used by both the tracking event
        // and the summary fields.
        val addressUtils = AddressUtils.instance

        // The callback is enabled and tied to the view lifecycle, and its body is empty. A system
        // back press is therefore consumed and does nothing while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )

        // Runs here so it has happened before showNoDriverMessage can call
        // SupportHelper.showSupportOptions.
        SupportHelper.setContext(requireActivity())

        amplitudeEventHelper = AmplitudeEventHelper()

        // The block suspends while the view is below STARTED and is cancelled when the view is
        // destroyed. The three launchIn(this) calls start child coroutines that collect
        // concurrently. The final collect suspends the block itself, so it has to stay last or the
        // flows after it would never be collected.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.onEach { uiState ->
                when (uiState) {
                    ShipmentSummaryUiState.CloseRequestTripDialog -> lookingForDriverDialog?.dismiss()
                    is ShipmentSummaryUiState.OpenRequestTripDialog -> {
                        // Before the event is tracked, sends the tracker an identify, a group
                        // assignment, a group identify and a revenue entry, all with fixed values.
                        val tracker = Ridery.getTracker()
                        val eventOptions = EventOptions().apply {
                            plan = Plan("Trip_Requested")
                        }
                        tracker.identify(
                            Identify()
                                .set("user-platform", "android")
                                .set("custom-properties", "Trip_Requested"),
                            eventOptions
                        )
                        tracker.setGroup(
                            "group-TRIP_REQUESTED",
                            "android-kotlin-TRIP_REQUESTED"
                        )
                        tracker.groupIdentify(
                            "group-TRIP_REQUESTED",
                            "android-kotlin-TRIP_REQUESTED",
                            Identify()
                                .set("key", "Trip_Requested")
                        )
                        tracker.revenue(
                            Revenue().apply { productId = "com.company.TRIP_REQUESTED" }
                        )
                        // Only track is wrapped. A failure is printed and the branch continues, so
                        // the searching sheet still opens and the trip id is still saved.
                        try {
                            tracker.track(
                                "Trip_Requested", mapOf(
                                    "screen_name" to "ShipmentSummaryFragment.kt",
                                    "city" to preferences.city,
                                    "user_id" to preferences.userId,
                                    "fleet_type" to "Envios",
                                    "trip_id" to uiState.tripId,
                                    "pickup" to addressUtils.pickup.address,
                                    "destination" to addressUtils.destinationAddress,
                                    "price" to amplitudeEventHelper.price,
                                    "payment_method" to amplitudeEventHelper.paymentMethod
                                ),
                                eventOptions
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // openTripDialog returns early if a sheet is already showing, so a
                        // repeated emission does not stack sheets.
                        openTripDialog(uiState.tripId)
                        preferences.tripId = uiState.tripId
                    }

                    is ShipmentSummaryUiState.Error -> {
                        // The message is compared as a string first. Any other message is parsed
                        // as an integer error code for showErrorCode.
                        if (uiState.msg == "1312") {
                            AppUtils.showMessage(
                                getString(
                                    R.string.text_pending_authentication
                                ),
                                requireContext()
                            )
                        } else AppUtils.showErrorCode(uiState.msg.toInt(), requireContext())
                    }

                    ShipmentSummaryUiState.Idle -> {
                        // Do nothing
                    }

                    is ShipmentSummaryUiState.NavigateToTripFragment -> {
                        // Stores the trip id, clears pending trip data and closes both dialogs,
                        // then finishes the host activity with RESULT_OK. The extras tell the
                        // caller that the shipment was created and whether its payment was
                        // prepaid.
                        preferences.tripId = uiState.tripId
                        preferences.setPendingTripData("")
                        lookingForDriverDialog?.dismiss()
                        closedConfirmDialog()

                        val intent = Intent()
                        intent.putExtra("shipment_created", true)
                        intent.putExtra(
                            "shipment_was_paid",
                            viewModel.shipmentFormState.value.isPaymentPrepaid()
                        )
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }

                    // No driver was found. The button is relabelled, and clearing
                    // isShipmentCreationActive re-enables it through the collector below, so
                    // pressing it calls createShipmentFunc again.
                    ShipmentSummaryUiState.OpenRequestAgainDialog -> {
                        lookingForDriverDialog?.dismiss()
                        binding.continueButton.text =
                            getString(R.string.text_btn_try_again)
                        viewModel.isShipmentCreationActive.getAndUpdate { false }
                        closedConfirmDialog()
                        showNoDriverMessage()
                    }

                    is ShipmentSummaryUiState.ScheduledShipmentCreated -> {
                        // Clears the task and starts HomeActivity with the schedule flag set.
                        goToHomeActivity(true)
                    }

                    is ShipmentSummaryUiState.ErrorFromCode -> {
                        // Code 381 shows a message with the wallet balance and returns from this
                        // emission only, leaving the searching sheet as it is. Every other code
                        // dismisses the sheet first.
                        if (uiState.code == 381) {
                            AppUtils.showMessage(
                                getString(
                                    R.string.error_code_381,
                                    preferences.walletBalance
                                ),
                                requireContext()
                            )
                            return@onEach
                        }
                        lookingForDriverDialog?.dismiss()
                        AppUtils.showErrorCode(uiState.code, requireContext())
                    }

                    // The picture upload states are shown by PackageDescriptionFragment.
                    ShipmentSummaryUiState.ErrorUploaded,
                    ShipmentSummaryUiState.UploadingPicture,
                    ShipmentSummaryUiState.SuccessUploaded -> Unit
                }
            }.launchIn(this)
            // Keeps the continue button disabled while a creation is in progress, so repeated taps
            // do not send duplicate create requests.
            viewModel.isShipmentCreationActive.onEach { isActive ->
                binding.continueButton.setEnabled(!isActive)
            }.launchIn(this)
            // Each form emission overwrites every summary field, so the view always reflects the
            // latest form rather than accumulating text.
            viewModel.shipmentFormState.onEach { shipmentForm ->
                amplitudeEventHelper.price = shipmentForm.tripAmount
                amplitudeEventHelper.paymentMethod =
                    getString(shipmentForm.paymentTypeString)

                binding.serviceTypeName.text = shipmentForm.serviceType?.typename
                binding.serviceTypeImage.loadImage(shipmentForm.serviceType?.typeDetails?.typeImageUrl)

                // For Sender, the signed-in user from preferences is the sender and the form's
                // name and phone belong to the receiver. Any other type swaps those roles, while
                // pickup, destination and both instruction fields are filled the same way in both
                // branches.
                when (shipmentForm.shipmentType) {
                    ShipmentType.Sender -> {
                        binding.pickUpField.text = Html.fromHtml(
                            getString(
                                R.string.text_shipment_pick_up_label,
                                addressUtils.pickup.address
                            )
                        )
                        binding.senderField.text = Html.fromHtml(
                            getString(
                                R.string.text_sender_label,
                                "${preferences.firstName} ${preferences.lastName}"
                            )
                        )
                        binding.phoneNumberField.text = Html.fromHtml(
                            getString(
                                R.string.text_phone_number_label,
                                "${preferences.countryPhoneCode}${preferences.phoneNumber}"
                            )
                        )
                        binding.instructionsField.text = Html.fromHtml(
                            getString(
                                R.string.text_instructions_at_the_origin,
                                shipmentForm.senderInstructions
                            )
                        )
                        binding.destinationField.text = Html.fromHtml(
                            getString(
                                R.string.text_shipment_destination_label,
                                addressUtils.destinationAddress
                            )
                        )
                        binding.receiverField.text = Html.fromHtml(
                            getString(
                                R.string.text_receiver_label,
                                shipmentForm.name
                            )
                        )
                        binding.receiverPhoneNumberField.text = Html.fromHtml(
                            getString(
                                R.string.text_receiver_phone_number_label,
                                "${shipmentForm.phoneNumberPrefix}${shipmentForm.phoneNumber}"
                            )
                        )
                        binding.destinationInstructionsField.text = Html.fromHtml(
                            getString(
                                R.string.text_instructions_at_the_destination_shipment,
                                shipmentForm.recipientInstructions
                            )
                        )
                    }

                    else -> {
                        binding.pickUpField.text = Html.fromHtml(
                            getString(
                                R.string.text_shipment_pick_up_label,
                                addressUtils.pickup.address
                            )
                        )
                        binding.senderField.text =
                            Html.fromHtml(getString(R.string.text_sender_label, shipmentForm.name))
                        binding.phoneNumberField.text = Html.fromHtml(
                            getString(
                                R.string.text_phone_number_label,
                                "${shipmentForm.phoneNumberPrefix}${shipmentForm.phoneNumber}"
                            )
                        )
                        binding.instructionsField.text = Html.fromHtml(
                            getString(
                                R.string.text_instructions_at_the_origin,
                                shipmentForm.senderInstructions
                            )
                        )
                        binding.destinationField.text = Html.fromHtml(
                            getString(
                                R.string.text_shipment_destination_label,
                                addressUtils.destinationAddress
                            )
                        )
                        binding.receiverField.text = Html.fromHtml(
                            getString(
                                R.string.text_receiver_label,
                                "${preferences.firstName} ${preferences.lastName}"
                            )
                        )
                        binding.receiverPhoneNumberField.text = Html.fromHtml(
                            getString(
                                R.string.text_receiver_phone_number_label,
                                "${preferences.countryPhoneCode}${preferences.phoneNumber}"
                            )
                        )
                        binding.destinationInstructionsField.text = Html.fromHtml(
                            getString(
                                R.string.text_instructions_at_the_destination_shipment,
                                shipmentForm.recipientInstructions
                            )
                        )
                    }
                }
                // The package picture comes from the locally stored URI in the form, not from a
                // URL.
                binding.uploadImageFrame.loadImageLocal(shipmentForm.packageImageUri)
                binding.packageDescription.text = Html.fromHtml(
                    getString(
                        R.string.text_package_description_label,
                        shipmentForm.packageDescription
                    )
                )
                // DecimalFormat "#0.00" always shows two decimals and no grouping. For example,
                // 0.5 becomes "$ 0.50" and 1234.5 becomes "$ 1234.50".
                binding.amount.text =
                    "$ ${DecimalFormat("#0.00").format(shipmentForm.tripAmount)}"
                binding.paymentMethodField.text = getString(shipmentForm.paymentTypeString)

                // A value of 1 shows the signed-in user's full name as payer. Any other value
                // shows the form's name.
                when (shipmentForm.whoPais) {
                    1 -> binding.whoPaisField.text =
                        "${preferences.firstName} ${preferences.lastName}"

                    else -> binding.whoPaisField.text = shipmentForm.name
                }

                // The section is only made visible here. When the shipment is not scheduled, it
                // keeps whatever visibility the layout gives it.
                if (shipmentForm.isSchedule) {
                    binding.scheduleShipmentSection.visibility = View.VISIBLE

                    val calendar: Calendar = Calendar.getInstance()

                    calendar.timeInMillis = shipmentForm.startTime
                    // startTime is formatted directly as epoch milliseconds, using the device's
                    // default locale and time zone. "dd MMMM yyyy" gives the full month name, and
                    // "hh:mm a" gives a 12-hour time with an AM/PM marker.
                    val dateFormat: Format = SimpleDateFormat("dd MMMM yyyy")
                    val timeFormat: Format = SimpleDateFormat("hh:mm a")
                    val dateString: String = dateFormat.format(shipmentForm.startTime)
                    val timeString: String = timeFormat.format(shipmentForm.startTime)

                    binding.scheduleDate.text =
                        getString(R.string.text_shipment_date, dateString)
                    binding.scheduleTime.text =
                        getString(R.string.text_shipment_time, timeString)
                }
            }.launchIn(this)
            // This collect suspends the launched block until it is cancelled, which is why it
            // comes after the launchIn calls.
            viewModel.cancelShipmentUiState.collect { cancellationState ->
                when (cancellationState) {
                    is CancelShipmentUiState.Success -> {
                        // Only this branch checks isAdded before touching dialogs, because the
                        // result can arrive after the fragment is detached.
                        if (isAdded) {
                            AppUtils.hideProgressDialog()
                            // When the response is not successful, the only effect is hiding the
                            // progress dialog. On success, a refund offer is shown if one applies;
                            // otherwise the searching sheet is closed.
                            if (cancellationState.cancelShipmentResponse.success) {
                                val cancelData =
                                    cancellationState.cancelShipmentResponse.data

                                if (cancelData != null && cancelData.applyRefund)
                                    showRefundMessage(cancelData)
                                else {
                                    lookingForDriverDialog?.dismiss()
                                }
                            }
                        }
                    }

                    is CancelShipmentUiState.Error -> {
                        // Shows the cancel error for the returned code, then hides the progress
                        // dialog that confirmCancelTrip opened.
                        AppUtils.showCancelError(cancellationState.errorCode, context)
                        AppUtils.hideProgressDialog()
                    }

                    is CancelShipmentUiState.Exception -> {
                        // The exception is only logged; the user sees the progress dialog
                        // disappear with no message.
                        LogUtil.logThrowable(
                            "RefundHistoryFragment",
                            cancellationState.exception
                        )
                        AppUtils.hideProgressDialog()
                    }
                }
            }
        }

        // Starts creation. The outcome arrives through the uiState collector, not as a return
        // value.
        binding.continueButton.setOnClickListener {
            viewModel.createShipmentFunc()
        }

        // Clears pending trip data and, when the form holds a yuno transaction, submits it through
        // PaymentManager. It then navigates home regardless of the callback outcome.
        binding.cancel.setOnClickListener {
            preferences.setPendingTripData("")

            val yunoTransaction =
                viewModel.shipmentFormState.value.yunoTransaction
            if (yunoTransaction != null) {
                PaymentManager
                    .submitTransaction(
                        yunoTransaction,
                        object : PaymentManager.ResultCallback {
                            override fun onSuccess(paymentId: String) {
                            }

                            override fun onError(error: String) {
                            }
                        })
            }

            goToHomeActivity(false)
        }
    }

    //region bindings
    @BindingAdapter("imageRes")
    fun ImageView.loadRect(bitmap: Bitmap?) {
        // Loads the bitmap into this ImageView with Glide, center-cropped; the parameter accepts
        // null.
        Glide.with(context)
            .load(bitmap)
            .centerCrop()
            .into(this)
    }

    @BindingAdapter("imageRes")
    fun ImageView.loadUrl(url: String?) {
        // Same as loadRect, but loads from a URL string.
        Glide.with(context)
            .load(url)
            .centerCrop()
            .into(this)
    }
    //endregion
    //region open trip dialog
    private fun confirmCancelTrip(tripId: String) {
        // Returns if a confirmation is already showing, so repeated cancel taps do not stack
        // dialogs.
        if (cancelShipmentDialog != null && cancelShipmentDialog!!.isShowing) {
            return
        }
        // The text_no button runs the cancel listener, which closes the dialog, shows progress and
        // asks the view model to cancel the trip, with the result coming back through
        // cancelShipmentUiState. The text_yes button reopens the searching sheet and then closes
        // this dialog.
        cancelShipmentDialog = IconButtonDialog(this).apply {
            setCancelable(false)
            setSecondaryImage(BottomSheetMessageType.Warning)
            setTitle(R.string.trip_cancel_confirm)
            setPrimaryButtonText(R.string.text_yes)
            setCancelButtonText(R.string.text_no)
            setCancelListener {
                closedConfirmDialog()

                AppUtils.showProgressDialog(
                    activity,
                    "",
                    false,
                    null
                )
                viewModel.cancelTrip(tripId)
            }
            setPrimaryListener {
                openTripDialog(tripId)
                closedConfirmDialog()
            }
        }
        // Showing a dialog on a finishing activity is skipped, so nothing is attached to a closing
        // window.
        if (!requireActivity().isFinishing) {
            cancelShipmentDialog?.show()
        }
    }

    /**
     * Returns if a sheet is already showing; otherwise a new sheet replaces the stored reference.
     */
    private fun openTripDialog(tripId: String) {
        if (lookingForDriverDialog != null && lookingForDriverDialog!!.isShowing()
        ) {
            return
        }
        lookingForDriverDialog = SearchingDriverBottomSheet(this, preferences.imagePublicity)
        // Cancelling the sheet opens the confirmation for the same trip id rather than cancelling
        // immediately.
        lookingForDriverDialog!!.onCancel = Runnable {
            confirmCancelTrip(
                tripId
            )
        }
        if (!requireActivity().isFinishing) lookingForDriverDialog!!.show()

    }

    /**
     * This dialog is not stored, so it cannot be dismissed from elsewhere. Its button opens the
     * support options and then closes the dialog.
     */
    private fun showNoDriverMessage() {
        SingleButtonDialog(this).apply {
            setTitle(getString(R.string.msg_no_driver))
            setMessageText(getString(R.string.msg_no_driver_content))
            setMessageColor(R.color.color_black)
            setButtonText(getString(R.string.text_support))
            fillButtonWidth()
            setButtonIcon(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.icon_drawer_support
                )
            )
            setCloseListener {
                SupportHelper.showSupportOptions()

                it.dismiss()
            }
        }.also {
            it.show()
        }
    }

    private fun showRefundMessage(cancelData: CancelDataResponse?) {
        // Non-cancelable. Its cancel listener closes both this dialog and the searching sheet,
        // leaving the user on the summary. The primary listener returns the cancel data to the
        // caller through goToRefundFragment.
        refundDialog = PaymentChoiceDialog(this).apply {
            setImage(BottomSheetMessageType.Cancellation)
            setCancelable(false)
            setTitle(R.string.refund_title)
            setBodyText(R.string.refund_sub_title)
            setPrimaryButtonText(R.string.refund_to_km)
            setSecondaryButtonText(R.string.text_pago_movil)
            setCancelListener {
                it.dismiss()

                lookingForDriverDialog?.dismiss()
            }
            setPrimaryListener {
                it.dismiss()

                goToRefundFragment(cancelData)
            }
        }

        // As with the other dialogs, nothing is shown once the activity is finishing.
        if (!requireActivity().isFinishing) {
            refundDialog?.show()
        }
    }
    //endregion
    //region navigation
    fun goToHomeActivity(isScheduled: Boolean) {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the current task, including the host of this
        // fragment, and starts HomeActivity as its new root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (isScheduled) {
            intent.putExtra("schedule_booking_created", true)
        }
        startActivity(intent)
    }

    /**
     * Finishes the host with RESULT_OK and shipment_created set to false. The cancel data is
     * passed so the caller can handle the refund.
     */
    fun goToRefundFragment(cancelData: CancelDataResponse?) {
        preferences.setPendingTripData("")

        lookingForDriverDialog?.dismiss()

        val intent = Intent()
        intent.putExtra("shipment_created", false)
        intent.putExtra(
            "shipment_was_paid",
            viewModel.shipmentFormState.value.isPaymentPrepaid()
        )
        intent.putExtra("CancelDataResponse", cancelData)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }
    //endregion
    //region dialogs utils
    private fun closedConfirmDialog() {
        // The reference is nulled after dismissing, so the next confirmCancelTrip builds a fresh
        // dialog. If the dialog is not showing, the reference is left unchanged.
        if (cancelShipmentDialog != null && cancelShipmentDialog!!.isShowing) {
            cancelShipmentDialog!!.dismiss()
            cancelShipmentDialog = null
        }
    }
    //endregion
}
