/*
 * Handles the checkout session fetched for a tokenized card: hides the progress dialog, shows a
 * toast and stops on error, and otherwise launches YunoCheckoutActivity for a result. The dialog's
 * multi-payment flag, origin, cash choice and stored wallet estimate are read when the response
 * arrives, while mode, total and card are fixed at construction.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import android.content.Intent
import android.widget.Toast
import app.payment.models2.CheckoutSession
import app.payment.models2.PaymentManager
import app.payment.models2.TokenizedCard
import app.util.AppUtils
import com.jalnoria.eber.YunoCheckoutActivity

class CheckoutResponseCallback(
    private val dialog: PaymentDialog,
    private val paymentMode: Int,
    private val total: Double,
    private val card: TokenizedCard
) : PaymentManager.CheckoutCallback {
    override fun onCheckoutRetrieved(checkout: CheckoutSession) {
        AppUtils.hideProgressDialog()
        if (checkout.hasError()) {
            Toast.makeText(dialog.requireContext(), checkout.error, Toast.LENGTH_SHORT).show()
            // On error nothing is launched and the dialog keeps its current state.
            return
        }

        val intent = Intent(dialog.requireContext(), YunoCheckoutActivity::class.java)
        intent.putExtra("isPaymentWallet", dialog.adapter.isMultiPaymentEnabled)
        intent.putExtra("paymentType", paymentMode)
        intent.putExtra("isFromMapFragment", dialog.isFromMapFragment)
        intent.putExtra("userPayCash", dialog.userPayCash)
        // amount and estTotal both carry the same total.
        intent.putExtra("amount", total)
        intent.putExtra("estTotal", total)
        intent.putExtra("estWallet", dialog.preferenceHelper.est_wallet)

        // This flag is always sent as true, whatever the dialog's own value.
        intent.putExtra(
            "isPagoMovilAutomatedSelected",
            true
        )
        intent.putExtra("checkout_session", checkout)
        intent.putExtra("vaulted_token", card.vaultedToken)
        // The result returns to the dialog's onActivityResult with request code 1007.
        dialog.startActivityForResult(intent, 1007)
    }

}
