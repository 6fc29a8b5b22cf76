/*
 * Handles a choice in the in-trip payment method dialog. It maps the picked type and wallet flag
 * to a payment mode code and a label, logs an analytics event named after that label, and then
 * either opens a promo-void dialog or asks the fragment to change the payment mode. It reads the
 * CurrentTrip singleton's promo flag and current mode, plus the city settings from the trip
 * response given at construction. The promo-void path and a missing cityDetail return early, while
 * every path reaching the end dismisses this dialog.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.os.Bundle
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.PaymentMethodDialog
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.ridery.R

/**
 * Only fragment and tripResponse are kept as fields because onSelect uses them; the other
 * arguments go straight to PaymentMethodDialog together with fixed false, false and null values.
 */
class TripPaymentModeDialog(
    restrictPaymentModes: Boolean,
    isPagoMovilEnabled: Boolean,
    private val fragment: TripFragment,
    private val tripResponse: TripResponse,
    drawerActivity: MainDrawerActivity,
    baseActivity: MainDrawerActivity,
    walletBalance: String,
    estimatedFareTotal: Double,
    selectedPaymentMode: Int,
    isCorporate: Boolean,
    pagoMovilAmount: Double,
    isLukaCardEnable: Boolean
) : PaymentMethodDialog(
    drawerActivity,
    false,
    restrictPaymentModes,
    baseActivity,
    walletBalance,
    estimatedFareTotal,
    isPagoMovilEnabled,
    selectedPaymentMode,
    isCorporate,
    pagoMovilAmount,
    false,
    null,
    isLukaCardEnable
) {
    /**
     * cardId and isCancellationPayment are passed unchanged to paymentModeChange.
     * isCancellationPayment also picks the _auto label variant for type 4 and for unlisted types,
     * and it can force a mode change even when the mode is unchanged.
     */
    override fun onSelect(type: Int, isWalletSelected: Boolean, cardId: Int, isCancellationPayment: Boolean) {
        // Assigned exactly once by whichever when branch runs, so the compiler guarantees it is
        // set before the promo check reads it.
        val selectedPaymentMode: Int
        var payType = type

        // Wallet combinations map to their own payment mode codes
        val paymentTitle = when {
            // Example: wallet plus type 1 yields mode 6 with the wallet-cash label. Each wallet
            // combination maps to its own code, and type 11 shares the wallet-card label with type
            // 0.
            isWalletSelected && payType == 1 -> {
                selectedPaymentMode = 6
                fragment.drawerActivity.resources.getString(R.string.text_wallet_cash)
            }
            isWalletSelected && payType == 0 -> {
                selectedPaymentMode = 7
                fragment.drawerActivity.resources.getString(R.string.text_wallet_card)
            }
            isWalletSelected && payType == 15 -> {
                selectedPaymentMode = 16
                fragment.drawerActivity.resources.getString(R.string.text_wallet_pos)
            }
            isWalletSelected && payType == 11 -> {
                selectedPaymentMode = 12
                fragment.drawerActivity.resources.getString(R.string.text_wallet_card)
            }
            isWalletSelected && payType == 17 -> {
                selectedPaymentMode = 18
                fragment.drawerActivity.resources.getString(R.string.text_wallet_debit_card)
            }
            isWalletSelected && payType == 3 -> {
                selectedPaymentMode = 8
                fragment.drawerActivity.resources.getString(R.string.text_wallet_zelle)
            }
            // Wallet plus type 4 becomes mode 9; a cancellation payment switches to the
            // pagomovil_auto label.
            isWalletSelected && payType == 4 -> {
                selectedPaymentMode = 9
                fragment.drawerActivity.resources.getString(
                    if (isCancellationPayment) R.string.text_wallet_pagomovil_auto
                    else R.string.text_wallet_pagomovil
                )
            }
            else -> {
                // Without the wallet, or with a wallet type not listed above, the mode is the type
                // itself; for example, wallet plus type 5 stays mode 5 and gets the text_wallet
                // label.
                selectedPaymentMode = payType
                fragment.drawerActivity.resources.getString(
                    when (payType) {
                        0 -> R.string.text_card
                        1 -> R.string.text_cash
                        3 -> R.string.text_zelle
                        5 -> R.string.text_wallet
                        15 -> R.string.text_pos
                        17 -> R.string.text_debit_card
                        10 -> R.string.text_corporate
                        11 -> R.string.text_card
                        else -> {
                            if (isCancellationPayment) R.string.text_pago_movil_auto
                            else R.string.text_pago_movil
                        }
                    }
                )
            }
        }

        // The event bundle carries only the unique id read from the activity's preference helper.
        val firebaseBundle = Bundle()
        firebaseBundle.putString(
            "unique_id",
            fragment.drawerActivity
                .preferenceHelper
                .getUniqueId()
        )
        // The event name embeds the localized label, for example "Android_switch_" followed by the
        // text_cash string, so the logged name changes with the app language.
        fragment.drawerActivity
            .mFirebaseAnalytics
            .logEvent("Android_switch_$paymentTitle", firebaseBundle)

        // When the trip has a promo (isPromoUsed == 1), the new mode is first checked against the
        // city's per-method promo flags.
        if (CurrentTrip.getInstance().isPromoUsed == 1) {
            // With no city details the method returns here, so no mode change happens and this
            // dialog stays open.
            val cityDetail = tripResponse.cityDetail ?: return
            // A single method voids the promo when its own flag is 0, and a wallet combination
            // voids it only when both the wallet flag and the paired method's flag are 0. For
            // example, mode 7 with isPromoApplyForWallet 0 and isPromoApplyForCard 1 is not void.
            // Mode 5 has no clause, so it never voids the promo.
            val isPromoVoid = (selectedPaymentMode == 0 && cityDetail.isPromoApplyForCard == 0) ||
                (selectedPaymentMode == 11 && cityDetail.isPromoApplyForLukaCard == 0) ||
                (selectedPaymentMode == 17 && cityDetail.isPromoApplyForCredicard == 0) ||
                (selectedPaymentMode == 10 && cityDetail.isPromoApplyForCorporate == 0) ||
                (selectedPaymentMode == 1 && cityDetail.isPromoApplyForCash == 0) ||
                (selectedPaymentMode == 3 && cityDetail.isPromoApplyForZelle == 0) ||
                (selectedPaymentMode == 15 && cityDetail.isPromoApplyForPos == 0) ||
                (selectedPaymentMode == 4 && cityDetail.isPromoApplyForPagoMOvil == 0) ||
                (selectedPaymentMode == 21 && cityDetail.isPromoApplyForInstantDebit == 0) ||
                (selectedPaymentMode == 6 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForCash == 0) ||
                (selectedPaymentMode == 16 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForPos == 0) ||
                (selectedPaymentMode == 7 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForCard == 0) ||
                (selectedPaymentMode == 12 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForLukaCard == 0) ||
                (selectedPaymentMode == 18 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForCredicard == 0) ||
                (selectedPaymentMode == 8 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForZelle == 0) ||
                (selectedPaymentMode == 9 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForPagoMOvil == 0) ||
                (selectedPaymentMode == 22 && cityDetail.isPromoApplyForWallet == 0 && cityDetail.isPromoApplyForInstantDebit == 0)

            if (isPromoVoid) {
                // The chosen mode is handed to the promo-void dialog, and no change is applied
                // here.
                fragment.openPromoVoidDialog(selectedPaymentMode)
                // This dismisses the fragment's addPaymentDialog reference, and the return then
                // skips the dismiss() call at the end.
                fragment.addPaymentDialog!!.dismiss()
                return
            } else if ((CurrentTrip.getInstance().paymentMode == 1 ||
                        CurrentTrip.getInstance().paymentMode == 6 ||
                        CurrentTrip.getInstance().paymentMode == 4) &&
                    (selectedPaymentMode == 1 || selectedPaymentMode == 6 || isCancellationPayment) ||
                CurrentTrip.getInstance().paymentMode != selectedPaymentMode
            ) {
                // The change is sent when the mode differs from the trip's current one. Because &&
                // binds tighter than ||, it is also sent when the current mode is 1, 6 or 4 and
                // the new one is 1 or 6 or a cancellation payment. So current 1 with selected 1
                // still calls paymentModeChange, while current 0 with selected 0 outside a
                // cancellation does not.
                fragment.paymentModeChange(selectedPaymentMode, cardId, isCancellationPayment)
            }
        } else if ((CurrentTrip.getInstance().paymentMode == 1 ||
                    CurrentTrip.getInstance().paymentMode == 6 ||
                    CurrentTrip.getInstance().paymentMode == 4) &&
                (selectedPaymentMode == 1 || selectedPaymentMode == 6 || isCancellationPayment) ||
            CurrentTrip.getInstance().paymentMode != selectedPaymentMode
        ) {
            // Same rule as in the promo branch, applied when no promo is in use.
            fragment.paymentModeChange(selectedPaymentMode, cardId, isCancellationPayment)
        }
        // Reached on every path except the promo-void return and the missing cityDetail return.
        dismiss()
    }
}
