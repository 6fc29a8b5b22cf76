/*
 * Hosts the refund history screen. onCreate sets the layout, makes this activity the click
 * listener for the back icon, then puts a RefundHistoryFragment into main_container. A back-icon
 * click pops the activity with a left-to-right slide. GPS and network changes open or close the
 * matching dialogs from the base class.
 */
package com.jalnoria.eber

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundHistoryFragment
import com.ridery.R

class RefundsActivity : RefundsBaseActivity() {

	private fun showRefundHistory() {
		val historyRefund = RefundHistoryFragment()
		supportFragmentManager.beginTransaction().apply {
			// replace removes any fragment already in main_container, so calling this again leaves
			// one history fragment rather than stacking them.
			replace(R.id.main_container, historyRefund)
			commit()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_refunds)

		findViewById<ImageView>(R.id.icBack).setOnClickListener(this)
		showRefundHistory()

	}

	override fun onClick(view: View) {
		if (view.id == R.id.icBack) {
			goWithBackArrow()
		}
	}

	override fun onGpsConnectionChanged(isConnected: Boolean) {
		if (isConnected) {
			closedEnableDialogGps()
		} else {
			openGpsDialog()
		}
	}

	override fun onNetworkConnectionChanged(isConnected: Boolean) {
		if (isConnected) {
			closedEnableDialogInternet()
		} else {
			openInternetDialog()
		}
	}

	override fun isValidate(): Boolean = false

	override fun goWithBackArrow() {
		super.onBackPressed()
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
	}

	override fun onAdminApproved() {
		goWithAdminApproved()
	}

	override fun onAdminDeclined() {
		goWithAdminDecline()
	}
}
