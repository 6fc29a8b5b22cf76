/*
 * Request body for changing a trip's payment mode; Gson writes each property under its
 * @SerializedName key, so the wire name follows the annotation and not the Kotlin name, as with
 * originalFee sent as igtf_without_promo.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

/**
 * Payload class for Change Payment Mode API
 */
data class ChangePaymentModePayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("trip_id") val tripId: String,
    @SerializedName("payment_type") val paymentType: Int,
    @SerializedName("user_pay_cash") val userPayCash: Int,
    @SerializedName("is_auto_pago") val autoPago: Int,
    @SerializedName("est_wallet_payment") val estWalletPayment: String,
    @SerializedName("igtf_without_promo") val originalFee: String,
    @SerializedName("igtf_tax_fee") val finalFee: String,
    @SerializedName("credi_card_payment_id") val credicardPaymentId: String?
) {
    /**
     * Only the trip id is printed, which keeps the token and payment amounts out of the string.
     */
    override fun toString(): String {
        return "ChangePaymentModePayload(tripId='$tripId')"
    }
}
