/*
 * Shows the Zelle payment screen, where the user copies the payee email and a reference code,
 * types the amount and a reference, and reports the payment for verification. The continue button
 * asks ZelleViewModel to check the form. A valid result starts verifyPayment, and field errors
 * arrive as a debounced flow that marks the matching input layouts. Each ZellePaymentUiState event
 * then opens a loading, success, info or error dialog, or schedules another verification 30
 * seconds later. A finished payment either returns an Intent result to the host activity and
 * finishes it, or, for a recharge, opens PaymentActivity after a 5-second delay.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalnoria.eber.PaymentActivity
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel
import com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel
import com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel.SettingsUiState
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleFormEvent
import com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel
import com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel.ZellePaymentUiState
import com.jalnoria.eber.refactor.utils.InputType
import com.jalnoria.eber.refactor.utils.decimal
import com.jalnoria.eber.refactor.utils.dialog.LoadingDialog
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ZellePaymentDialogBinding
import app.util.AppUtils
import app.util.PreferenceHelper
import app.util.SupportHelper
import kotlinx.coroutines.flow.debounce
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import com.ridery.R

@AndroidEntryPoint
class ZellePaymentDialog : Hilt_ZellePaymentDialog() {

    private val args: ZellePaymentDialogArgs by navArgs()
    /**
     * Scoped to this fragment, so its form, validation and payment state last only as long as this
     * screen.
     */
    private val viewModel: ZelleViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels()
    /**
     * Scoped to the host activity, so this fragment shares one instance with every other fragment
     * of that activity that requests it; isChangePaymentMode, isShipment and isTowing are read
     * from it when choosing the success path.
     */
    val paymentMethodViewModel: PaymentMethodViewModel by activityViewModels()
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }
    private val maxDigitsBeforeDecimalPoint = 4
    private val maxDigitsAfterDecimalPoint = 2

    /**
     * Formats the amount field as a US currency value built from the typed digits, as with a cash
     * register, and reports the parsed amount to the view model on each change.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = Unit

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            charSequence?.let {
                // The watcher detaches itself before calling setText below, because setText would
                // otherwise call onTextChanged again and loop forever.
                binding.amountInput.removeTextChangedListener(this)

                // Keeps only the digits and reads them as cents
                val cents: Double =
                    it.replace("([^0-9])".toRegex(), "").toDoubleOrNull() ?: 0.0

                // With at most three integer digits, higher digits are dropped and no grouping
                // comma can appear. For example, 123456 cents gives 1234.56, which formats as
                // "$234.56", so the text left after the "$" prefix always parses as a Double.
                val formatter = NumberFormat.getCurrencyInstance(Locale.US).apply {
                    maximumFractionDigits = 2
                    maximumIntegerDigits = 3
                }

                // Empty or non-numeric input becomes 0.0 cents and shows as "$0.00"; typing 1, 2,
                // 3 and 4 gives 1234 cents, which shows as "$12.34".
                val formatted: String? = formatter.format((cents.div(100)))

                viewModel.onFormChanged(
                    ZelleFormEvent.AmountChanged(
                        formatted!!.removePrefix("$").toDouble(),
                    )
                )

                binding.amountInput.setText(formatted)
                // Moves the cursor to the end so the next typed digit is appended after the cents.
                binding.amountInput.setSelection(formatted.length)
                // Re-attached only after the text and cursor are set, so the programmatic edit is
                // not processed a second time.
                binding.amountInput.addTextChangedListener(this)
            }
        }
    }

    /**
     * Sends the full reference text to the view model after every edit, with no formatting.
     */
    private val referenceTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            s?.toString()?.let {
                viewModel.onFormChanged(
                    ZelleFormEvent.ReferenceChanged(it)
                )
            }
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) = Unit
    }

    /**
     * Valid only after onCreateView has inflated the layout; reading it before that throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: ZellePaymentDialogBinding? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the dialog opened by showInfoDialog; a new call replaces the reference without
     * dismissing the previous dialog.
     */
    private var infoDialog: SimpleDialog? = null
    /**
     * Holds the single pending retry of verifyPayment, so a new Retry state and onDestroyView can
     * cancel it.
     */
    private var retryTimer: Timer? = null

    /**
     * Rounds the navigation amount to two decimals, for example 10.456 → 1045.6 → 1046 → 10.46,
     * before it is sent for verification.
     */
    private val finalAmount: Double
        get() = (args.amount.toDouble() * 100.0).roundToInt() / 100.0

    /**
     * Success dialog for change-payment mode, whose accept button returns the trip result through
     * setDataAndFinish; it can be dismissed only in recharge mode.
     */
    private fun goToTrip() {
        SimpleDialog(
            title = getString(R.string.text_success_payment),
            iconTitle = R.drawable.ic_green_check,
            acceptMessage = getString(R.string.text_accept),
            acceptCallback = {
                setDataAndFinish()
            },
            cancelable = args.isRecharge,
            isChangePaymentMode = paymentMethodViewModel.isChangePaymentMode,
        ).show(childFragmentManager, null)
    }

    /**
     * Success dialog for a wallet recharge; its button has no callback, and the move to
     * PaymentActivity is driven by the timer instead.
     */
    private fun goToWallet() {
        SimpleDialog(
            title = getString(R.string.text_success_payment),
            iconTitle = R.drawable.ic_green_check,
            acceptMessage = getString(R.string.text_accept),
            acceptCallback = null,
            cancelable = args.isRecharge,
        ).show(childFragmentManager, null)

        // The delayed task runs on the Timer thread, so it switches to the UI thread and checks
        // isAdded, because by then the fragment may have left its activity.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    if (isAdded) goToAddPaymentActivity()
                }
            }
        }, 5000)
    }

    /**
     * Builds the result Intent from the navigation arguments and the stored wallet balance, sets
     * it as the host activity's RESULT_OK result and finishes that activity.
     */
    private fun setDataAndFinish() {
        val isPayWallet: Boolean = args.isWalletSelected
        val isFromMapFragment: Boolean = args.isFromMapFragment
        val estTotal: Double = args.totalAmount.toDouble()
        val estwallet: Double = preferenceHelper.wallet.toDouble()
        val intent = Intent()
        intent.putExtra("isPaymentWallet", isPayWallet)
        // Sends the code 14 when the wallet was selected and 13 otherwise.
        val paymentType = if (isPayWallet) 14 else 13
        intent.putExtra("paymentType", paymentType)
        intent.putExtra("isFromMapFragment", isFromMapFragment)
        intent.putExtra("userPayCash", 0)
        intent.putExtra("estWallet", estwallet)
        intent.putExtra("isPagoMovilAutomatedSelected", false)
        // Both "amount" and "estTotal" carry args.totalAmount, not the amount typed in the form.
        intent.putExtra("amount", args.totalAmount.toDouble())
        intent.putExtra("estTotal", estTotal)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ZellePaymentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels a pending 30-second retry so that verifyPayment is not called after the view is
        // gone.
        retryTimer?.cancel()
        retryTimer = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Fetches the settings detail only when the stored unique id is null or empty; the
        // settings Success branch then fills in the description.
        if ((preferenceHelper.getUniqueId()?.isNotEmpty() == true).not()) {
            settingsViewModel.getSettingsDetail(AppUtils.getAppVersion(requireContext()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amountInput.addTextChangedListener(textWatcher)
        binding.referenceInput.addTextChangedListener(referenceTextWatcher)

        // Fills the IGTF percentage into an HTML string resource; the "%" sign is passed in as a
        // format argument.
        binding.igtfMessage.text = Html.fromHtml(
            getString(
                R.string.text_igtf_msg3,
                AppUtils.formatDecimal(args.igtf),
                "%"
            )
        )

        binding.igtfMessage.visibility = if (args.igtfEnabled) View.VISIBLE else View.GONE

        // Without IGTF, the subtitle includes the Zelle email and the amount formatted with two
        // decimals behind "$"; with IGTF it uses the generic text.
        binding.subtitle.text =
            if (args.igtfEnabled) getString(R.string.text_make_zelle_payment) else getString(
                R.string.text_make_zelle_payment_with_amount,
                PreferenceHelper.getInstance(requireContext())?.zelleEmail,
                "$" + DecimalFormat("0.00").format(args.amount)
            )

        binding.emailValue.text = PreferenceHelper.getInstance(requireContext())?.zelleEmail

        // Shows the reference from the stored unique id at once; the settings fetch may replace it
        // later.
        val userUniqueId: String = PreferenceHelper.getInstance(requireContext()).uniqueId
        setDescription(userUniqueId)

        // In recharge mode the amount views and the IGTF notice are hidden, which overrides the
        // IGTF visibility set above.
        if (args.isRecharge) {
            binding.amountToPay.visibility = View.GONE
            binding.amountLabel.visibility = View.GONE
            binding.igtfMessage.visibility = View.GONE
        } else {
            val currencyAmount =
                CurrentTrip.getInstance().currency + " " + args.amount.toDouble().decimal()
            binding.amountLabel.text = currencyAmount
        }

        // Each validation result is consumed only once through contentIfNotHandled. Only a true
        // result starts payment verification, which reports back through uiState.
        viewModel.valid.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { isValid ->
                if (isValid) {
                    viewModel.verifyPayment(
                        tripAmount = finalAmount,
                        isRecharge = args.isRecharge
                    )
                }
            }
        }

        // Collects validation errors while the lifecycle is at least STARTED. With debounce(300),
        // an error set that is followed by another one within 300 ms is dropped, and only the last
        // one is shown.
        lifecycleScope.launchWhenStarted {
            viewModel.validationError
                .debounce(300)
                .collect { event ->
                    event.contentIfNotHandled?.let { errors ->
                        println("Error validation")
                        // For each failing field, the normal watcher is swapped for an
                        // ErrorTextWatcher and the error text is set. The when expression yields
                        // the field's layout, so isErrorEnabled is set on that layout. Results
                        // without a message resource, or with another input type, are skipped.
                        errors.forEach { result ->
                            when (result.type) {
                                InputType.Amount -> {
                                    val message = result.errorMsg?.resId ?: return@forEach
                                    with(binding.amountInput) {
                                        removeTextChangedListener(textWatcher)
                                        addTextChangedListener(
                                            ErrorTextWatcher(
                                                binding.amountLayout,
                                                textWatcher
                                            )
                                        )
                                    }
                                    binding.amountLayout.error =
                                        getString(message)
                                    binding.amountLayout
                                }

                                InputType.Reference -> {
                                    val message = result.errorMsg?.resId ?: return@forEach
                                    with(binding.referenceInput) {
                                        removeTextChangedListener(referenceTextWatcher)
                                        addTextChangedListener(
                                            ErrorTextWatcher(
                                                binding.referenceLayout,
                                                referenceTextWatcher
                                            )
                                        )
                                    }
                                    binding.referenceLayout.error =
                                        getString(message)
                                    binding.referenceLayout
                                }

                                else -> return@forEach
                            }.isErrorEnabled = true
                        }
                    }
                }
        }

        // Copies the payee email to the clipboard and confirms with a short toast.
        binding.emailValue.setOnClickListener {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                getString(R.string.text_email_short),
                binding.emailValue.text
            )
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getString(R.string.text_copied),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Copies the "RIDE" reference code to the clipboard, so the user can paste it into the
        // Zelle transfer.
        binding.descriptionValue.setOnClickListener {

            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                getString(R.string.text_description),
                binding.descriptionValue.text
            )
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getString(R.string.text_copied),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Starts validation only; the outcome arrives through viewModel.valid or
        // viewModel.validationError.
        binding.continueButton.setOnClickListener {
            viewModel.checkForm()
        }

        // Reacts to each payment state once. The three success paths are checked in order:
        // recharge, then change-payment mode, then the standard trip.
        viewModel.uiState.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { status ->
                when (status) {
                    is ZellePaymentUiState.Success -> {
                        // Closes the "waiting for approval" dialog opened by the Loading state
                        // before any success dialog is shown.
                        loadingDialog?.dismiss()
                        if (args.isRecharge) {
                            goToWallet()
                            return@let
                        }
                        if (paymentMethodViewModel.isChangePaymentMode) {
                            goToTrip()
                            return@let
                        }
                        // Standard trip success dialog. The "trip will begin" line is left out for
                        // shipments and towing.
                        SimpleDialog(
                            title = getString(R.string.text_trip_payment_success),
                            iconTitle = R.drawable.ic_green_check,
                            message1 = if (paymentMethodViewModel.isShipment || paymentMethodViewModel.isTowing) null else getString(
                                R.string.text_trip_will_begin
                            ),
                            acceptMessage = getString(R.string.text_accept),
                            acceptCallback = {
                                setDataAndFinish()
                            },
                            dismissCallback = {
                                if (paymentMethodViewModel.isShipment.not()) {
                                    // When the dialog is dismissed and the trip is not a shipment,
                                    // the activity also returns a result and finishes. Unlike
                                    // setDataAndFinish, this result carries the form amount and no
                                    // estWallet or estTotal.
                                    val isPayWallet: Boolean = args.isWalletSelected
                                    val isFromMapFragment: Boolean = args.isFromMapFragment
                                    val intent = Intent()
                                    intent.putExtra("isPaymentWallet", isPayWallet)
                                    intent.putExtra(
                                        "paymentType",
                                        if (isPayWallet) 14 else 13
                                    )
                                    intent.putExtra("isFromMapFragment", isFromMapFragment)
                                    intent.putExtra("userPayCash", 0)
                                    intent.putExtra("isPagoMovilAutomatedSelected", false)
                                    intent.putExtra("amount", viewModel.form.amount)
                                    requireActivity().setResult(Activity.RESULT_OK, intent)
                                    requireActivity().finish()
                                }
                            },
                        ).show(childFragmentManager, null)
                    }

                    is ZellePaymentUiState.TechnicalIssue -> {
                        showTechnicalErrorBottomSheet(getString(R.string.text_zelle_ubii_technical_problems))
                    }

                    is ZellePaymentUiState.AmountNotEnough -> {
                        // Shows the credited amount, formatted with two decimals, and returns to
                        // the previous destination when the user accepts.
                        showInfoDialog(
                            title = getString(
                                R.string.text_zelle_ubii_you_have_been_credited,
                                DecimalFormat("0.00").format(status.data.amount)
                            ),
                            description = getString(R.string.text_zelle_ubii_amount_not_enough),
                            iconRes = R.drawable.ic_warning
                        ) {
                            findNavController().navigateUp()
                        }
                    }

                    is ZellePaymentUiState.Loading -> {
                        // Opens the blocking approval dialog; repeated Loading states do not stack
                        // dialogs.
                        openLoadingDialog()
                    }

                    is ZellePaymentUiState.Retry -> {
                        // Checks the payment again after a delay
                        retryTimer?.cancel()
                        // Any earlier timer is cancelled first, so at most one retry is pending.
                        // After 30000 ms, verifyPayment runs again on the Timer's background
                        // thread with the same amount.
                        retryTimer = Timer()
                        retryTimer?.schedule(object : TimerTask() {
                            override fun run() {
                                viewModel.verifyPayment(
                                    tripAmount = finalAmount,
                                    isRecharge = args.isRecharge
                                )
                            }
                        }, 30000)
                    }

                    else -> {
                        // Any other state shows the "payment not valid" sheet with a support
                        // option.
                        val title = getString(R.string.text_zelle_ubii_not_valid_title)
                        val buttonText = getString(R.string.text_zelle_ubii_support)
                        showErrorBottomSheet(title, buttonText)
                    }
                }
            }
        }

        // Drives the activity-wide loader while settings load. On success, the description is
        // replaced with the server's unique id; on error, the error code is shown as a message.
        settingsViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SettingsUiState.Loading -> {
                    AppUtils.showLoader(requireActivity(), "", false, null)
                }

                is SettingsUiState.Success -> {
                    AppUtils.hideLoader()
                    setDescription(state.data.userData.uniqueId.toString())
                }

                is SettingsUiState.Error -> {
                    AppUtils.hideLoader()
                    AppUtils.showErrorMessage(state.errorCode, requireContext())
                }

                else -> Unit
            }
        }

        // Recharge mode leaves through the activity's back handling; otherwise only this
        // destination is popped from the navigation stack.
        binding.backButton.setOnClickListener {
            if (args.isRecharge) {
                requireActivity().onBackPressed()
                return@setOnClickListener
            }
            findNavController().navigateUp()
        }
    }

    /**
     * Clears the layout's error on the next edit and hands the field back to [nextTextWatcher].
     */
    class ErrorTextWatcher(
        val inputLayout: TextInputLayout,
        val nextTextWatcher: TextWatcher? = null
    ): TextWatcher
    {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        // On the first edit after an error, this watcher removes itself and re-attaches the normal
        // watcher. It then writes the text back, so the normal watcher processes the edit it
        // missed, and clears the error.
        override fun afterTextChanged(s: Editable?) {
            with(inputLayout.editText) {
                this?.removeTextChangedListener(this@ErrorTextWatcher)
                this?.addTextChangedListener(nextTextWatcher)
                // Setting the text makes the re-attached watcher run. For the amount field this
                // reformats the digits as currency; for the reference field it reports the new
                // reference.
                this?.text = s
            }
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""
        }
    }

    /**
     * Shows a non-cancelable waiting dialog, unless the current one is still attached.
     */
    fun openLoadingDialog() {
        if (loadingDialog?.isAdded == true) return
        loadingDialog = LoadingDialog(
            title = getString(R.string.text_wait_for_payment_approval),
            hideLoading = false,
        )
        loadingDialog?.isCancelable = false
        loadingDialog?.show(childFragmentManager, null)
    }

    /**
     * Replaces the loading dialog with a LoadingDialog that carries a message and a button. The
     * description takes precedence over errorInfo as the subtitle, and later
     * loadingDialog?.dismiss() calls close it.
     */
    fun showDialog(
        title: String? = null,
        description: String? = null,
        errorInfo: String? = null,
        buttonText: String = getString(R.string.text_accept),
        icon: Int = R.drawable.ic_green_check,
        onButtonClick: (() -> Unit)? = null
    ) {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(
            title = title,
            subtitle = description ?: errorInfo,
            iconTop = icon,
            acceptCallback = onButtonClick,
            acceptMsg = buttonText,
        ).also {
            it.show(childFragmentManager, null)
        }
    }

    /**
     * Dismisses the loading dialog and shows a SimpleDialog with an accept button that runs
     * onButtonClick.
     */
    fun showInfoDialog(
        title: String? = null,
        subtitle: String? = null,
        description: String? = null,
        rootPadding: Boolean = false,
        iconRes: Int = R.drawable.ic_error_red_x,
        onButtonClick: (() -> Unit)? = null,
    ) {
        loadingDialog?.dismiss()
        infoDialog =
            SimpleDialog(
                title = title,
                iconTitle = iconRes,
                subtitle = subtitle,
                message1 = description,
                acceptMessage = getString(R.string.text_accept),
                acceptCallback = onButtonClick
            ).also {
                it.show(childFragmentManager, null)
            }
    }

    /**
     * The reference code is the fixed prefix "RIDE" followed by the unique id, for example
     * "RIDE123" for id 123.
     */
    private fun setDescription(uniqueId: String) {
        binding.descriptionValue.text = "RIDE$uniqueId"
    }

    /**
     * Non-cancelable error sheet; the second argument becomes its body text. The accept button and
     * the support button both close the loading dialog and the sheet, and the support button first
     * opens the support options.
     */
    private fun showErrorBottomSheet(title: String, buttonText: String) {
        IconButtonDialog(this)
            .apply {
                setImage(BottomSheetMessageType.Error.iconRes)
                setTitle(title)
                setBodyText(buttonText)
                setCancelable(false)
                setPrimaryButtonText(R.string.text_support)
                setCancelButtonText(R.string.text_accept)
                setCancelButtonIcon(
                    icon = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.icon_drawer_support
                    )
                )
                setCancelListener {
                    loadingDialog?.dismiss()
                    it.dismiss()
                }
                setPrimaryListener {
                    SupportHelper.showSupportOptions()
                    loadingDialog?.dismiss()
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Same sheet as showErrorBottomSheet, but with only a title and no body text.
     */
    private fun showTechnicalErrorBottomSheet(title: String) {
        IconButtonDialog(this)
            .apply {
                setImage(BottomSheetMessageType.Error.iconRes)
                setTitle(title)
                setCancelable(false)
                setPrimaryButtonText(R.string.text_support)
                setCancelButtonText(R.string.text_accept)
                setCancelButtonIcon(
                    icon = AppCompatResources.getDrawable(
                        context,
                        R.drawable.icon_drawer_support
                    )
                )
                setPrimaryListener {
                    SupportHelper.showSupportOptions()
                    loadingDialog?.dismiss()
                    it.dismiss()
                }
                setCancelListener {
                    loadingDialog?.dismiss()
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Opens PaymentActivity flagged as coming from a Zelle wallet recharge. CLEAR_TOP brings back
     * an existing PaymentActivity in the task and closes the activities above it, and the
     * transition slides in from the right.
     */
    fun goToAddPaymentActivity() {
        val intent: Intent = Intent(requireActivity(), PaymentActivity::class.java)
        intent.putExtra("is_from_add_wallet_pago", false)
        intent.putExtra("is_from_add_wallet_zelle", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
