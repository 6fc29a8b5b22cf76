/*
 * Runs the mobile payment form as a Hilt fragment, either to recharge the wallet or to pay a trip,
 * and sends each edit of phone prefix, phone, date, bank and reference to MobilePaymentViewModel
 * as a MobileFormEvent; the view model's valid flag turns the continue button on. Continue calls
 * verifyPayment, and the one uiState LiveData then sends each state to a dialog: loading, success,
 * a timed retry, rejection sheets or the automatic mobile payment dialogs. The bank account to pay
 * into loads behind skeleton placeholders. onViewCreated builds the local broadcast receiver, and
 * onStart and onStop register and unregister it; it asks for the user settings again.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.adapter.BankListAdapter

import app.api.ResponseHandler

import com.bumptech.glide.Glide
import com.jalnoria.eber.PaymentActivity
import com.jalnoria.eber.components.MyFontButton
import com.jalnoria.eber.components.MyFontTextView
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.fragments.TwoButtonDialog
import com.jalnoria.eber.models.datamodels.BankList
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccount
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobileFormEvent
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel
import com.jalnoria.eber.refactor.utils.Tooltip
import com.jalnoria.eber.refactor.utils.addChartToIndex
import com.jalnoria.eber.refactor.utils.getRawBankList
import com.jalnoria.eber.refactor.utils.dialog.BankDialog
import com.jalnoria.eber.refactor.utils.dialog.DateDialog
import com.jalnoria.eber.refactor.utils.dialog.LoadingDialog
import com.jalnoria.eber.refactor.utils.dialog.MobilePaymentBanksInfoDialog
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog
import com.faltenreich.skeletonlayout.Skeleton
import com.ridery.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.MobilePaymentDialogBinding

import app.util.AppUtils
import app.util.PreferenceHelper
import app.util.SupportHelper
import app.util.underlineText

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class MobilePaymentDialog : Hilt_MobilePaymentDialog() {

    /**
     * Lazy because requireContext only works once the fragment is attached; the first read must
     * come after that.
     */
    internal val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }
    /**
     * Navigation arguments that choose the flow: isRecharge, isWalletSelected, isFromMapFragment,
     * the bolivares text shown, the amount sent back in the result, and paymentMobileAutomaticFlow
     * for the receiver.
     */
    internal val args by navArgs<MobilePaymentDialogArgs>()
    /**
     * Shared trip singleton; only its estimatedFareTotal is read here, to work out the amount to
     * pay.
     */
    private val currentTrip = CurrentTrip.getInstance()
    /**
     * Scoped to this fragment, so its form state lasts as long as this screen does.
     */
    internal val viewModel: MobilePaymentViewModel by viewModels()
    /**
     * Scoped to the host activity, so the isChangePaymentMode, isShipment and isTowing flags come
     * from other screens of the same activity.
     */
    private val paymentViewModel: PaymentMethodViewModel by activityViewModels()
    private var _binding: MobilePaymentDialogBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: ArrayAdapter<String>
    private val parseContent = ResponseHandler.getInstance()
    /**
     * Choices for the phone prefix dropdown; the last entry is preselected and sent to the view
     * model in onViewCreated.
     */
    private val phonePrefixList = arrayOf("0424", "0414", "0412", "0416", "0426")
    private var calendar: Calendar? = null
    private var countryList: Array<NewCountry>? = null
    private var countryListStr: Array<String>? = null
    private var bankDialog: Dialog? = null
    private var bankList: java.util.ArrayList<BankList>? = null
    private var confirmPaymentDialog: Dialog? = null
    private var bankAdapter: BankListAdapter? = null
    /**
     * Trip amount sent to the view model when the flow is not a recharge; it stays 0.0 for
     * recharges.
     */
    private var amount = 0.0
    /**
     * Holds the one loading dialog that openLoadingDialog, showDialog and the result handlers
     * share, so each of them can dismiss whichever one is showing.
     */
    private var loadingDialog: LoadingDialog? = null
    private var infoDialog: SimpleDialog? = null
    lateinit var ivLoading: ImageView
    lateinit var tvTitle: MyFontTextView
    lateinit var tvTitle1: MyFontTextView
    lateinit var tvSubTitle: MyFontTextView
    lateinit var btnAccept: MyFontButton
    lateinit var ivStatus: ImageView
    lateinit var btnContinue: MyFontButton
    private var mobilePaymentDialog: TwoButtonDialog? = null
    /**
     * Pending retry timer; the Retrying state replaces it and onDestroy cancels it.
     */
    private var retryTimer: Timer? = null

    /**
     * Null until initTripStatusReceiver runs, so the safe calls in onStart and onStop skip
     * registration before then.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    private lateinit var intentFilter: IntentFilter
    private var tripStatusReceiver: TripStatusReceiver? = null

    private lateinit var skeleton: Skeleton

    private lateinit var skeletonLogo: Skeleton

    /**
     * The response handler gets the application context so its priceFormat can be used later in
     * getMessage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseContent.attachContext(requireActivity().applicationContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = MobilePaymentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With the safe call, a null manager skips the whole call, so tripStatusReceiver!! is only
        // evaluated once initTripStatusReceiver has set it in onViewCreated, which runs before
        // onStart.
        localBroadcastManager?.registerReceiver(tripStatusReceiver!!, intentFilter)

        val appVersion =
            AppUtils.getAppVersion(requireContext())
        // User settings are requested every time the fragment starts, which lets a pending
        // automatic payment show up again on return to the screen.
        viewModel.getUserSettingDetail(appVersion, "android")
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so broadcasts are only handled while the
        // fragment is started.
        localBroadcastManager?.unregisterReceiver(tripStatusReceiver!!)
    }

    override fun onDestroy() {
        // Cancels a scheduled verifyPayment(true) so it cannot fire after the fragment is gone.
        retryTimer?.cancel()
        retryTimer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets the flow type before any form event is sent.
        viewModel.isRecharge = args.isRecharge
        // For a trip payment the amount is the fare minus the wallet balance when the wallet is
        // also used; for example a fare of 10.0 with wallet 3.5 gives 6.5, and without the wallet
        // it gives 10.0.
        if (!args.isRecharge) {
            amount = if (args.isWalletSelected) {
                currentTrip.estimatedFareTotal - preferenceHelper.wallet.toDouble()
            } else {
                currentTrip.estimatedFareTotal
            }
            viewModel.onFormChanged(MobileFormEvent.AmountChanged(amount))
        }
        // Fades the selected bank label from alpha 0 to 1 over 300 ms, only when
        // contentIfNotHandled returns a value for the event.
        viewModel.bankSelected.observe(viewLifecycleOwner) { hasSelected ->
            hasSelected.contentIfNotHandled?.let {
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 300
                animator.addUpdateListener { valueAnimator ->
                    binding.bankSelectedLabelText.alpha = valueAnimator.animatedValue as Float
                }
                animator.start()
            }
        }

        // A recharge leaves through the activity's back handling; a trip payment only pops this
        // destination off the navigation stack.
        binding.backButton.setOnClickListener {
            if (args.isRecharge) {
                requireActivity().onBackPressed()
            } else {
                findNavController().popBackStack()
            }
        }

        adapter =
            ArrayAdapter(requireContext(), R.layout.spinner_item, phonePrefixList)
        // The adapter holds the fixed prefixes, so a dropdown position maps straight to
        // phonePrefixList.
        binding.phonePrefixSpinner.setAdapter(adapter)
        val phonePrefix = phonePrefixList.last()
        // Passing false as the filter flag shows the default prefix without filtering the dropdown
        // down to that one entry.
        binding.phonePrefixSpinner.setText(phonePrefix, false)

        viewModel.onFormChanged(
            MobileFormEvent.PhonePrefixChanged(phonePrefix),
        )

        // Tapping the shown phone number copies it with the display spaces taken out, so the
        // pasted value is digits only.
        binding.phoneNumberText.setOnClickListener {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "Phone Number",
                binding.phoneNumberText.text.toString().replace(" ", ""),
            )
            clipboard.setPrimaryClip(clip)

            Toast.makeText(
                requireContext(),
                getString(R.string.text_copied),
                Toast.LENGTH_SHORT,
            ).show()
        }

        // Copies the RIF without its first two displayed characters, so a shown value like
        // "X-1234" is copied as "1234"; a text shorter than two characters makes substring throw.
        binding.rifText.setOnClickListener {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "RIF",
                binding.rifText.text.toString().substring(2),
            )
            clipboard.setPrimaryClip(clip)

            Toast.makeText(
                requireContext(),
                getString(R.string.text_copied),
                Toast.LENGTH_SHORT,
            ).show()
        }

        calendar = Calendar.getInstance()
        // Today is formatted twice: dd/MM/yyyy in the device locale for the field, and yyyy-MM-dd
        // in Locale.US for the view model, so the stored value never depends on locale digits.
        val today = Calendar.getInstance().time
        val displayDate = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault(),
        ).format(today)
        val isoDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.US,
        ).format(today)

        // The form starts with today's date already sent to the view model, so the user does not
        // have to open the picker.
        viewModel.onFormChanged(MobileFormEvent.DateChanged(isoDate))
        binding.dateInputText.setText(displayDate)
        binding.dateInputText.setOnClickListener {
            openDatePickerDialog()
        }

        // Tapping the prefix field opens its dropdown rather than a keyboard.
        binding.phonePrefixSpinner.setOnClickListener {
            binding.phonePrefixSpinner.showDropDown()
        }

        // Focus is dropped at once, so the field never keeps focus; clearing it raises a
        // focus-loss call, which opens the dropdown again.
        binding.phonePrefixSpinner.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.phonePrefixSpinner.clearFocus()
            }

            binding.phonePrefixSpinner.showDropDown()
        }

        // The tapped position picks the prefix from the same array the adapter shows.
        binding.phonePrefixSpinner.setOnItemClickListener { _, _, position, _ ->
            val selectedPrefix = phonePrefixList[position]

            viewModel.onFormChanged(
                MobileFormEvent.PhonePrefixChanged(selectedPrefix),
            )
        }

        // The bolivares argument is shown exactly as it was passed, with no formatting here.
        binding.amountText.setText(args.bolivares)
        bankList = requireContext().getRawBankList()
        // Bank choice goes through openBankSelection, which sends both name and code to the view
        // model.
        binding.bankInputText.setOnClickListener {
            openBankSelection()
        }

        // Each edit sends the full reference text after the change, so the view model always holds
        // the current field value.
        binding.referenceInput.addTextChangedListener(object :
            android.text.TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(text: android.text.Editable?) {
                text?.let {
                    viewModel.onFormChanged(MobileFormEvent.ReferenceChanged(it.toString()))
                }
            }
        })

        // Same as the reference watcher: the full phone text is sent after every change.
        binding.phoneInput.addTextChangedListener(object :
            android.text.TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(text: android.text.Editable?) {
                text?.let {
                    viewModel.onFormChanged(MobileFormEvent.PhoneChanged(it.toString()))
                }
            }
        })

        // The continue button follows the view model's validity, so it stays off until the form
        // events make the form valid.
        viewModel.valid.observe(viewLifecycleOwner) {
            binding.continueButton.isEnabled = it!!
        }

        // false marks a verification the user started; the retry timer calls verifyPayment(true).
        binding.continueButton.setOnClickListener {
            viewModel.verifyPayment(false)
        }

        // Each state is handled once through contentIfNotHandled, so going back to the view does
        // not replay old dialogs.
        viewModel.uiState.observe(viewLifecycleOwner) { resource ->
            resource.contentIfNotHandled?.let {
                when (it) {
                    is MobilePaymentViewModel.MobilePaymentUiState.Loading -> {
                        openLoadingDialog()
                    }

                    is MobilePaymentViewModel.MobilePaymentUiState.Success -> {
                        val amount = if (args.isWalletSelected) {
                            currentTrip.estimatedFareTotal - preferenceHelper.wallet.toDouble()
                        } else {
                            currentTrip.estimatedFareTotal
                        }
                        amount.toString()
                        // The loading dialog closes before any success dialog opens, so the two
                        // never stack.
                        loadingDialog?.dismiss()
                        // A recharge saves the new wallet balance in preferences before the
                        // success message and the timed move to PaymentActivity.
                        if (args.isRecharge) {
                            preferenceHelper.setWalletAmount(it.data.walletAmount)
                            goToWallet(it)
                        } else {
                            // When the payment mode is being changed, the approved bolivar amount
                            // is shown and accepting goes back to PaymentActivity rather than
                            // finishing with a result.
                            if (paymentViewModel.isChangePaymentMode) {
                                SimpleDialog(
                                    iconSubtitle = R.drawable.ic_green_check,
                                    subtitle = getString(
                                        R.string.text_payment_approval_BS,
                                        it.data.walletAmountBs,
                                    ),
                                    acceptMessage = getString(R.string.text_accept),
                                    acceptCallback = {
                                        goToAddPaymentActivity(true, false)
                                    },
                                    isRecharge = args.isRecharge,
                                ).show(childFragmentManager, null)
                            } else {
                                val successMessage =
                                    getString(R.string.text_trip_payment_success)
                                // The note that the trip will begin is left out for shipments and
                                // towing; the dialog then gets a null message1.
                                val subTitleMessage = if (
                                    !paymentViewModel.isShipment &&
                                    !paymentViewModel.isTowing
                                ) {
                                    getString(R.string.text_trip_will_begin)
                                } else {
                                    null
                                }
                                val message = getString(R.string.text_accept)
                                // Both accept and dismiss get the fragment and the success state
                                // through action objects, so closing the dialog either way still
                                // leads on with the response.
                                SimpleDialog(
                                    title = successMessage,
                                    message1 = subTitleMessage,
                                    acceptMessage = message,
                                    acceptCallback = SetDataAndFinishAction(this, it),
                                    iconTitle = R.drawable.ic_green_check,
                                    dismissCallback = SetDataAndFinishAltAction(this, it),
                                ).show(childFragmentManager, null)
                            }
                        }
                    }

                    MobilePaymentViewModel.MobilePaymentUiState.Retrying -> {
                        // Each Retrying state replaces any pending retry with one
                        // verifyPayment(true) 30 000 ms later on a new Timer's own thread. The
                        // timer is cancelled when the fragment is destroyed.
                        retryTimer?.cancel()
                        retryTimer = Timer()
                        retryTimer?.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    viewModel.verifyPayment(true)
                                }
                            },
                            30000,
                        )
                    }

                    is MobilePaymentViewModel.MobilePaymentUiState.AmountNotEnough -> {
                        // The dialog formats it.data into the message; the empty listener means
                        // accept only closes it.
                        showInfoDialog(
                            message = getString(
                                R.string.text_payment_approval_USD,
                                it.data,
                            ),
                            title = getString(R.string.text_zelle_ubii_amount_not_enough),
                            icon = R.drawable.ic_warning,
                        ) {}
                    }

                    // Unlike AlreadyUse, this rejection adds a body telling the user to choose
                    // another payment method.
                    MobilePaymentViewModel.MobilePaymentUiState.NotValid -> {
                        val title = getString(
                            R.string.text_payment_reject_705_1,
                        )
                        val message = getString(
                            R.string.text_select_another_payment_method,
                        )
                        showErrorBottomSheet(title, message)
                    }

                    MobilePaymentViewModel.MobilePaymentUiState.AlreadyUse -> {
                        val title = getString(
                            R.string.text_payment_reject_704_1,
                        )
                        showErrorBottomSheet(title)
                    }

                    is MobilePaymentViewModel.MobilePaymentUiState.SuccessOpenDialogPushPaymentMobileAuto -> {
                        // Arriving from the map fragment skips the automatic payment dialog
                        // entirely; otherwise the pending transaction is saved to preferences
                        // before the dialog is shown.
                        if (!args.isFromMapFragment) {
                            setPendingBankTransaction(it.data)
                            openDialogPushPaymentMobileAuto(it.data)
                        }
                    }

                    is MobilePaymentViewModel.MobilePaymentUiState.SuccessGoToMapFragment -> {
                        // walletAmount is a string here, which openDialogSuccessPaymentMobileAuto
                        // parses to a Double.
                        openDialogSuccessPaymentMobileAuto(it.data.walletAmount)
                    }

                    MobilePaymentViewModel.MobilePaymentUiState.WarningReportedPaymentMobileAuto -> {
                        openDialogWarningReportedPaymentMobileAuto()
                    }

                    MobilePaymentViewModel.MobilePaymentUiState.ErrorReportedPaymentMobileAuto -> {
                        openDialogErrorReportedPaymentMobileAuto()
                    }
                }
            }
        }

        // Placeholders stay up until the first bank account value arrives; then the real views are
        // shown and filled.
        viewModel.bankAccountData.observe(viewLifecycleOwner) {
            hideSkeleton()
            setBankData(it!!)
        }

        // The skeleton fields must be set before showSkeleton, which uses them, and before
        // bankAccountData can deliver and call hideSkeleton.
        skeleton = binding.skeletonView
        skeletonLogo = binding.skeletonLogo

        showSkeleton()
        viewModel.getBankData()
        // Runs last in onViewCreated but before onStart, which registers the receiver built here.
        initTripStatusReceiver()
    }

    /**
     * Shows one loading dialog at a time: while the saved one is still added to the fragment
     * manager, further Loading states do nothing.
     */
    fun openLoadingDialog() {
        if (loadingDialog?.isAdded == true) {
            return
        }
        LoadingDialog(
            title = getString(R.string.text_wait_for_payment_approval),
            hideLoading = false,
        ).apply {
            show(this@MobilePaymentDialog.childFragmentManager, null)
            loadingDialog = this
        }
    }

    /**
     * The picker callback sends the ISO date to the view model and shows dd/MM/yyyy; both formats
     * here use Locale.US, unlike the device-locale display set at start.
     */
    private fun openDatePickerDialog() {
        DateDialog { date ->
            val displayDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            viewModel.onFormChanged(MobileFormEvent.DateChanged(isoDateFormat.format(date.time)))

            binding.dateInputText.setText(displayDateFormat.format(date.time))
        }.show(childFragmentManager, null)
    }

    /**
     * Takes over the shared loading dialog slot with a LoadingDialog that has an accept button;
     * text wins over title for the subtitle, and a null listener leaves the accept action empty.
     */
    fun showDialog(
        message: String? = null,
        text: String? = null,
        title: String? = null,
        positiveText: String? = getString(R.string.text_accept),
        icon: Int = R.drawable.ic_green_check,
        listener: (() -> Unit)? = null,
    ) {
        loadingDialog?.dismiss()
        LoadingDialog(
            title = message,
            subtitle = text ?: title,
            acceptMsg = positiveText,
            acceptCallback = listener,
            iconTop = icon,
        ).apply {
            show(this@MobilePaymentDialog.childFragmentManager, null)
            loadingDialog = this
        }
    }

    /**
     * The arguments are mapped crosswise: message becomes the dialog title, text the subtitle and
     * title the message1; any open loading dialog is closed first.
     */
    fun showInfoDialog(
        message: String? = null,
        text: String? = null,
        title: String? = null,
        isRecharge: Boolean = false,
        icon: Int = R.drawable.ic_error_red_x,
        listener: (() -> Unit)? = null,
    ) {
        loadingDialog?.dismiss()
        SimpleDialog(
            iconTitle = icon,
            title = message,
            subtitle = text,
            message1 = title,
            acceptMessage = getString(R.string.text_accept),
            acceptCallback = listener,
        ).apply {
            show(this@MobilePaymentDialog.childFragmentManager, null)
            infoDialog = this
        }
    }

    /**
     * Returns the trip payment result to the calling activity and finishes it; paymentType is 9
     * when the wallet is selected and 4 otherwise, and amount and estTotal both carry args.amount.
     */
    internal fun setDataAndFinish(response: AddWalletWithPagoMovilResponse) {
        val intent = Intent()
        intent.putExtra("isPaymentWallet", args.isWalletSelected)
        intent.putExtra("estWallet", response.estWalletPayment.toDouble())
        intent.putExtra(
            "paymentType",
            if (args.isWalletSelected) 9 else 4,
        )
        intent.putExtra("isFromMapFragment", args.isFromMapFragment)
        intent.putExtra("userPayCash", 0)
        intent.putExtra("isPagoMovilAutomatedSelected", true)
        intent.putExtra("amount", args.amount.toDouble())
        intent.putExtra("estTotal", args.amount.toDouble())
        // The bank transaction id from the response goes under the isBeforeRequestService key.
        intent.putExtra("isBeforeRequestService", response.bankTransactionId)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Shows the recharge success with the formatted new wallet amount; the dialog has no accept
     * callback, so leaving the screen depends on the timer below.
     */
    private fun goToWallet(state: MobilePaymentViewModel.MobilePaymentUiState.Success) {
        val message = getMessage(state.data.walletAmount.toDouble())
        SimpleDialog(
            title = message,
            acceptCallback = null,
            isRecharge = args.isRecharge,
            acceptMessage = getString(R.string.text_accept),
            iconTitle = R.drawable.ic_green_check,
        ).show(childFragmentManager, null)

        // After 5000 ms, opens PaymentActivity on the main thread if the fragment is still added,
        // whether or not the success dialog was closed.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    if (isAdded) {
                        goToAddPaymentActivity(true, false)
                    }
                }
            }
        }, 5000)
    }

    /**
     * CLEAR_TOP with NEW_TASK brings PaymentActivity forward and removes activities above an
     * existing instance; the two extras say which add-wallet flow it came from.
     */
    private fun goToAddPaymentActivity(isPago: Boolean, isZelle: Boolean) {
        val intent = Intent(requireActivity(), PaymentActivity::class.java)
        intent.putExtra("is_from_add_wallet_pago", isPago)
        intent.putExtra("is_from_add_wallet_zelle", isZelle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

        // Slide animation applied to the change of screen that startActivity just began.
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
        )
    }

    /**
     * Builds a two-part message, success text, a blank line, then the recharge text; for example
     * 25.0 fills the recharge string with priceFormat's rendering of 25.0.
     */
    private fun getMessage(amount: Double): String {
        return String.format(
            "%s \n\n %s",
            getString(R.string.text_success_payment),
            getString(R.string.text_recharge, parseContent.priceFormat.format(amount)),
        )
    }

    /**
     * Fills the destination account with separators added for display (a space at index 4 of the
     * phone, a dash at index 1 of the RIF); the copy handlers strip them again.
     */
    private fun setBankData(account: BankAccount) {
        binding.phoneNumberText.text =
            account.phoneNumber.addChartToIndex(' ', 4)
        binding.rifText.text =
            account.rif.addChartToIndex('-', 1)
        binding.bankText.text = account.bankName
        Glide.with(requireContext())
            .load(account.bankLogo)
            .into(binding.bankLogoImage)

        setMoreBanksInfoView()
    }

    /**
     * Does something only when the server flag in preferences allows more banks: it relabels the
     * field, makes the bank name and arrow open the banks info dialog, and underlines the name.
     */
    private fun setMoreBanksInfoView() {
        val showMoreBanksServer = preferenceHelper.showMoreBanks
        if (showMoreBanksServer) {
            binding.bankLabelText.text = resources.getString(R.string.text_banks)
            binding.moreBanksArrowImage.visibility = View.VISIBLE
            binding.bankText.setOnClickListener { openShowMoreBanksInfoDialog() }
            binding.moreBanksArrowImage.setOnClickListener { openShowMoreBanksInfoDialog() }
            binding.bankText.underlineText(color = Color.parseColor("#000421"), paddingUP = 3)
            val tooltipCount: Int = preferenceHelper.getTooltipCount()
            // The tooltip counter is kept in preferences and increased each time the tooltip
            // shows, so it shows at most five times in total: a count of 4 shows it and becomes 5,
            // after which it no longer appears.
            if (tooltipCount < 5) {
                preferenceHelper.incrementTooltipCount()
                Tooltip().showRideryTooltip(
                    binding.actionView,
                    binding.bankText,
                    resources.getString(R.string.mobile_payment_show_more_banks_tooltp),
                    object : Tooltip.TooltipActions {
                        override fun onTooltipClicked() {
                            // Tapping the tooltip hides the view that holds it.
                            binding.actionView.visibility = View.GONE
                        }
                    },
                )
            }
        }
    }

    private fun openShowMoreBanksInfoDialog() {
        MobilePaymentBanksInfoDialog().show(childFragmentManager, null)
    }

    /**
     * Turns the real account views back on and swaps the skeletons for the original layout.
     */
    private fun hideSkeleton() {
        binding.phoneNumberText.visibility = View.VISIBLE
        binding.rifText.visibility = View.VISIBLE
        binding.bankText.visibility = View.VISIBLE
        skeleton.showOriginal()
        skeletonLogo.showOriginal()
    }

    /**
     * INVISIBLE rather than GONE keeps the layout the same size while the skeletons stand in for
     * the account data.
     */
    private fun showSkeleton() {
        binding.phoneNumberText.visibility = View.INVISIBLE
        binding.rifText.visibility = View.INVISIBLE
        binding.bankText.visibility = View.INVISIBLE
        skeleton.showSkeleton()
        skeletonLogo.showSkeleton()
    }

    /**
     * Builds the filter, the receiver and the manager; nothing is registered here, onStart does
     * that.
     */
    private fun initTripStatusReceiver() {
        intentFilter = IntentFilter()
        intentFilter.addAction("eber.provider.ACTION_PAYMENT_MOBILE_AUTO")

        tripStatusReceiver = TripStatusReceiver()

        localBroadcastManager =
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
    }

    /**
     * Created only when no dialog exists yet, and the field is never cleared, so this dialog shows
     * at most once per fragment instance. It needs pendingBankTransaction with date, hour,
     * reference, amountBs and id all set, or the !! operators throw.
     */
    private fun openDialogPushPaymentMobileAuto(data: GetUserSettingDetailResponse) {
        if (mobilePaymentDialog == null) {
            mobilePaymentDialog = TwoButtonDialog(requireContext(), viewLifecycleOwner)
            mobilePaymentDialog?.setCancelable(false)
            mobilePaymentDialog?.setImage(BottomSheetMessageType.PaymentMobileAuto)
            mobilePaymentDialog?.setTitle(R.string.payment_mobile_auto_title)
            mobilePaymentDialog?.setNoteText(R.string.payment_mobile_auto_sub_title)
            mobilePaymentDialog?.setHeadingText(R.string.payment_mobile_auto_date)
            mobilePaymentDialog?.setHeadingText(
                data
                    .userSetting
                    ?.pendingBankTransaction
                    ?.date!! + ' ' + data.userSetting!!.pendingBankTransaction!!.hour!!,
            )
            mobilePaymentDialog?.setSubtitleText(R.string.payment_mobile_auto_ref)
            mobilePaymentDialog?.setSubtitleText(data.userSetting?.pendingBankTransaction?.reference!!)
            mobilePaymentDialog?.setBodyText(R.string.payment_mobile_auto_amount)
            mobilePaymentDialog?.setBodyText("Bs ${data.userSetting?.pendingBankTransaction?.amountBs!!}")
            mobilePaymentDialog?.setContent(R.string.payment_mobile_auto_content)
            mobilePaymentDialog?.setPrimaryButtonText(R.string.text_accept)
            mobilePaymentDialog?.setCancelButtonText(R.string.payment_mobile_auto_decide_later)
            // The accept button verifies the automatic payment with the full settings response.
            mobilePaymentDialog?.setPrimaryListener {
                it.dismiss()
                viewModel.verifyPaymentPagoAuto(data)
            }
            // The "decide later" button skips the automatic payment for the pending transaction id.
            mobilePaymentDialog?.setCancelListener {
                it.dismiss()
                viewModel.skipAutomaticPayment(
                    data.userSetting?.pendingBankTransaction?.id!!,
                )
            }
            mobilePaymentDialog?.show()
        }
    }

    /**
     * Closes any loading dialog and shows a success sheet the user cannot dismiss; amount must
     * parse as a Double, and closing goes to PaymentActivity.
     */
    private fun openDialogSuccessPaymentMobileAuto(amount: String) {
        loadingDialog?.dismiss()
        val dialog = SingleButtonDialog(this)
        dialog.setCancelable(false)
        dialog.setImage(BottomSheetMessageType.Success)
        dialog.setTitle(getMessage(amount.toDouble()))
        dialog.setButtonText(R.string.text_close)
        dialog.setCloseListener {
            goToAddPaymentActivity(true, false)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same flow as the success sheet but with a warning image and text; the only way out is the
     * close button, which opens PaymentActivity.
     */
    private fun openDialogWarningReportedPaymentMobileAuto() {
        loadingDialog?.dismiss()
        val dialog = SingleButtonDialog(this)
        dialog.setCancelable(false)
        dialog.setImage(BottomSheetMessageType.Warning)
        dialog.setTitle(R.string.payment_mobile_auto_warning)
        dialog.setButtonText(R.string.text_close)
        dialog.setCloseListener {
            goToAddPaymentActivity(true, false)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * This sheet stays cancelable, and its retry button runs the activity's back handling instead
     * of calling verification again.
     */
    private fun openDialogErrorReportedPaymentMobileAuto() {
        loadingDialog?.dismiss()
        val dialog = SingleButtonDialog(this)
        dialog.setImage(BottomSheetMessageType.Error)
        dialog.setTitle(R.string.payment_mobile_auto_error)
        dialog.setButtonText(R.string.payment_mobile_auto_retry)
        dialog.setCloseListener {
            requireActivity().onBackPressed()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Both buttons also close any open loading dialog; the primary button opens the support
     * options first. message is optional, so AlreadyUse shows only a title.
     */
    private fun showErrorBottomSheet(title: String, message: String? = null) {
        val dialog = IconButtonDialog(this)
        dialog.setSecondaryImage(BottomSheetMessageType.Error)
        dialog.setTitle(title)
        if (message != null) {
            dialog.setBodyText(message)
        }
        dialog.setCancelable(false)
        dialog.setPrimaryButtonText(R.string.text_support)
        dialog.setCancelButtonText(R.string.text_accept)
        dialog.setCancelButtonIcon(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.icon_drawer_support,
            ),
        )

        dialog.setCancelListener {
            loadingDialog?.dismiss()
            it.dismiss()
        }

        dialog.setPrimaryListener {
            SupportHelper.showSupportOptions()
            loadingDialog?.dismiss()
            it.dismiss()
        }
        dialog.show()
    }

    /**
     * The chosen bank's name and code go to the view model, and the field shows only the name.
     */
    private fun openBankSelection() {
        BankDialog { bank ->

            viewModel.onFormChanged(
                MobileFormEvent.BankChanged(bank.bankName, bank.bankCode),
            )

            binding.bankInputText.setText(bank.bankName)
        }.show(childFragmentManager, null)
    }

    /**
     * Copies each pending transaction field into preferences, storing an empty string when a
     * field, the transaction or the user setting is null.
     */
    private fun setPendingBankTransaction(data: GetUserSettingDetailResponse) {
        preferenceHelper.setPendingTransactionId(
            data.userSetting?.pendingBankTransaction?.id ?: "",
        )
        preferenceHelper.setPendingPhone(data.userSetting?.pendingBankTransaction?.phone ?: "")
        preferenceHelper.setPendingDate(data.userSetting?.pendingBankTransaction?.date ?: "")
        preferenceHelper.setPendingReference(
            data.userSetting?.pendingBankTransaction?.reference ?: "",
        )
        preferenceHelper.setPendingBank(data.userSetting?.pendingBankTransaction?.bank ?: "")
        preferenceHelper.setPendingAmountBs(
            data.userSetting?.pendingBankTransaction?.amountBs ?: "",
        )
        preferenceHelper.setPendingHour(data.userSetting?.pendingBankTransaction?.hour ?: "")
    }

    /**
     * Inner so it can read the fragment's args and viewModel; it only asks for the user settings
     * again when the automatic payment flow argument is not empty, and the uiState observer
     * handles the result.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "eber.provider.ACTION_PAYMENT_MOBILE_AUTO", "eber.client.PROVIDER_CREATE_INITIAL_TRIP" -> {
                    if (args.paymentMobileAutomaticFlow.isNotEmpty()) {
                        val appVersion = AppUtils.getAppVersion(requireContext())
                        viewModel.getUserSettingDetail(appVersion, "android")
                    }
                }
            }
        }
    }
}
