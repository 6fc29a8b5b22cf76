/*
 * Hosts the new login flow. onCreate inflates the view binding and installs it as the content
 * view. The navigation controller is then resolved lazily from the binding's mainContainer.
 * setToolbar restyles the toolbar from the base class: white, flat, with an empty title and a
 * black back icon that calls onBackPressed. The companion holds three redirect keys whose values
 * equal their names.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityNewLoginBinding

@AndroidEntryPoint
class NewLoginActivity : Hilt_NewLoginActivity() {

    private lateinit var binding: ActivityNewLoginBinding
    /**
     * Lazy because binding is only assigned in onCreate. Reading navController before that throws
     * UninitializedPropertyAccessException.
     */
    private val navController by lazy { Navigation.findNavController(binding.mainContainer) }

    override fun goWithBackArrow() {
    }

    override fun onClick(v: View?) {
    }


    companion object {
        const val REDIRECT_TO_MAIN_DRAWER_ACTIVITY =
            "REDIRECT_TO_MAIN_DRAWER_ACTIVITY"
        const val REDIRECT_TO_REFERRAL_ACTIVITY =
            "REDIRECT_TO_REFERRAL_ACTIVITY"
        const val REDIRECT_TO_DOCUMENT_ACTIVITY =
            "REDIRECT_TO_DOCUMENT_ACTIVITY"
    }

    override fun isValidate(): Boolean {
        return true
    }

    override fun onAdminDeclined() {

    }

    override fun onAdminApproved() {
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    override fun onGpsConnectionChanged(isGpsOn: Boolean) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here, before setContentView and before anything touches
        // navController.
        binding = ActivityNewLoginBinding.inflate(layoutInflater)
        checkReferallCode()
        setContentView(binding.root)
    }

    private fun checkReferallCode() {

    }


    fun setToolbar() {
        // initToolBar has to run first, because the lines below style the toolbar it prepares.
        initToolBar()
        toolbar.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_white,
                null
            )
        )
        toolbar.elevation = 0f
        setTitleOnToolbar("")
        // Requires a navigation icon to be present already; if it is null, the !! throws
        // NullPointerException.
        toolbar.navigationIcon!!.setColorFilter(
            resources.getColor(R.color.color_black),
            PorterDuff.Mode.SRC_ATOP
        )
        // The back arrow goes through onBackPressed, so it behaves like the system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }

    }

}
