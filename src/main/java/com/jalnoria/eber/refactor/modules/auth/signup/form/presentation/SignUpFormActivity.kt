/*
 * Hosts the sign-up form inside a navigation container and handles leaving it. A back press,
 * including one from the toolbar arrow that setToolbar wires up, opens a confirmation dialog
 * instead of finishing the screen. Confirming goes to the login screen when the launching intent's
 * "login_by" extra is "manual", and to the main screen otherwise. Both targets are started with
 * CLEAR_TOP and SINGLE_TOP. Most base-class callbacks are overridden as no-ops.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation

import android.content.Intent
import android.graphics.PorterDuff
import androidx.core.content.res.ResourcesCompat
import com.jalnoria.eber.components.ConfirmationDialog
import com.jalnoria.eber.refactor.modules.auth.login.presentation.NewLoginActivity
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity
import com.ridery.R
import app.ui.binding.ActivitySignUpFormBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.NavController
import androidx.navigation.Navigation
import android.os.Bundle
import android.view.View

@AndroidEntryPoint
class SignUpFormActivity : Hilt_SignUpFormActivity() {
    private lateinit var binding: ActivitySignUpFormBinding
    private var isBackPressedOnce = false
    /**
     * Lazy, so the lookup happens on first use, after onCreate has inflated the binding. Reading
     * it earlier fails on the lateinit binding.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(binding.mainContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onNetworkConnectionChanged(isNetworkOn: Boolean) {}

    override fun onClick(view: View) {}

    override fun onGpsConnectionChanged(isGpsOn: Boolean) {}

    override fun onAdminApproved() {}

    override fun onAdminDeclined() {}

    /**
     * Always returns true, so no validation in this activity blocks the base class.
     */
    override fun isValidate(): Boolean {
        return true
    }

    override fun goWithBackArrow() {}

    private fun backToMainActivity() {
        val intent = Intent(this, NewMainActivity::class.java)
        // If NewMainActivity is already below this screen in the task, CLEAR_TOP finishes the
        // activities above it. SINGLE_TOP then hands the intent to the existing instance instead
        // of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun backToManualLoginActivity() {
        val intent = Intent(this, NewLoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun onBackPressed() {
        openDetailNotSaveDialog()
    }

    private fun goBack() {
        // A missing "login_by" extra yields null, which is not "manual", so it goes to the main
        // screen.
        if (intent.getStringExtra("login_by") == "manual") backToManualLoginActivity()
        else backToMainActivity()
    }

    private fun openDetailNotSaveDialog() {
        // Reset each time the dialog opens, and set back to true only when the user confirms.
        isBackPressedOnce = false
        val msgAreYouSure = resources.getString(R.string.msg_are_you_sure_exit)
        val msgNotSave = resources.getString(R.string.msg_not_save)
        val strYes = resources.getString(R.string.text_yes)
        val strNo = resources.getString(R.string.text_no)
        object : ConfirmationDialog(this, msgAreYouSure, msgNotSave, strYes, strNo) {
            override fun negativeButton() {
                dismiss()
            }

            override fun positiveButton() {
                this@SignUpFormActivity.isBackPressedOnce = true
                dismiss()
                goBack()
            }
        }.show()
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
        // The !! throws if initToolBar left no navigation icon, so this must run after
        // initToolBar.
        toolbar.navigationIcon!!.setColorFilter(
            resources.getColor(R.color.color_black),
            PorterDuff.Mode.SRC_ATOP
        )
        // Routes through onBackPressed so the arrow shows the same confirmation dialog as the
        // system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
