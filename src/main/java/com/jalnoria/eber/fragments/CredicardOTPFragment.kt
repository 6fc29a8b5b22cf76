/*
 * Collects a one-time code for a card payment and submits it. The payment data comes in as a
 * navigation argument and its amount is shown on view creation. On submit the data is copied with
 * the code, the stored access token and the user id, then posted. A countdown created with 60
 * gates the resend button, which calls sendCreditCardToken once the count finishes and restarts
 * the countdown on success. Both requests are enqueued with Retrofit, show a loader while pending
 * and send server error codes through handleError to a single-button message sheet, and a
 * successful payment returns a RESULT_OK intent to the host activity and finishes it.
 */
package com.jalnoria.eber.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.api.ApiClient
import app.api.ApiService
import app.api.ResponseHandler
import app.ui.binding.CredicardOtpBinding
import app.util.AppUtils
import app.util.CountdownTimerHelper
import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.CredicardData
import com.jalnoria.eber.refactor.utils.decimal
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog
import com.jalnoria.eber.refactor.utils.parseApiError
import com.google.gson.JsonObject
import com.ridery.R
import androidx.navigation.fragment.NavHostFragment
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CredicardOTPFragment : HiltOtpFragmentBase() {
    private val navArgs: CredicardOTPFragmentArgs by navArgs()
    private val TAG = CredicardOTPFragment::class.java.simpleName
    private lateinit var binding: CredicardOtpBinding
    /**
     * Set from navArgs in onViewCreated and replaced by a filled copy on every submit, so it must
     * not be read before onViewCreated runs.
     */
    lateinit var data: CredicardData

    /**
     * Started in onViewCreated and again after each successful resend, and cancelled in
     * onDestroyView so its callbacks do not run against a view that is gone.
     */
    val countdown = CountdownTimerHelper<Any>(60)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CredicardOtpBinding.inflate(inflater, container, false)
        // Only the submit button is wired here; the back and resend buttons are wired in
        // onViewCreated and by the countdown callbacks.
        bindClickListeners()
        return binding.root
    }

    private fun bindClickListeners() {
        binding.submitButton.setOnClickListener { onSubmitClicked() }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data = navArgs.data

        binding.backButton.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // Shows data.amount rounded to two decimals, while submitPayment sends navArgs.amount as
        // usdAmount, so the shown and sent amounts come from different arguments.
        binding.amountText.text = "Bs. ${data.amount.decimal(2)}"
        // The hint tells the user to enter the bank's own 2FA code or, if the bank has none, the
        // code the form asked to be sent (sendCreditCardToken).
        binding.otpHintText.text = getString(if(data.bankHasItsOwnOtp) R.string.text_debit_card_2fa else R.string.text_debit_card_pin)
        // The callbacks must be set before start so that the first onStarted already reaches the
        // resend button.
        setupCountDown()
        countdown.start()
    }

    override fun onDestroyView() {
        countdown.cancel()
        super.onDestroyView()
    }

    private fun setupCountDown() {
        // While counting, the resend button gets an empty listener, so taps do nothing until
        // onFinish installs requestOtp.
        countdown.setOnStarted {
            updateCounter(it)
            binding.resendButton.setOnClickListener {
            }
        }
        countdown.setOnTick {
            // Ticks arrive in milliseconds: 75000 becomes 75 seconds, shown as 01:15 min.
            updateCounter(it.toInt() / 1000)
        }
        countdown.setOnFinish {
            binding.resendButton.text = getString(R.string.text_now)
            binding.resendButton.setOnClickListener {
                requestOtp()
            }
        }
    }

    /**
     * Splits whole seconds into minutes and remainder, each zero-padded to two digits; 9 seconds
     * shows as 00:09 min.
     */
    private fun updateCounter(seconds: Int) {
        binding.resendButton.text = String.format(
            "%02d:%02d min",
            seconds / 60,
            seconds % 60
        )
    }

    private fun onSubmitClicked() {
        submitPayment()
    }

    private fun requestOtp() {
        // Disabled for the whole request so a second resend cannot be queued, and re-enabled in
        // both callbacks.
        binding.resendButton.isEnabled = false
        AppUtils.showLoader(requireActivity(), resources.getString(R.string.msg_loading), false, null)
        // The token request identifies the card holder by the bank code and the holder's document
        // type and number from the navigation data.
        val jsonObject = JSONObject().apply {
            put("bankCode", data.bankCode)
            put("typeDocumentId", data.holderDocumentIdType)
            put("documentId", data.holderDocumentId)
        }
        val apiService = ApiClient.getRetrofit().create(ApiService::class.java)
        apiService.sendCreditCardToken(ApiClient.toJsonRequestBody(jsonObject)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                AppUtils.hideLoader()
                binding.resendButton.isEnabled = true
                if (ResponseHandler.getInstance().isResponseValid(response) && response.body() != null) {
                    // Restarting the countdown puts the empty listener back, so the next resend
                    // waits for another full count.
                    countdown.start()
                } else {
                    val error = response.parseApiError(JsonObject::class.java)
                    // Only a parsed error that carries error_code reaches handleError; any other
                    // failed response falls back to the generic card error sheet.
                    if (error != null && error.has("error_code")) {
                        val errorCode = error["error_code"].asString
                        handleError(errorCode)
                    } else {
                        showWrongDataBottomSheet(R.string.text_error_credicard, R.string.text_retry_later)
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
                binding.resendButton.isEnabled = true
                AppUtils.hideLoader()
                showWrongDataBottomSheet(R.string.text_error_credicard, R.string.text_retry_later)
            }
        })
    }



    private fun submitPayment() {
       // Blocks double submission while the payment call is pending; each response and failure
       // path re-enables it before any error handling runs.
       binding.submitButton.isEnabled = false
        AppUtils.showLoader(requireActivity(), resources.getString(R.string.msg_loading), false, null)
        val otp = binding.otpInput.text.toString().trim()
        val accessToken = PreferenceHelper.get(requireContext()).getAccessToken()
        val userId = PreferenceHelper.get(requireContext()).getUserId()
        val amount = navArgs.amount
        // data keeps the filled copy, so a retry after an error sends the newly typed code
        // together with a freshly read token and user id.
        data = data.copy(
            otp = otp, token = accessToken, userId = userId, usdAmount = amount
        )
        val apiService = ApiClient.getRetrofit().create(ApiService::class.java)
        apiService.creditCardPayment(data).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                AppUtils.hideLoader()
                binding.submitButton.isEnabled = true
                if (ResponseHandler.getInstance().isResponseValid(response) && response.body() != null) {
                    val body = response.body()
                    // Expects a data object with an _id in the success body; that id is passed
                    // back to the calling activity.
                    val payment = body!!.getAsJsonObject("data")
                    val paymentId = payment["_id"].asString
                    // Future trips return the result at once; otherwise the user must accept a
                    // non-cancelable dialog before the result is set.
                    if(navArgs.isFutureTrip) {
                        onPaymentApproved(paymentId)
                        return
                    }
                    val title = getString(R.string.text_trip_payment_success)
                    val message = getString(R.string.text_trip_will_begin)
                    val button = getString(R.string.text_accept)
                    val simpleDialog = SimpleDialog(
                        title = title,
                        iconTop = R.drawable.ic_green_check,
                        message1 = message,
                        acceptMessage = button,
                        cancelable = false,
                        acceptCallback = {
                            onPaymentApproved(paymentId)
                        }
                    )
                    simpleDialog.show(requireActivity().supportFragmentManager, null)

                } else {
                    val error = response.parseApiError(JsonObject::class.java)
                    if (error != null && error.has("error_code")) {
                        val errorCode = error["error_code"].asString
                        handleError(errorCode)
                    } else {
                        showWrongDataBottomSheet(R.string.text_error_credicard, R.string.text_retry_later)
                    }

                }
            }

            override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
                AppUtils.hideLoader()
                binding.submitButton.isEnabled = true
                showWrongDataBottomSheet(R.string.text_error_credicard, R.string.text_retry_later)
            }
        })
    }

    private fun onPaymentApproved(paymentId: String) {
        val intent = Intent()
        intent.putExtra("isPaymentWallet", navArgs.isWalletSelected)
        // The caller reads these extras from the activity result; paymentType depends only on
        // whether the wallet was selected, and userPayCash is always 0 here.
        intent.putExtra("paymentType", if (navArgs.isWalletSelected) 18 else 17)
        intent.putExtra("isFromMapFragment", navArgs.isFromMapFragment)
        intent.putExtra("userPayCash", 0)
        intent.putExtra("amount", navArgs.amount.toDouble())
        intent.putExtra("isPagoMovilAutomatedSelected", true)
        intent.putExtra("credicardPaymentId", paymentId)
        // setResult must come before finish for the caller to receive this intent.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * With no arguments it shows the wrong-data error; callers pass 0 as descResId where they give
     * no description string.
     */
    private fun showWrongDataBottomSheet(titleResId: Int = R.string.text_wrong_data, descResId: Int = R.string.text_check_data, type: BaseBindingBottomSheet.BottomSheetMessageType = BaseBindingBottomSheet.BottomSheetMessageType.Error) {
        SingleButtonDialog(this@CredicardOTPFragment).apply {
            setImage(type)
            setTitle(titleResId)
            setContent(descResId)
            setCancelable(true)
        }.show()
    }

    // Maps the payment error code returned by the server to a message sheet.
    private fun handleError(errorCode: String) {
        // Because submitPayment's onResponse has already re-enabled submit, 5054 leaves it
        // enabled, 5056 disables it again so the same card cannot be resubmitted, and the other
        // codes set it enabled explicitly; for example, 5055 shows the text_error_funds sheet in
        // warning style. When called from requestOtp, these branches change the submit button as
        // well.
        when (errorCode) {
            "5054" -> {
                showWrongDataBottomSheet()
            }
            "5067", "5057", "5058", "5059" -> {
                binding.submitButton.isEnabled = true
                showWrongDataBottomSheet(R.string.text_error_credicard, R.string.text_retry_later)
            }
            "5068" -> {
                binding.submitButton.isEnabled = true
                showWrongDataBottomSheet(R.string.text_error_otp, 0)
            }
            "5055" -> {
                binding.submitButton.isEnabled = true
                showWrongDataBottomSheet(R.string.text_error_funds, R.string.text_error_funds_description, BaseBindingBottomSheet.BottomSheetMessageType.Warning)
            }
            "5056" -> {
                binding.submitButton.isEnabled = false
                showWrongDataBottomSheet(R.string.text_error_invalid_card, 0)
            }
            else -> {
                binding.submitButton.isEnabled = true
                showWrongDataBottomSheet()
            }
        }
        
    }
}
