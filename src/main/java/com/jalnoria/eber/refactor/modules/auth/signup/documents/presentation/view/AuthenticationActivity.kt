/*
 * Hosts the authentication screens and handles their request to skip authentication. onCreate
 * copies the "is_from_register" extra into an AuthenticationViewModel scoped to this activity, so
 * fragments that get it through activityViewModels read the same flag. onSkip asks for
 * confirmation in a warning dialog. Its primary action closes this activity, and first opens
 * HomeActivity when the flag is set.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalnoria.eber.fragments.BaseBindingBottomSheet
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.SkipAuthenticationListener
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity(), SkipAuthenticationListener {

    /**
     * Scoped to this activity's ViewModelStore, so the instance survives configuration changes;
     * onCreate still rewrites isFromRegister from the intent each time it runs.
     */
    private val viewModel: AuthenticationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // Defaults to false when the extra is missing, so a launch without it never routes to
        // HomeActivity on skip.
        val isFromRegister = intent.getBooleanExtra("is_from_register", false)
        viewModel.isFromRegister = isFromRegister
    }

    override fun onClick(v: View?) {}

    /**
     * Starts HomeActivity without finishing this one; callers that want this screen gone must call
     * finish themselves, as onSkip does.
     */
    override fun goHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast)
    }

    override fun goWithBackArrow() {}

    override fun onNetworkConnectionChanged(isConnected: Boolean) {}

    override fun onGpsConnectionChanged(isEnabled: Boolean) {}

    override fun isValidate(): Boolean = false

    override fun onAdminApproved() {}

    override fun onAdminDeclined() {}

    override fun onSkip() {
        val dialog = IconButtonDialog(this).apply {
            setTitle(R.string.text_authentication_warning)
            setContent(R.string.text_authentication_warning_content)
            setSecondaryImage(BaseBindingBottomSheet.BottomSheetMessageType.Warning)
            setPrimaryButtonText(R.string.text_no)
            setCancelButtonText(R.string.text_yes)
            // Dismisses first and then optionally opens home; finish runs in both cases, so
            // choosing this button always closes the activity.
            setPrimaryListener { iconButtonDialog ->
                iconButtonDialog.dismiss()
                if (viewModel.isFromRegister) {
                    goHome()
                }
                finish()
            }
        }
        dialog.show()
    }

}
