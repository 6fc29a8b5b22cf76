/*
 * Collects a phone number for login, checks its length against the selected country's limits, and
 * asks the activity-scoped LoginViewModel to verify it. The country comes from the host activity's
 * intent extras and can be replaced through a country-code dialog. Both paths update the same
 * shared fields (country, countryIndex and the min/max lengths) together. Observed view-model
 * events then send the user to the password screen, the OTP screen or the sign-up form. The
 * input-length filter always tracks the current country.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation

import android.content.Intent
import android.text.InputFilter
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.ui.binding.LoginFragmentBinding
import app.util.PreferenceHelper
import app.util.observeNonNull
import com.jalnoria.eber.components.CountryCodeDialog
import com.jalnoria.eber.models.datamodels.Country
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginFragmentBinding>() {
    /**
     * Scoped to the host activity, so this fragment shares one LoginViewModel instance with the
     * activity and any other fragment obtaining it the same way.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    private var country: Country? = null
    /**
     * Upper and lower allowed digit counts for the current country; both stay 0 when the activity
     * was started without extras.
     */
    private var phoneNumberLength = 0
    private var phoneNumberMinLength = 0
    private var customCountryDialog: CountryCodeDialog? = null

    /**
     * Position of country inside CurrentTrip's countryCodes, passed on as "index" to the password
     * screen.
     */
    private var countryIndex = 0

    @set:Inject
    var preferenceHelper: PreferenceHelper? = null

    /**
     * Loading state, the verification result and the redirect for an unknown user each go to their
     * own handler below.
     */
    override fun setObservers() {
        observeNonNull(viewModel.onLoading, ::onLoading)
        observeNonNull(viewModel.onVerifyPhoneNumberSuccess, ::onVerifyPhoneNumber)
        observeNonNull(viewModel.onRedirectToVerifyOTPCode, ::checkRedirectionIfUserNotExist)
    }

    override fun onLocationPermissionGranted() = Unit

    /**
     * loadExtraData must run before the secondaryText line, because that line dereferences
     * country, which only loadExtraData sets here.
     */
    override fun init() {
        setTitle()
        loadExtraData()
        setOnClickListeners()
        (requireActivity() as NewLoginActivity).setToolbar()
        bindingView.secondaryText.text = country!!.countryPhoneCode
    }

    /**
     * Returns true only when no error message was set. Blank input fails, and so does a length
     * outside the range from phoneNumberMinLength to phoneNumberLength; each failure puts the
     * message on the field and focuses it. Example: with min 9 and max 10, "12345678" (8 chars)
     * fails.
     */
    private fun checkPhoneNumber(): Boolean {
        var errorMessage: String?

        if (bindingView.inputField.text.toString().trim(' ').isEmpty()) {
            errorMessage = getString(R.string.msg_enter_number)
            bindingView.inputField.error = errorMessage
            bindingView.inputField.requestFocus()
        } else {
            // The blank check trims spaces, but this length check counts the untrimmed text.
            if (bindingView.inputField.text.toString().length > phoneNumberLength ||
                bindingView.inputField.text.toString().length < phoneNumberMinLength) {
                errorMessage = validPhoneNumberMessage(
                    phoneNumberMinLength,
                    phoneNumberLength
                )

                bindingView.inputField.requestFocus()
                bindingView.inputField.error = errorMessage

            } else {
                errorMessage = null
            }
        }

        return errorMessage.isNullOrEmpty()
    }

    /**
     * Equal bounds select the single-length message with max, for example (10, 10); otherwise the
     * range message gets both bounds, for example (9, 10).
     */
    private fun validPhoneNumberMessage(min: Int, max: Int): String {
        return if (max == min) {
            resources.getString(R.string.msg_please_enter_valid_mobile_number, max)
        } else {
            resources.getString(
                R.string.msg_please_enter_valid_mobile_number_between,
                min,
                max
            )
        }
    }

    private fun setOnClickListeners() {
        bindingView.actionButton.setOnClickListener { validateData() }
        bindingView.secondaryText.setOnClickListener { openCountryCodeDialog() }
    }

    private fun setTitle() {
        bindingView.primaryText.text = "${getString(R.string.text_get_moving_with)} ${getString(R.string.app_name)}"
    }

    private fun loadExtraData() {
        if (requireActivity().intent.extras != null) {
            country = requireActivity().intent.extras?.getParcelable("country")
            // indexOfFirst gives -1 when no id matches or country is null; coerceAtLeast(0) turns
            // that into the first entry.
            countryIndex = CurrentTrip.getInstance().countryCodes.indexOfFirst { it.id == country?.id }.coerceAtLeast(0)
            phoneNumberLength = country?.phoneNumberLength ?: 0
            phoneNumberMinLength = country?.phoneNumberMinLength ?: 0
            setContactNoLength(phoneNumberLength)
        }
    }

    /**
     * Replaces every existing filter on the input with one LengthFilter, so typing past the
     * country's maximum is blocked.
     */
    private fun setContactNoLength(length: Int) {
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(length)
        bindingView.inputField.filters = filterArray
    }

    private fun validateData() {
        if (checkPhoneNumber()) {
            val phoneNumber = bindingView.inputField.text.toString().trim(' ')
            // The dial code comes from `country`, the same country whose code is displayed.
            val countryCode = country!!.countryPhoneCode
            viewModel.verifyPhoneNumber(phoneNumber, countryCode)
        }
    }


    /**
     * A fresh dialog over the full CurrentTrip country list is built on each open.
     */
    private fun openCountryCodeDialog() {
        customCountryDialog = null
        customCountryDialog = object : CountryCodeDialog(requireContext(), CurrentTrip.getInstance().countryCodes) {
            // position indexes the dialog's filtered list, so countryIndex is recomputed against
            // the full list; indexOf compares by equality and yields -1 if absent.
            override fun onSelect(position: Int, filterList: ArrayList<Country>) {
                country = filterList[position]
                countryIndex = CurrentTrip.getInstance().countryCodes.indexOf(country!!)
                bindingView.secondaryText.text = country!!.countryPhoneCode
                // Clears the input because a number typed for the previous country may break the
                // new country's length limits.
                bindingView.inputField.setText("")
                phoneNumberLength = country!!.phoneNumberLength
                phoneNumberMinLength = country!!.phoneNumberMinLength
                setContactNoLength(phoneNumberLength)
                customCountryDialog!!.dismiss()
            }
        }

        customCountryDialog!!.show()
    }

    /**
     * Marks the number as verified ("is_verified" true), unlike the OTP route below, which sends
     * false.
     */
    private fun goToSignUpActivity() {
        val intent = Intent(requireContext(), SignUpFormActivity::class.java)
        intent.putExtra("phone", bindingView.inputField.text.toString().trim(' '))
        intent.putExtra("is_verified", true)
        intent.putExtra("login_by", "manual")
        intent.putExtra("country", country)
        startActivity(intent)
    }

    private fun goToVerifyOTPActivity() {
        val intent = Intent(requireContext(), OTPActivity::class.java)
        intent.putExtra("country", country)
        intent.putExtra("phone", bindingView.inputField.text.toString().trim(' '))
        intent.putExtra("isOpenForResult", false)
        intent.putExtra("is_verified", false)
        startActivity(intent)
    }

    /**
     * Keys match the ones LoginFragmentDirections writes for the same action: countryList, index
     * and phoneNumber.
     */
    private fun goToNextStep() {
        val data = bundleOf(
            "countryList" to CurrentTrip.getInstance().countryCodes.toTypedArray(),
            "index" to countryIndex,
            "phoneNumber" to bindingView.inputField.text.toString().trim(' '),
        )

        goTo(NavHostFragment.findNavController(this), R.id.action_loginFragment_to_loginPasswordFragment, data)
    }

    /**
     * A failed verification shows the same length-range message used by local validation.
     */
    private fun onVerifyPhoneNumber(isSuccess: Boolean?) {
        if (isSuccess == true) {
            goToNextStep()
        } else {
            val errorMessage = validPhoneNumberMessage(phoneNumberMinLength, phoneNumberLength)
            bindingView.inputField.requestFocus()
            bindingView.inputField.error = errorMessage
        }
    }

    /**
     * The Unit value carries no data; the SMS-verification flag alone decides between the OTP
     * screen and the sign-up form.
     */
    private fun checkRedirectionIfUserNotExist(unit: Unit) {
        if (viewModel.isSMSVerificationEnabled()) {
            goToVerifyOTPActivity()
        } else {
            goToSignUpActivity()
        }
    }
}
