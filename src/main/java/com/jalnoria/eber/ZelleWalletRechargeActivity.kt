/*
 * Opens a Zelle wallet recharge screen. When the activity is created, it loads a
 * ZellePaymentDialog into R.id.main_container with a fixed argument bundle. The other
 * base-activity overrides have empty bodies, and isValidate always returns false.
 */
package com.jalnoria.eber

import android.os.Bundle
import android.view.View
import com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view.ZellePaymentDialog
import com.ridery.R

class ZelleWalletRechargeActivity : ZelleWalletRechargeBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zelle_wallet_recharge)
        showPaymentDialog()
    }
    override fun goWithBackArrow() {

    }

    override fun onGpsConnectionChanged(isConnected: Boolean) {

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    override fun onAdminApproved() {

    }

    override fun onAdminDeclined() {

    }

    override fun onClick(view: View) {

    }

    override fun isValidate(): Boolean {
        return false
    }
    private fun showPaymentDialog() {
        val zellePaymentDialog = ZellePaymentDialog()
        zellePaymentDialog.arguments = getZellePaymentDialogArguments()
        // replace removes any fragment already in main_container before adding the dialog, and
        // commit schedules the change rather than running it at once.
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.main_container, zellePaymentDialog)
            it.commit()
        }
    }

    /**
     * The keys must match what ZellePaymentDialog reads from its arguments. Every amount and igtf
     * value is zero, and of the flags only isRecharge is true.
     */
    private fun getZellePaymentDialogArguments(): Bundle {
        return Bundle().apply {
            putInt("position", 0)
            putFloat("amount", 0f)
            putFloat("total_amount", 0f)
            putBoolean("igtfEnabled", false)
            putFloat("igtf", 0f)
            putBoolean("isFromMapFragment", false)
            putBoolean("isWalletSelected", false)
            putBoolean("isRecharge", true)
        }
    }
}
