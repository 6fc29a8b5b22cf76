/*
 * Handles the password step of the phone login: it reads the phone number, country list and index
 * from navigation arguments, checks the password field, and asks the activity-scoped
 * LoginViewModel to log in. Results come back through the view model's observed events, which
 * either start the home, document or referral screen or show a loading state, a toast or an error.
 * The forgot-password link opens a separate activity with the same phone and country. A successful
 * login also logs an analytics event and switches the Braze user.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentLoginPasswordBinding
import app.util.AppUtils
import app.util.observeNonNull
import com.jalnoria.eber.BaseActivity
import com.jalnoria.eber.DocumentActivity
import com.jalnoria.eber.ForgotPasswordActivity
import com.jalnoria.eber.ReferralEnterActivity
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInUserBody
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity
import com.jalnoria.eber.refactor.utils.base.BaseFragment
import com.jalnoria.eber.refactor.utils.braze.BrazeHelper
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginPasswordFragment : Hilt_LoginPasswordFragment<FragmentLoginPasswordBinding>() {

    /**
     * Assigned in init, so goToMainDrawerActivity relies on init having run before a login success
     * arrives.
     */
    private lateinit var brazeHelper: BrazeHelper

    private val args: LoginPasswordFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so this fragment shares one LoginViewModel instance and its
     * state with other fragments of that activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun init() {
        brazeHelper = BrazeHelper()
        (requireActivity() as NewLoginActivity).setToolbar()
        setOnClickListeners()
    }

    override fun setObservers() {
        observeNonNull(viewModel.onLoading, ::onLoading)
        observeNonNull(viewModel.onRedirectToMainActivity, ::goToMainDrawerActivity)
        observeNonNull(viewModel.onRedirectToDocumentActivity, ::goToDocumentActivity)
        observeNonNull(viewModel.onRedirectToReferralActivity, ::goToReferralEnterActivity)
        observeNonNull(viewModel.onInvalidPassword, ::onInvalidPassword)
        observeNonNull(viewModel.onErrorCode, ::onError)
    }

    private fun setOnClickListeners() {
        bindingView.tvForgotPassword.setOnClickListener {
            goToForgotPasswordActivity()
        }
        bindingView.btnLogin.setOnClickListener {
            doLogin()
        }
    }

    /**
     * Validates the entered password and logs the user in.
     */
    private fun doLogin() {
        if (validatePassword()) {
            val phoneNumber = args.phoneNumber
            // The index must be within countryList, otherwise this lookup throws; the same entry
            // is reused for forgot password.
            val countryPhoneCode = args.countryList[args.index].countryPhoneCode
            // Trimmed the same way as in validatePassword, so the value sent is exactly the one
            // that passed the non-empty check.
            val password =  bindingView.etPassword.text.toString().trim()
            // Assumes the host also extends BaseActivity, which supplies the app version sent with
            // the login.
            val currentVersion =  (requireActivity() as BaseActivity).appVersion
            viewModel.manualLogin(phoneNumber, countryPhoneCode, password, currentVersion)
        }
    }

    /**
     * This method is used to redirect on ForgotPasswordActivity
     */
    private fun goToForgotPasswordActivity() {
        startActivity(
            Intent(requireContext(), ForgotPasswordActivity::class.java).apply {
                // The keys "phone" and "country" must match what ForgotPasswordActivity reads.
                putExtra("phone", args.phoneNumber)
                putExtra("country", args.countryList[args.index])
            }
        )
    }


    /**
     * It is used to redirect on HomeActivity, log the login event and switch the Braze user.
     * @param signInUserBody contains login user detail
     */

    private fun goToMainDrawerActivity(signInUserBody: SignInUserBody) {
        // Logged before navigating, while this fragment still has its context.
        sendAnalyticEvent(signInUserBody)
        startActivity(
            Intent(requireContext(), HomeActivity::class.java).apply {
                // Clearing the top and starting a new task keeps the login screens from staying
                // under HomeActivity on the back stack.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        // Requires a non-null id on the sign-in body; it runs after HomeActivity has already been
        // started.
        brazeHelper.changeUser(requireContext(), signInUserBody.id!!)
    }

    /**
     * It is used to redirect on ReferralEnterActivity.
     */
    private fun goToReferralEnterActivity(unit : Unit) {
        startActivity(
            Intent(requireContext(), ReferralEnterActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * It is used to redirect on DocumentActivity.
     */
    private fun goToDocumentActivity(unit : Unit) {
        startActivity(
            Intent(requireContext(), DocumentActivity::class.java).apply {
                putExtra("is_click_inside_drawer", false)
            }
        )
    }

    override fun onLocationPermissionGranted() {
        /*ineffective*/
    }

    private fun sendAnalyticEvent(signInUserBody: SignInUserBody) {
        // The keys "User id", "Email" and "city" are the event's parameter names, so renaming them
        // changes the logged data.
        logFirebaseEvent(
            "Android_login", bundleOf(
                "User id" to signInUserBody.id,
                "Email" to signInUserBody.email,
                "city" to signInUserBody.city,
            )
        )


    }


    /**
     * It is used to display password incorrect message on UI.
     */
    private fun onInvalidPassword(unit : Unit) {
        AppUtils.showToast(
            resources.getString(R.string.error_code_447),
            requireContext()
        )
    }

    /**
     * Validate password if it is valid or not.
     * @return true if password is valid otherwise false.
     */
    private fun validatePassword(): Boolean {
        // Whitespace is trimmed first, so an input of "   " becomes empty and is rejected like a
        // blank field.
        return if (bindingView.etPassword.text.toString().trim().isNotEmpty()) {
            true
        } else {
            // Shows the error on the field and focuses it; returning false stops doLogin from
            // calling the view model.
            bindingView.etPassword.error = getString(R.string.msg_enter_password)
            bindingView.etPassword.requestFocus()
            false
        }
    }
}
