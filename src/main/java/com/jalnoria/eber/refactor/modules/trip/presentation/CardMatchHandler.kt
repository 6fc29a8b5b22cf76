/*
 * Charges, through the trip fragment, each card in the supplied list whose id matches the selected
 * id, and passes the customer id along.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.text.TextUtils
import com.obtafen.lukasdk.services.luka.payment.CreditCard

internal class CardMatchHandler(
    private val selectedCardId: String,
    private val fragment: TripFragment,
    private val lukaCustomerId: String
) : Function1<List<CreditCard>, Unit> {
    override fun invoke(creditCards: List<CreditCard>) {
        var i = 0
        val size = creditCards.size
        while (i < size) {
            // Ids are compared as text, and the loop never breaks, so every matching card is
            // charged and an empty list charges nothing.
            if (TextUtils.equals(
                    "${creditCards[i].id}",
                    selectedCardId
                )
            ) {
                fragment.chargeLukaPay(creditCards[i], lukaCustomerId)
            }
            i++;
        }
    }
}
