/*
 * Inflates the main layout's view binding and makes its root the screen content. Network changes
 * open or close an internet dialog. The admin-approval, GPS, click and back-arrow callbacks do
 * nothing, and validation always passes.
 */
package com.jalnoria.eber.refactor.modules.main.presentation

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NewMainBinding

@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity() {

    private lateinit var binding: NewMainBinding

    fun getParseContent() = parseContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because its root is the view handed to setContentView.
        binding = NewMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun goWithBackArrow() {
    }

    override fun onGpsConnectionChanged(isGpsConnected: Boolean) {
    }

    override fun isValidate(): Boolean {
        return true
    }

    /**
     * True closes the enabled-internet dialog and false opens it, so the dialog is visible only
     * while offline.
     */
    override fun onNetworkConnectionChanged(isInternetOn: Boolean) {
        if (isInternetOn) {
            closedEnableDialogInternet()
        } else {
            openInternetDialog()
        }
    }

    override fun onClick(view: View?) {
    }

    override fun onAdminApproved() {
    }

    override fun onAdminDeclined() {
    }

    /**
     * Passes this activity to the one-argument overload so that its onAdminApproved and
     * onAdminDeclined are the registered callbacks.
     */
    fun setAdminApprovedListener() {
        setAdminApprovedListener(this)
    }

    /**
     * Registers this activity through the one-argument overload, which routes connectivity changes
     * to onNetworkConnectionChanged.
     */
    fun setConnectivityListener() {
        setConnectivityListener(this)
    }

}
