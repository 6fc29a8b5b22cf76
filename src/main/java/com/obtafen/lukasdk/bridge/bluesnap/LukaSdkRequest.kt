/*
 * Extends SdkRequest with both of its other flags fixed to false. When mCustomButtonText is
 * non-null it replaces the buy-now button text; otherwise the SDK's own text is kept.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import android.view.View

import com.bluesnap.androidapi.models.SdkRequest

internal class LukaSdkRequest(
        amount: Double,
        currencyIso: String, userChosenCurrency: Boolean,
        private val mCustomButtonText: String? = null)

    : SdkRequest(amount, currencyIso, false, userChosenCurrency, false) {

    override fun getBuyNowButtonText(view: View?): String = mCustomButtonText ?: super.getBuyNowButtonText(view)
}
