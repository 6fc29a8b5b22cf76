/*
 * Receives the card list fetched by the payment manager: replaces the dialog's credit cards with
 * converted copies, rebuilds the payment options, selects the given row and hides the progress
 * dialog. On error it shows the message in a toast and only hides the progress dialog.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import android.widget.Toast
import app.payment.models2.PaymentManager
import app.payment.models2.TokenizedCard
import app.util.AppUtils
import com.jalnoria.eber.refactor.utils.yunoToTDC

class YunoCardsRetrievedCallback(
    private val dialog: PaymentDialog,
    private val position: Int
) : PaymentManager.PaymentMethodsCallback {
    override fun onCardsListRetrieved(cards: MutableList<TokenizedCard>, amount: Double) {
        dialog.allCreditCards.apply {
            // Clearing first keeps earlier cards from being listed twice.
            clear()
            addAll(cards.map(TokenizedCard::yunoToTDC))
        }
        dialog.setUpPaymentMethods()
        // Selecting after setUpPaymentMethods applies the selection to the rebuilt list.
        dialog.adapter.selectPosition(position)
        AppUtils.hideProgressDialog()
    }

    override fun onError(error: String) {
        Toast.makeText(dialog.requireContext(), error, Toast.LENGTH_SHORT).show()
        AppUtils.hideProgressDialog()
    }

}
