/*
 * Drives the phone code screen: it reads the phone, country and flow flags from the host
 * activity's intent into OTPViewModel, shows a hint built from them, and starts a countdown that
 * keeps the resend link disabled. Text typed into the pin view is sent to LoginViewModel for
 * verification once it reaches six characters. The observed LoginViewModel results then either
 * return a token to the caller, open the sign-up form, show an error toast or restart the
 * countdown after a resend. The countdown is cancelled in onStop and resumed from its remaining
 * time in onStart.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.SpannedString
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.ui.binding.OtpFragmentBinding
import app.util.AppUtils
import app.util.observeNonNull
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeResponseData
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel.OTPViewModel
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity
import com.jalnoria.eber.refactor.utils.base.BaseFragment
import com.ridery.R
import java.util.concurrent.TimeUnit

class OTPViewFragment : BaseFragment<OtpFragmentBinding>() {


    /**
     * Both view models are scoped to the host activity, so values loaded here are shared with it
     * rather than owned by this fragment.
     */
    private val viewModel by activityViewModels<OTPViewModel>()
    private val loginViewModel by activityViewModels<LoginViewModel>()
    private var timer: CountDownTimer? = null
    /**
     * Milliseconds still to run, refreshed on every tick and set to 0 when the countdown ends.
     */
    private var timerLeft = 0L
    /**
     * True only when the screen stopped with time left, which tells setOTPTimer to resume rather
     * than start over.
     */
    private var timerPaused = false


    private fun initView() {
        (requireActivity() as OTPActivity).setToolbar()
        // The resource is turned into HTML before String.format so its markup survives the
        // substitution of phone code and number, then parsed back into styled text.
        bindingView.tvOtpHint.text = Html.fromHtml(
            String.format(
                Html.toHtml(
                    SpannedString(resources.getText(R.string.msg_hint_otp_send_number)),
                    Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                ), viewModel.country?.countryPhoneCode, viewModel.contactNumber, 0
            )
        )
        bindingView.tvResendCodeTime.isEnabled = false
        // Hidden in the forgot-password flow until the countdown ends, when onFinish shows it
        // anyway.
        bindingView.tvEditMobileNumber.isVisible = !viewModel.getIsFromForgetPassword()
        setPinView()
        setOTPTimer()
    }

    private fun loadExtraData() {
        // Extras come from the activity's intent, not fragment arguments; with no extras the view
        // model keeps whatever values it already had.
        val bundle = requireActivity().intent.extras
        if (bundle != null) {
            viewModel.country = bundle.getParcelable("country")
            viewModel.contactNumber = bundle.getString("phone")
            viewModel.otpForSMS = bundle.getString("otpForSMS")
            // Missing boolean keys read as false, so the default path is the sign-up flow.
            viewModel.setIsOpenForResult(bundle.getBoolean("isOpenForResult"))
            viewModel.setIsFromForgetPassword(
                bundle.getBoolean("isFromForgetPassword"))
            viewModel.countryIndex = bundle.getInt("index")
            viewModel.setUserEmail(bundle.getString("email"))
        }
    }

    /**
     * Runs after a resend succeeds; setOTPTimer cancels the old countdown and starts a fresh 29 s
     * one.
     */
    fun onOTPCodeResend(unit: Unit) {
        setOTPTimer()

    }

    fun onOTPCodeSuccess(data: VerifyOTPCodeResponseData) {
        if (viewModel.getIsOpenForResult() == true) {
            // The screen that opened this one for its result goes on with the verified phone's token.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("otp_token", data.tokenOTP))
            requireActivity().finish()
            return
        }
        // In the sign-up path this activity stays open behind the form, carrying the verified
        // phone and its token.
        val intent = Intent(requireContext(), SignUpFormActivity::class.java)
        intent.putExtra("phone", viewModel.contactNumber)
        intent.putExtra("is_verified", true)
        intent.putExtra("login_by", "manual")
        intent.putExtra("country", viewModel.country)
        intent.putExtra("otp_token", data.tokenOTP)
        startActivity(intent)
    }


    fun onOTPErrorCode(unit : Unit) {
        AppUtils.showToast(
            resources.getString(R.string.msg_otp_wrong),
            requireContext()
        )
    }


    private fun setOTPTimer() {
        // Cancelling first ensures that only one countdown updates the views at a time.
        timer?.cancel()
        // Runs for 29 s, or for what was left when the screen stopped, with one tick per second,
        // so the resend link stays disabled for that long.
        val millis = if (timerPaused) timerLeft else 29000L
        // Clearing the flag means the next restart, such as after a resend, uses the full 29 s.
        timerPaused = false
        timerLeft = millis
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerLeft = millisUntilFinished
                bindingView.tvResendCodeTime.isEnabled = false
                // Minutes are total minutes less whole hours, and seconds are total seconds less
                // whole minutes; for 28500 ms that gives 0 and 28.
                bindingView.tvResendCodeTime.text = getString(
                    R.string.msg_resend_otp_time,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            millisUntilFinished
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        )
                    )
                )
            }

            // Ends the wait: resend becomes clickable, the edit link appears and the hint switches
            // to its second text.
            override fun onFinish() {
                timerLeft = 0
                bindingView.tvResendCodeTime.text = getString(R.string.msg_resend_code)
                bindingView.tvResendCodeTime.isEnabled = true
                bindingView.tvEditMobileNumber.isVisible = true
                bindingView.tvOtpHint.text = Html.fromHtml(String.format(
                    Html.toHtml(
                        SpannedString(resources.getText(R.string.msg_hint_otp_send_number_2)),
                        Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                    ), viewModel.country?.countryPhoneCode, viewModel.contactNumber, 0
                ))

            }
        }.start()
    }

    private fun setOnClickListener() {
        bindingView.tvResendCodeTime.setOnClickListener {
            // A null number or phone code is sent as an empty string.
            loginViewModel.verifyPhoneNumber(viewModel.contactNumber.orEmpty(), viewModel.country?.countryPhoneCode.orEmpty())
        }

        bindingView.tvEditMobileNumber.setOnClickListener {
            // Editing the number means going back to the screen that opened this one.
            requireActivity().onBackPressed()
        }

    }

    private fun setPinView() {
        bindingView.otpView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                val value = s.toString()
                // Trimming drops spaces and control characters at both ends before the length
                // check.
                val trimmedValue = value.trim { it <= ' ' }

                // Verify as soon as a full six-digit code has been entered
                if (trimmedValue.length == 6) {
                    // Any edit that leaves exactly six characters, such as replacing one digit,
                    // sends a new verification.
                    verifyTOTPCode(trimmedValue)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun verifyTOTPCode(code: String) {
        loginViewModel.verifyOTPCode(viewModel.contactNumber.orEmpty(), viewModel.country?.countryPhoneCode.orEmpty(), code)
    }

    override fun init() {
        // Extras must be loaded before initView, which reads the phone code, number and flow flag
        // from the view model.
        loadExtraData()
        initView()
        setOnClickListener()
    }

    override fun onLocationPermissionGranted() {

    }

    override fun setObservers() {

        observeNonNull(loginViewModel.onLoading, ::onLoading)
        observeNonNull(loginViewModel.onVerifyOTPSuccess, ::onOTPCodeSuccess)
        observeNonNull(loginViewModel.onVerifyOTPError, ::onOTPErrorCode)
        observeNonNull(loginViewModel.onRedirectToVerifyOTPCode, ::onOTPCodeResend)
    }

    override fun onStart() {
        super.onStart()
        // Resumes only a countdown that onStop paused, with the time it had left.
        if (timerPaused) setOTPTimer()
    }

    override fun onStop() {
        // After onFinish timerLeft is 0, so a finished countdown is not restarted on return.
        timerPaused = timerLeft > 0
        timer?.cancel()
        super.onStop()
    }

}
