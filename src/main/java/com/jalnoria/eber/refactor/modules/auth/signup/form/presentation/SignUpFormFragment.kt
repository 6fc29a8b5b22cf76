package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.FragmentSignUpFormBinding
import app.util.AppUtils
import com.jalnoria.eber.BaseActivity
import com.jalnoria.eber.models.datamodels.Country
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.domain.model.local.ValidationResult
import com.jalnoria.eber.refactor.domain.usecase.signup.SignUpUseCases
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateCity
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateEmail
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateLastname
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateName
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePassword
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePhoneNumber
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model.SignUpViewModel
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sign-up form. What the previous screen knows comes in the host activity's extras (a
 * verified phone and its OTP token, or a social account's name, email and id); the user completes
 * the rest, accepts the terms and sends it. A phone not yet verified (a social account's) gets
 * its code first, on the code screen opened for its result. A new account goes on to the identity
 * documents.
 */
@AndroidEntryPoint
class SignUpFormFragment : Hilt_SignUpFormFragment() {

    private var _binding: FragmentSignUpFormBinding? = null
    private val binding get() = _binding!!

    /** Shared with the host activity, which owns the sign-up state. */
    private val viewModel: SignUpViewModel by activityViewModels()

    private val validators = SignUpUseCases(
        ValidateName(), ValidateLastname(), ValidateEmail(), ValidatePassword(), ValidateCity(),
        ValidatePhoneNumber()
    )

    /** The code screen hands back the verified phone's token; the form is then sent. */
    private val otpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.setOTPToken(result.data?.getStringExtra("otp_token"))
                viewModel.setIsVerified(true)
                binding.phoneInput.isEnabled = false
                submit()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignUpFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readExtras()
        if (viewModel.getCodeArraylist().isEmpty()) {
            viewModel.setCodeArrayList(CurrentTrip.getInstance().countryCodes)
        }
        fillForm()
        binding.fab.setOnClickListener { submit() }
        viewModel.onLoading.observe(viewLifecycleOwner) { loading ->
            binding.fab.isEnabled = loading != true
        }
        viewModel.onSignupUserSuccess.observe(viewLifecycleOwner) { data -> onSignedUp(data) }
        viewModel.onVerifyPhoneNumberSuccess.observe(viewLifecycleOwner) { openOTPForResult() }
        viewModel.onUserAlReadyExist.observe(viewLifecycleOwner) {
            AppUtils.showToast(getString(R.string.msg_user_already_registered), requireContext())
        }
        viewModel.onErrorCode.observe(viewLifecycleOwner) { code ->
            AppUtils.showToast(AppUtils.getErrorMessage(code, requireContext()), requireContext())
        }
        viewModel.onErrorException.observe(viewLifecycleOwner) {
            AppUtils.showToast(getString(R.string.text_error_unknown), requireContext())
        }
    }

    /** Takes what the previous screen passed; only the first read counts after a rotation. */
    private fun readExtras() {
        val extras = requireActivity().intent.extras ?: return
        if (viewModel.contactNumber == null) {
            viewModel.contactNumber = extras.getString("phone")
            viewModel.setIsVerified(extras.getBoolean("is_verified", false))
            extras.getString("login_by")?.let { viewModel.setLoginType(it) }
            @Suppress("DEPRECATION")
            (extras.get("country") as? Country)?.let { viewModel.country = it }
            viewModel.setOTPToken(extras.getString("otp_token"))
            viewModel.socialFirstName = extras.getString("first_name")
            viewModel.socialLastName = extras.getString("last_name")
            viewModel.socialEmail = extras.getString("email")
            viewModel.socialPhotoUrl = extras.getString("picture")
            extras.getString("social_unique_id")?.let { viewModel.setSocialId(it) }
        }
    }

    private fun fillForm() {
        binding.phoneInput.setText(viewModel.contactNumber ?: "")
        // A phone checked by OTP cannot be changed here.
        binding.phoneInput.isEnabled = !viewModel.getIsVerified()
        // The phone's country code: the verified phone's, else the one submit verifies it with.
        binding.subtitleText.text = (if (viewModel.getIsVerified()) viewModel.country
            else viewModel.getCodeArraylist().getOrNull(viewModel.selectedCountryIndex ?: 0))?.countryPhoneCode
        binding.firstNameInput.setText(viewModel.socialFirstName ?: "")
        binding.lastNameInput.setText(viewModel.socialLastName ?: "")
        binding.emailInput.setText(viewModel.socialEmail)
        // Social accounts sign in without a password.
        binding.passwordInput.visibility =
            if (viewModel.isLoginTypeManual()) View.VISIBLE else View.GONE
    }

    /** Checks every field (each shows its own error) and sends the form when all pass. */
    private fun submit() {
        val firstName = binding.firstNameInput.text.toString().trim()
        val lastName = binding.lastNameInput.text.toString().trim()
        val email = binding.emailInput.text.toString().trim()
        val password = binding.passwordInput.text.toString()
        val phone = binding.phoneInput.text.toString().trim()
        var valid = show(binding.firstNameInput, validators.validateName(firstName))
        valid = show(binding.lastNameInput, validators.validateLastName(lastName)) && valid
        valid = show(binding.emailInput, validators.validateEmail(email)) && valid
        if (viewModel.isLoginTypeManual()) {
            valid = show(binding.passwordInput, validators.validatePassword(password)) && valid
        }
        valid = show(binding.phoneInput, validators.validatePhoneNumber(phone)) && valid
        if (!binding.checkbox.isChecked) {
            AppUtils.showToast(getString(R.string.msg_accept_terms), requireContext())
            valid = false
        }
        if (valid && viewModel.getIsVerified()) {
            viewModel.signUp(firstName, lastName, email, password, phone, AppUtils.getAppVersion(requireContext()))
        } else if (valid) {
            viewModel.country = viewModel.getCodeArraylist()[viewModel.selectedCountryIndex ?: 0]
            viewModel.contactNumber = phone
            viewModel.verifyPhoneNumber(viewModel.country!!.countryPhoneCode, phone)
        }
    }

    private fun openOTPForResult() {
        val intent = Intent(requireContext(), OTPActivity::class.java)
        intent.putExtra("country", viewModel.country)
        intent.putExtra("phone", viewModel.contactNumber)
        intent.putExtra("isOpenForResult", true)
        intent.putExtra("is_verified", false)
        otpLauncher.launch(intent)
    }

    private fun show(field: EditText, result: ValidationResult): Boolean {
        field.error = if (result.success) null else result.errorMsg
        return result.success
    }

    /** The new account goes on to the identity check, told that it follows a sign-up. */
    private fun onSignedUp(data: SignUpResponseData) {
        (requireActivity() as BaseActivity).goToAuthenticationActivity(true)
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
