/*
 * Runs the screen where the user enters a one-time code for an instant bank debit and waits for
 * the payment outcome. The outcome can come from three places: the direct-debit form response, a
 * status check fired when a 20-unit timeout ends, and a local broadcast carrying a JSON
 * transaction status. A 120-unit countdown controls when the resend action appears, and broadcasts
 * are accepted only while it runs. Status "1" with a transaction id shows a success dialog, which
 * sets the activity result and finishes the activity. Other statuses go through handleError to an
 * error bottom sheet. The receiver is registered only between onStart and onStop, and both timers
 * are cancelled when the view is destroyed.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.refactor.utils.base.BaseFragment
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionDataResponse
import com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel
import com.jalnoria.eber.refactor.utils.dialog.LoadingDialog
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog
import com.google.gson.Gson
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentInstantDebitOtpBinding
import app.util.AppUtils
import app.util.CountdownTimerHelper
import app.util.LogUtil
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InstantDebitOTPFragment :
    Hilt_InstantDebitOTPFragment<FragmentInstantDebitOtpBinding>() {
    private var tripStatusReceiver: TripStatusReceiver? = null
    /**
     * Assigned in initTripStatusReceiver. onStart reads it, and also dereferences
     * tripStatusReceiver with !!, so init must run before the first onStart or both accesses fail.
     */
    private lateinit var intentFilter: IntentFilter
    /**
     * Shared with the host activity, so the state flows collected here can also be fed by requests
     * started from other screens of that activity.
     */
    internal val viewModel by activityViewModels<InstantDebitViewModel>()
    private val args: InstantDebitOTPFragmentArgs by navArgs()

    internal var loadingDialog: LoadingDialog? = null
    /**
     * Broadcast results are only accepted while this countdown is running. When it finishes, the
     * resend-code button is styled and activated.
     */
    internal val countDown = CountdownTimerHelper<Any>(120)
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Started only when a form response reports status "0". When it finishes, it triggers a status
     * check. A broadcast with a non-"0" status cancels it so the check does not run as well.
     */
    internal val timeout = CountdownTimerHelper<Any>(20)

    /**
     * initView starts the countdown and wires the timeout. initTripStatusReceiver must run here so
     * that onStart finds the receiver and filter ready.
     */
    override fun init() {
        initView()
        initTripStatusReceiver()
        initInstantDebitCollector()
        initInstantDebitCheckCollector()
    }

    override fun onStart() {
        super.onStart()
        localBroadcastManager?.registerReceiver(tripStatusReceiver!!, intentFilter)
    }

    override fun onStop() {
        // Unregistering before super.onStop means no broadcast reaches handleError or the dialogs
        // while the fragment is stopped.
        tripStatusReceiver?.let { localBroadcastManager?.unregisterReceiver(it) }
        super.onStop()
    }

    override fun onDestroyView() {
        // Cancelling both timers keeps their callbacks from touching bindingView or the view model
        // after the view is gone.
        countDown.cancel()
        timeout.cancel()
        super.onDestroyView()
    }


    /**
     * Maps a status string to an error sheet. "2" to "5" show error sheets and "6" shows a funds
     * warning. "7" shows a warning whose close finishes the activity. Anything else, including the
     * empty default, "null" or an unlisted code such as "9", shows the generic platform error.
     */
    internal fun handleError(status: String = "") {
        loadingDialog?.dismiss()
        when (status) {
            "2" -> {
                showWrongDataBottomSheet(
                    R.string.instant_debit_error_data,
                    R.string.instant_debit_error_data_desc
                )
            }

            "3" -> {
                showWrongDataBottomSheet(
                    R.string.instant_debit_error_platform,
                    R.string.instant_debit_error_platform_desc
                )
            }

            "4" -> {
                showWrongDataBottomSheet(
                    R.string.instant_debit_error_code,
                    R.string.instant_debit_error_code_desc
                )
            }

            "5" -> {
                showWrongDataBottomSheet(
                    R.string.instant_debit_error_rejected,
                    R.string.instant_debit_error_rejected_desc
                )
            }

            "6" -> {
                showWrongDataBottomSheet(
                    R.string.instant_debit_error_funds,
                    R.string.instant_debit_error_funds_desc,
                    BottomSheetMessageType.Warning
                )
            }

            "7" -> showWrongDataBottomSheet(
                R.string.instant_debit_error_bank_await,
                R.string.instant_debit_error_bank_await_desc,
                BottomSheetMessageType.Warning,
                {
                    activity?.finish()
                }
            )

            else -> {
                // Only this fallback re-enables Continue, so the user can retry the code. After
                // the specific errors the button keeps its current state.
                bindingView.tvContinue.isEnabled = true
                showWrongDataBottomSheet()
            }

        }
    }

    /**
     * Handles the result of doDirectDebitRequestCheck, which the timeout fires. Every failure path
     * here ends in status "7", whose close finishes the activity.
     */
    private fun initInstantDebitCheckCollector() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.instantDebitCheckUiState.collect {
                    when (it) {
                        is InstantDebitViewModel.InstantDebitCheckUiState.Success -> {
                            if (isAdded) {
                                AppUtils.hideProgressDialog()
                                val response = it.getInstantDebitResponse
                                // toString on a null status gives "null". That is neither "0" nor
                                // "1", so it goes to handleError("null") and the generic error.
                                if (response.data?.status.toString() != "0") {
                                    if (response.data?.status.toString() == "1") {
                                        // A status of "1" without a transaction id is still
                                        // treated as an error: handleError("1") falls to the
                                        // generic branch.
                                        val id = response.data?.directDebitTransaction

                                        if (id != null) {
                                            showSuccessDialog(id)
                                        } else {
                                            handleError(response.data?.status.toString())
                                        }
                                    } else {
                                        handleError(response.data?.status.toString())
                                    }
                                } else {
                                    // A status that is still "0" after the timeout is treated like
                                    // "7", the bank-await warning that closes the activity.
                                    handleError("7")
                                }
                            }
                        }

                        is InstantDebitViewModel.InstantDebitCheckUiState.Error -> {
                            if (isAdded) {
                                loadingDialog?.dismiss()
                                handleError("7")
                            }
                        }

                        is InstantDebitViewModel.InstantDebitCheckUiState.Exception -> {
                            if (isAdded) {
                                LogUtil.logThrowable("InstantDebitOTPFragment", it.exception)
                                loadingDialog?.dismiss()
                                handleError("7")
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles direct-debit form responses, including those requested by the resend button. Any
     * successful response restarts the countdown.
     */
    private fun initInstantDebitCollector() {

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.directDebitUiState.collect {
                    when (it) {
                        is InstantDebitViewModel.InstantDebitFormUiState.Success -> {
                            if (isAdded) {
                                AppUtils.hideProgressDialog()
                                val response = it.getInstantDebitResponse
                                if (response.success) {
                                    // Restarting the countdown opens a new window in which
                                    // broadcast results are accepted.
                                    countDown.start()
                                    // When the status is null, only the countdown restarts. The
                                    // timeout is not started and no dialog is dismissed.
                                    if (response.data?.status != null) {
                                        if (response.data?.status.toString() == "0") {
                                            timeout.start()
                                        } else {
                                            handleError(response.data?.status.toString())
                                        }
                                    }
                                } else {
                                    // Unlike handleError's fallback, this path does not re-enable
                                    // Continue.
                                    showWrongDataBottomSheet()
                                }
                            }

                        }

                        is InstantDebitViewModel.InstantDebitFormUiState.Error -> {
                            if (isAdded) {
                                loadingDialog?.dismiss()
                                showWrongDataBottomSheet()
                            }
                        }

                        is InstantDebitViewModel.InstantDebitFormUiState.Exception -> {
                            if (isAdded) {
                                LogUtil.logThrowable("InstantDebitOTPFragment", it.exception)
                                loadingDialog?.dismiss()
                                handleError("7")
                            }

                        }
                    }

                }
            }
        }


    }

    private fun initTripStatusReceiver() {
        intentFilter = IntentFilter().apply {
            addAction("eber.client.ACTION_RESPONSE_INSTANT_DEBIT_OTP")
        }
        tripStatusReceiver = TripStatusReceiver()
        // Uses the application context, so the manager instance does not depend on this fragment's
        // activity lifetime.
        localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity().applicationContext)
    }


    private fun initView() {
        bindingView.apply {
            ivBack.setOnClickListener {
                NavHostFragment.findNavController(this@InstantDebitOTPFragment).popBackStack()
            }
            tvPaymentAmount.text = "Bs. ${args.bolivares}"
            etSecurityPin.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A non-empty field switches to wide, centered, bold 18sp digits. Clearing it
                    // restores the 14sp start-aligned hint style.
                    if ((s?.length ?: 0) >= 1) {
                        etSecurityPin.letterSpacing = 0.55f
                        etSecurityPin.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        etSecurityPin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        val textFont = ResourcesCompat.getFont(
                            requireContext(),
                            R.font.urbanist_bold
                        )
                        etSecurityPin.setTypeface(textFont)
                    } else {
                        etSecurityPin.letterSpacing = 0.0f
                        etSecurityPin.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        etSecurityPin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        val textFont = ResourcesCompat.getFont(
                            requireContext(),
                            R.font.urbanist_variablefont_wght
                        )
                        etSecurityPin.setTypeface(textFont)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Continue is enabled only with 4 or more characters. For example, 3
                    // characters leaves it at half opacity and not clickable.
                    tvContinue.enableButtonAction((s?.length ?: 0) > 3)
                }

            })
            tvContinue.setOnClickListener {
                // Shows the verifying dialog before sending. openLoadingDialog ignores repeated
                // taps while the dialog is already added.
                openLoadingDialog()
                viewModel.sendOTP(etSecurityPin.text.toString())
            }
            timeout.setOnFinish {
                // Cancelling first keeps the helper from reporting itself as running before the
                // status check starts.
                timeout.cancel()
                viewModel.doDirectDebitRequestCheck()
            }
            setupCountDown()
            countDown.start()
        }

    }

    /**
     * Disabled buttons are drawn at half opacity. Enabled buttons are fully opaque.
     */
    private fun View.enableButtonAction(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Builds the activity result for the caller and closes the activity. paymentType is 22 when
     * the wallet was selected and 21 otherwise, and the amount is sent as a Double.
     */
    private fun onPaymentApproved(directDebitId: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("isPaymentWallet", args.isWalletSelected)
        returnIntent.putExtra(
            "paymentType",
            if (args.isWalletSelected) 22 else 21
        )
        returnIntent.putExtra(
            "isFromMapFragment",
            args.isFromMapFragment
        )
        returnIntent.putExtra("userPayCash", 0)
        returnIntent.putExtra("amount", args.amount.toDouble())
        returnIntent.putExtra(
            "isPagoMovilAutomatedSelected",
            true
        )
        returnIntent.putExtra("directDebitId", directDebitId)
        requireActivity().setResult(
            Activity.RESULT_OK, returnIntent
        )
        requireActivity().finish()
    }


    private fun openLoadingDialog() {
        // Returns early if a loading dialog is already shown, so dialogs never stack.
        if (loadingDialog?.isAdded == true) {
            return
        } else {
            val dialog = LoadingDialog(
                getString(R.string.instant_debit_verifying),
                subtitle = getString(R.string.instant_debit_verifying_desc),
                hideLoading = false,
                cancellable = false
            )
            dialog.show(childFragmentManager, null)
            loadingDialog = dialog
        }
    }

    /**
     * Wires the countdown display. onStarted receives seconds, while onTick receives milliseconds
     * and converts them by integer division. For example, 119500 ms becomes 119, which shows as
     * "01:59 min".
     */
    private fun setupCountDown() {
        this.countDown.setOnStarted { seconds: Int ->
            updateCounter(seconds)
            // Replaces the click listener with a no-op, so resend does nothing while the countdown
            // runs.
            bindingView.tvResendCodeCountdown
                .setOnClickListener {}
        }
        this.countDown.setOnTick { millisUntilFinished: Long ->
            updateCounter(millisUntilFinished.toInt() / 1000)
        }
        this.countDown.setOnFinish {
            bindingView.tvResendCodeCountdown
                .setEnabled(true)
            bindingView.tvResendCodeCountdown
                .setText(getString(R.string.instant_debit_resend))
            bindingView.tvResendCodeCountdown
                .setTextColor(resources.getColor(R.color.color_white, null))
            bindingView.tvResendCodeCountdown
                .backgroundTintList = ColorStateList.valueOf(
                resources.getColor(
                    R.color.ridery_green,
                    null
                )
            )
            // Tapping resend greys out and disables the button, shows a progress dialog, and
            // requests a new form. The form collector hides the progress dialog and restarts the
            // countdown.
            bindingView.tvResendCodeCountdown
                .setOnClickListener {
                    bindingView.tvResendCodeCountdown.setEnabled(false)
                    bindingView.tvResendCodeCountdown
                        .setTextColor(resources.getColor(R.color.ridery_black, null))
                    bindingView.tvResendCodeCountdown.backgroundTintList = ColorStateList.valueOf(
                        resources.getColor(
                            R.color.ridery_light_grey,
                            null
                        )
                    )
                    AppUtils.showProgressDialog(requireActivity(), resources.getString(R.string.msg_loading), false, null)
                    viewModel.requestDirectDebitForm()
                }
        }

    }

    /**
     * Dismisses the verifying dialog first. The success dialog cannot be cancelled, so only Accept
     * leaves it, and that returns the result through onPaymentApproved.
     */
    internal fun showSuccessDialog(id: String) {

        loadingDialog?.dismiss()
        SimpleDialog(
            title = getString(R.string.instant_debit_verified),
            iconTitle = R.drawable.ic_green_check,
            message1 = getString(R.string.instant_debit_verified_desc),
            acceptMessage = getString(R.string.text_accept),
            cancelable = false,
            acceptCallback = {
                onPaymentApproved(id)
            },
        ).show(childFragmentManager, null)
    }

    /**
     * With no arguments this shows the generic platform error as an Error sheet. A null
     * buttonAction passes no extra close behaviour.
     */
    private fun showWrongDataBottomSheet(
        title: Int = R.string.instant_debit_error_platform,
        desc: Int = R.string.instant_debit_error_platform_desc,
        bottomSheetMessageType: BottomSheetMessageType = BottomSheetMessageType.Error,
        buttonAction: ((SingleButtonDialog) -> Unit)? = null,
    ) {
        // The sheet cannot be cancelled, so the user must press the close button to dismiss it.
        val bottomSheet = SingleButtonDialog(this)
        bottomSheet.apply {
            setImage(bottomSheetMessageType)
            setTitle(title)
            setContent(desc)
            setButtonText(R.string.text_close)
            styleCloseButton()
            setCancelable(false)
            setCloseListener(buttonAction)
            show()
        }
    }

    /**
     * Splits seconds into minutes and seconds. For example, 75 gives "01:15 min" and 5 gives
     * "00:05 min".
     */
    private fun updateCounter(seconds: Int) {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val formattedTime = String.format("%02d:%02d min", minutes, remainingSeconds)
        bindingView.tvResendCodeCountdown.text = formattedTime
    }


    override fun setObservers() {

    }

    override fun onLocationPermissionGranted() {}

    /**
     * Receives transaction status pushed through the local broadcast manager while the fragment is
     * started.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "eber.client.ACTION_RESPONSE_INSTANT_DEBIT_OTP" -> if (intent.extras != null) {
                    // Parses the extraParam JSON. If the extra is missing, Gson returns null, and
                    // that case reaches handleError() below.
                    val transactionStatusResponse: DirectDebitTransactionDataResponse? =
                        Gson().fromJson(
                            intent.getStringExtra("extraParam"),
                            DirectDebitTransactionDataResponse::class.java
                        )
                    if (isAdded) {
                        // A result that arrives after the countdown has finished, or that cannot
                        // be parsed, gets the generic error, and Continue is re-enabled.
                        if (transactionStatusResponse != null && countDown.isRunning()) {
                            // Status "0" is ignored, leaving the timeout to trigger the status
                            // check. Any other status stops the timeout because the outcome is now
                            // known.
                            if (transactionStatusResponse.status.toString() != "0") {
                                timeout.cancel()
                                val id =
                                    transactionStatusResponse.directDebitTransaction
                                // Success needs both status "1" and an id. Otherwise handleError
                                // receives the status, and "1" without an id falls to the generic
                                // error.
                                if (transactionStatusResponse.status.toString() == "1" && id != null) {
                                    showSuccessDialog(id)

                                } else {
                                    handleError(transactionStatusResponse.status.toString())
                                }

                            }


                        } else {
                            handleError()
                        }
                    }

                }
            }
        }
    }


}
