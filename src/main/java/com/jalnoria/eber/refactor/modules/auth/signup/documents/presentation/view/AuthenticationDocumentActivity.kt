/*
 * Shows the authentication documents the user already submitted. onCreate inflates the binding,
 * attaches an observer to the view model's uiState and then asks the view model to load the
 * status. Loading shows a loader. Success hides the loader, reveals the status and image sections
 * and fills them from the response. Error hides the loader and shows a fixed error dialog. The
 * view model here belongs to this activity alone, so it does not share AuthenticationActivity's
 * isFromRegister value.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalnoria.eber.fragments.BaseBindingBottomSheet
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityAuthenticationDocumentBinding
import app.util.AppUtils
import app.util.GlideUtil

@AndroidEntryPoint
class AuthenticationDocumentActivity : Hilt_AuthenticationDocumentActivity() {

    /**
     * Assigned first thing in onCreate; setData and the click listener rely on it already being
     * set.
     */
    private lateinit var binding: ActivityAuthenticationDocumentBinding
    private val viewModel: AuthenticationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticationDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initObserver()
        viewModel.getAuthenticationStatus()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initObserver() {
        // Bound to this activity's lifecycle, so states are delivered only while it is at least
        // started, and the observer is dropped on destroy.
        viewModel.uiState.observe(this) { state ->
            when (state) {
                is AuthenticationViewModel.AuthenticationUiState.Loading -> {
                    AppUtils.showLoader(this, "", false, null)
                }

                is AuthenticationViewModel.AuthenticationUiState.Success -> {
                    // The loader is hidden in both the Success and Error branches, so it never
                    // stays up after a result arrives.
                    AppUtils.hideLoader()
                    setData(state.data)
                }

                is AuthenticationViewModel.AuthenticationUiState.Error -> {
                    AppUtils.hideLoader()
                    showErrorMessage()
                }
            }
        }

    }

    private fun setData(data: AuthenticationResponse) {
        with(binding) {
            // These sections are made visible only here; after an Error they keep whatever
            // visibility the layout gives them.
            layoutStatus.visibility = View.VISIBLE
            layoutImage.visibility = View.VISIBLE
            // Each ImageView shows R.drawable.doc as a placeholder until its picture from
            // authDetails has loaded.
            GlideUtil.with(this@AuthenticationDocumentActivity)
                .load(data.authDetails.userPicturePath)
                .placeholder(R.drawable.doc)
                .into(binding.ivProfile)


            GlideUtil.with(this@AuthenticationDocumentActivity)
                .load(data.authDetails.identificationPicturePath)
                .placeholder(R.drawable.doc)
                .into(binding.ivAadhar)


            // The document text is shown as-is from the response, with no formatting.
            binding.tvDetails.text = data.authDetails.userDocument
        }
    }

    private fun showErrorMessage() {
        // The message is a fixed string resource; no detail from the Error state reaches the user.
        SingleButtonDialog(this).apply {
            setImage(BaseBindingBottomSheet.BottomSheetMessageType.Error)
            setTitle(R.string.text_title_error)
            setContent(R.string.error_code_change_3)
            setButtonText(R.string.text_accept)
        }.show()
    }

    override fun onClick(v: View?) {}

    override fun goWithBackArrow() {

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
    }

    override fun onGpsConnectionChanged(isEnabled: Boolean) {
    }

    override fun isValidate(): Boolean {
        return false
    }

    override fun onAdminApproved() {
    }

    override fun onAdminDeclined() {
    }

}
