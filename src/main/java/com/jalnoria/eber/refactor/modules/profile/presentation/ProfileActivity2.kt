/*
 * Shows the signed-in user's profile from PreferenceHelper and lets the user edit first name, last
 * name and password in a form that takes the place of the read-only view. Text watchers send each
 * field change to ProfileViewModel as a ProfileFormEvent, the view model's valid LiveData enables
 * the save button, and uiState drives the progress dialog and the outcome. Saving first asks for
 * the current password through VerifyPasswordDialog unless a social id is stored, then calls
 * updateProfile. On success the response goes to ResponseHandler.applyUserData, the display is
 * refilled from preferences and the form closes. A back callback is enabled only while the form is
 * open, so back closes the form instead of leaving.
 */
package com.jalnoria.eber.refactor.modules.profile.presentation

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.jalnoria.eber.components.VerifyPasswordDialog
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.AuthenticationStatus
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileFormEvent
import com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProfileBinding
import app.api.ResponseHandler
import app.util.AppUtils
import app.util.GlideUtil
import app.util.PreferenceHelper

@AndroidEntryPoint
class ProfileActivity2 : Hilt_ProfileActivity2() {
    private val viewModel: ProfileViewModel by viewModels()

    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var parseContent: ResponseHandler
    /**
     * Held in a field so the dialog's own callback can dismiss it; stays null until a save is made
     * with no social id.
     */
    private var verifyDialog: VerifyPasswordDialog? = null
    private lateinit var binding: ProfileBinding
    /**
     * Assigned in onCreate after initObserver registers the observers; this works because LiveData
     * delivers values only once the activity is started, which is after onCreate returns.
     */
    private lateinit var goBack: OnBackPressedCallback

    override fun goWithBackArrow() {
    }

    override fun onNetworkConnectionChanged(isNetworkConnected: Boolean) {
    }

    override fun onGpsConnectionChanged(isGPSConnected: Boolean) {
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferenceHelper = PreferenceHelper.from(this)
        parseContent = ResponseHandler.getInstance()

        // Observers are registered before setUserdata so the name events it sends already update
        // the valid state that enables the save button.
        initObserver()

        // The text watchers are added further down, so the setText calls in this first fill do not
        // reach the view model; that is why setUserdata also sends the name events itself.
        setUserdata()
        checkAuthenticationStatus()
        // The back button goes through the dispatcher rather than calling finish, so the goBack
        // callback can close an open form first.
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Switching to edit mode hides the summary, clears both password fields, hides the
        // rejection message and turns on the back callback before the form is shown.
        binding.editProfileButton.setOnClickListener {
            hideUserData()
            resetFields()
            binding.messageLayout.visibility = View.GONE
            goBack.isEnabled = true
            binding.formLayout.visibility = View.VISIBLE
        }
        // Created disabled; when enabled it takes over back presses, closes a visible form,
        // restores the summary and disables itself so the next back press falls through to the
        // default action.
        goBack = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (binding.formLayout.visibility == View.VISIBLE) {
                    binding.formLayout.visibility = View.GONE
                    showUserData()
                    isEnabled = false
                }
            }
        }
        // Registered with this activity as lifecycle owner, so the callback is dropped together
        // with the activity.
        onBackPressedDispatcher.addCallback(this, goBack)
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.onFormChange(ProfileFormEvent.NameChange(it.toString()))
                }
            }
        })
        binding.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.onFormChange(ProfileFormEvent.LastNameChange(it.toString()))
                }
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.onFormChange(ProfileFormEvent.PasswordChange(it.toString()))
                    // Shows the error only for short input while the form is reported invalid; for
                    // example "abc" (length 3) with valid false sets the error, while an
                    // eight-character password clears it whatever valid holds.
                    if (it.length < 7 && !viewModel.valid.value!!) {
                        binding.passwordLayout.error = getString(R.string.msg_enter_valid_password)
                        binding.passwordLayout.isErrorEnabled = true
                    } else {
                        binding.passwordLayout.isErrorEnabled = false
                    }
                }
            }
        })
        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.onFormChange(
                        ProfileFormEvent.ConfirmPasswordChange(
                            it.toString()
                        )
                    )
                }
            }
        })
        binding.saveButton.setOnClickListener {
            openVerifyAccountDialog()
        }
        // Tapping the rejection message leaves the profile for AuthenticationActivity and finishes
        // this screen so it is not kept on the back stack.
        binding.messageLayout.setOnClickListener {
            goToAuthenticationActivity()
            finish()
        }
    }

    /**
     * The watchers are already registered here, so each setText("") sends an empty password event,
     * and the password watcher may turn its error on for length 0; turning the error off
     * afterwards undoes that.
     */
    private fun resetFields() {
        binding.passwordInput.setText("")
        binding.confirmPasswordInput.setText("")
        binding.passwordLayout.isErrorEnabled = false
    }

    private fun initObserver() {

        viewModel.uiState.observe(this) { response ->
            when (response) {
                is ProfileViewModel.ProfileUiState.Loading -> {
                    AppUtils.showProgressDialog(this@ProfileActivity2,"",false,null)
                }
                is ProfileViewModel.ProfileUiState.Success -> {
                    AppUtils.hideProgressDialog()
                    // isSuccess separates a response the server rejected (error code shown, form
                    // left open) from an accepted update.
                    if (response.data.isSuccess) {
                        binding.formLayout.visibility = View.GONE
                        // After applyUserData, setUserdata fills the summary again from
                        // preferences; its setText calls now also fire the name watchers, so each
                        // name event reaches the view model twice.
                        parseContent.applyUserData(response.data, false, true)
                        setUserdata()
                        AppUtils.showMessage(response.data.message, this@ProfileActivity2)
                        showUserData()
                        // With the form closed, the back callback is disabled so the next back
                        // press leaves the screen.
                        goBack.isEnabled = false
                    } else {
                        AppUtils.showError(response.data.errorCode, this@ProfileActivity2)
                    }
                }
                is ProfileViewModel.ProfileUiState.Error -> {
                    // An error hides the progress dialog and shows its message; the form stays
                    // open.
                    AppUtils.hideProgressDialog()
                    AppUtils.showError(response.errorCode, this@ProfileActivity2)
                }
            }
        }
        // The save button simply follows the view model's validity.
        viewModel.valid.observe(this) { isValid ->
            binding.saveButton.isEnabled = isValid!!
        }

    }

    private fun goToAuthenticationActivity() {
        // Opens the authentication flow with is_from_register set to false, so the next screen can
        // tell it was not reached from sign-up.
        val intent =
            Intent(this@ProfileActivity2, AuthenticationActivity::class.java)
                .apply { putExtra("is_from_register", false) }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * statusText is not restored here; checkAuthenticationStatus makes it visible again only when
     * authentication is enabled, otherwise it stays INVISIBLE from hideUserData.
     */
    private fun showUserData() {

        with(binding) {
            nameText.visibility = View.VISIBLE
            rateText.visibility = View.VISIBLE
            phoneText.visibility = View.VISIBLE
            emailText.visibility = View.VISIBLE
            editProfileButton.visibility = View.VISIBLE
        }
        checkAuthenticationStatus()
    }

    private fun hideUserData() {
        with(binding) {
            nameText.visibility = View.GONE
            rateText.visibility = View.GONE
            // INVISIBLE rather than GONE, so the status badge keeps its space in the layout.
            statusText.visibility = View.INVISIBLE
            phoneText.visibility = View.GONE
            emailText.visibility = View.GONE
            editProfileButton.visibility = View.GONE
        }
    }

    override fun isValidate(): Boolean {
        return false
    }

    override fun onAdminApproved() {
    }

    override fun onAdminDeclined() {
    }

    /**
     * An empty social id means a password account, which must confirm its current password;
     * otherwise an empty old password is recorded and the update is sent at once.
     */
    private fun openVerifyAccountDialog() {
        if (TextUtils.isEmpty(preferenceHelper.getSocialId())) {
            val title = getString(R.string.text_verify_account)
            val positiveBtnText = getString(R.string.text_yes)
            val negativeBtnText = getString(R.string.text_no)
            val oldPass = getString(R.string.text_pass_current_hint)
            verifyDialog = object : VerifyPasswordDialog(
                this,
                title,
                positiveBtnText,
                negativeBtnText,
                oldPass,
                false
            ) {
                // The typed password is sent to the view model before the empty check; an empty
                // entry only shows a warning and leaves the dialog open.
                override fun doWithEnable(editText: EditText) {
                    val currentPassword = editText.text.toString()
                    viewModel.onFormChange(ProfileFormEvent.OldPasswordChange(currentPassword))
                    if (!TextUtils.isEmpty(currentPassword)) {
                        verifyDialog?.dismiss()
                        viewModel.updateProfile()
                    } else {
                        AppUtils.showWarning(
                            getString(R.string.msg_enter_password),
                            this@ProfileActivity2
                        )
                    }
                }

                override fun doWithDisable() {
                    dismiss()
                }

                override fun clickOnText() {
                    dismiss()
                }
            }
            verifyDialog?.show()
        } else {
            viewModel.onFormChange(ProfileFormEvent.OldPasswordChange(""))
            viewModel.updateProfile()
        }
    }

    /**
     * Changes the color of the badge's existing GradientDrawable in place and returns that same
     * object; the cast throws if the background is any other drawable type.
     */
    private fun getBackgroundColor(colorRes: Int): GradientDrawable {
        val drawable = binding.statusText.background as GradientDrawable
        drawable.setColor(ContextCompat.getColor(this, colorRes))
        return drawable
    }

    /**
     * Does nothing when authentication is disabled, leaving statusText and messageLayout as they
     * were; the rejection message appears only for rejected status with non-empty text.
     */
    private fun checkAuthenticationStatus() {
        val status = preferenceHelper.getAuthenticationStatus()

        if (preferenceHelper.isAuthenticationEnabled()) {
            binding.statusText.visibility = View.VISIBLE
            if (status == AuthenticationStatus.rejected) {
                if (preferenceHelper.getRejectedMessage().isNotEmpty()) {
                    binding.messageText.text = preferenceHelper.getRejectedMessage()
                    binding.messageLayout.visibility = View.VISIBLE
                } else {
                    binding.messageLayout.visibility = View.GONE
                }
            } else {
                binding.messageLayout.visibility = View.GONE
            }
        }
    }

    private fun setUserdata() {
        // Shows "first last" joined by one space; phoneText and phoneInput get the country code
        // and number joined the same way.
        binding.nameText.text = "${preferenceHelper.getFirstName()} ${preferenceHelper.getLastName()}"
        binding.nameInput.setText(preferenceHelper.getFirstName())
        binding.lastNameInput.setText(preferenceHelper.getLastName())
        viewModel.onFormChange(ProfileFormEvent.NameChange(preferenceHelper.getFirstName()))
        viewModel.onFormChange(ProfileFormEvent.LastNameChange(preferenceHelper.getLastName()))
        val  phoneNumber = "${preferenceHelper.getCountryPhoneCode()} ${preferenceHelper.getPhone()}"
        binding.phoneText.text = phoneNumber
        binding.phoneInput.setText(phoneNumber)
        binding.emailText.text = preferenceHelper.getEmail()
        binding.emailInput.setText(preferenceHelper.getEmail())
        if (preferenceHelper.isAuthenticationEnabled()) {
            // The stored status id is mapped to an AuthenticationStatus whose name and color
            // resource style the badge.
            val statusData = AuthenticationStatus.getStatusById(preferenceHelper.getAuthenticationStatus())
            binding.statusText.setText(statusData.statusName)
            binding.statusText.background = getBackgroundColor(statusData.color)
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.statusText.visibility = View.INVISIBLE
        }

        binding.rateText.text = parseContent.rateFormat.format(preferenceHelper.getRate())

        // Loads the stored profile picture into the image, resized to 200×200 pixels and
        // fit-centered, with the default profile drawable shown until it loads.
        GlideUtil
            .with(this)
            .load(preferenceHelper.getProfilePic())
            .fitCenter()
            .placeholder(R.drawable.default_profile)
            .override(200, 200)
            .into(binding.profileImage)
    }


}
