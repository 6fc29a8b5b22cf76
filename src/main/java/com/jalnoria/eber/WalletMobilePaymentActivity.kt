/*
 * Opens the mobile payment flow for a wallet recharge. onCreate sets the layout and puts a
 * MobilePaymentDialog into main_container as a fragment, with arguments built from this activity's
 * intent. The base-class callback overrides return Unit, so back-arrow, click, GPS, network and
 * admin events have no effect here.
 */
package com.jalnoria.eber

import android.os.Bundle
import android.view.View
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view.MobilePaymentDialog
import com.ridery.R

class WalletMobilePaymentActivity : WalletMobilePaymentBaseActivity() {

	private fun showPaymentDialog() {
		val paymentDialog = MobilePaymentDialog().apply {
			arguments = buildDialogArguments()
		}

		supportFragmentManager.beginTransaction().apply {
			replace(R.id.main_container, paymentDialog)
			commit()
		}
	}

	private fun buildDialogArguments(): Bundle {
		return Bundle().apply {
			putInt("position", 0)
			// The "amount" extra is prefixed with "Bs ". A missing extra goes through the string
			// template as null, giving "Bs null".
			putString("bolivares", "Bs ${intent.getStringExtra("amount")}")
			putBoolean("isFromMapFragment", false)
			putBoolean("isWalletSelected", false)
			putFloat("amount", 0.0f)
			putBoolean("isRecharge", true)
			putString("payment_mobile_automatic_flow", intent.getStringExtra("payment_mobile_automatic_flow"))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_wallet_mobile_payment)
		showPaymentDialog()
	}

	override fun isValidate(): Boolean = false

	override fun goWithBackArrow() = Unit

	override fun onClick(v: View?) = Unit

	override fun onGpsConnectionChanged(isConnected: Boolean) = Unit

	override fun onNetworkConnectionChanged(isConnected: Boolean) = Unit

	override fun onAdminApproved() = Unit

	override fun onAdminDeclined() = Unit
}
