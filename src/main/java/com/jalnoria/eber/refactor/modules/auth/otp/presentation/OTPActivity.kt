/*
 * Hosts the OTP flow. It follows the same pattern as the login activity. onCreate inflates the
 * binding and sets it as the content view. The navigation controller is looked up lazily from
 * fragmentContainer. setToolbar gives the base toolbar a white, flat look with an empty title and
 * a black back icon that calls onBackPressed.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OtpActivityBinding

@AndroidEntryPoint
class OTPActivity : Hilt_OTPActivity() {

    private lateinit var binding: OtpActivityBinding
    /**
     * Lazy so the lookup waits until onCreate has assigned binding.
     */
    private val navController by lazy { Navigation.findNavController(binding.fragmentContainer) }

    override fun goWithBackArrow() {
    }

    override fun onClick(v: View?) {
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
        binding = OtpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setToolbar() {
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
        // Throws NullPointerException if the toolbar has no navigation icon when this runs.
        toolbar.navigationIcon!!.setColorFilter(
            resources.getColor(R.color.color_black),
            PorterDuff.Mode.SRC_ATOP
        )
        toolbar.setNavigationOnClickListener { onBackPressed() }

    }

}
