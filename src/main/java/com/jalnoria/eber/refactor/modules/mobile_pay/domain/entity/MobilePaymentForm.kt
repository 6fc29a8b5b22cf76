/*
 * Holds a mobile payment form with display values and per-field errors beside the fields Gson
 * sends. The @Transient marks keep those values, the split phone parts and the country out of the
 * JSON.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity

import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry

/**
 * telefono is set only once, when the object is built. copy() keeps the old value, so a copy that
 * changes phonePrefix or phoneNumber must pass telefono too.
 */
data class MobilePaymentForm(
    @Transient
    val bankName: String = "",
    @SerializedName("bank")
    val bankCode: String = "",
    @Transient
    val bankError: String? = null,
    @Transient
    val phonePrefix: String = "",
    @Transient
    val phoneNumber: String = "",
    @Transient
    val phoneNumberError: String? = null,
    @SerializedName("date")
    val date: String = "",
    @Transient
    val dateError: String? = null,
    @SerializedName("reference")
    val reference: String = "",
    @Transient
    val referenceError: String? = null,
    @SerializedName("trip_amount")
    val amount: Double? = null,
    @SerializedName("is_retry")
    val retry: Boolean = true,
    // Full phone number sent to the server: prefix followed by the local number
    @SerializedName("phone")
    val telefono: String = phonePrefix + phoneNumber,
    @SerializedName("recharge_type")
    val rechargeType: Int = 1,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy() ignore it, and copies start
     * with null.
     */
    @Transient
    var country: NewCountry? = null
}
