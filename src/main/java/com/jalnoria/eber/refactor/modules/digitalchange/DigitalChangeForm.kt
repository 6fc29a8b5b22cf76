/*
 * Holds one digital change request for Gson: fields marked SerializedName are written and read
 * under those JSON keys, while fields marked kotlin.jvm.Transient become JVM transient fields,
 * which Gson skips by default; this keeps the display bank name, the phone parts, the account name
 * and the error texts out of the JSON.
 */
package com.jalnoria.eber.refactor.modules.digitalchange

import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry
import kotlin.jvm.Transient

/**
 * Only the var fields can be reassigned on an existing instance; the val fields change only by
 * making a new form with copy.
 */
data class DigitalChangeForm(
    @SerializedName("token")var token: String="",
    @SerializedName("user_id")var userId: String="",
    @SerializedName("trip_id") val tripId: String = "",
    @Transient val bankName: String = "",
    @SerializedName("bank")val bankCode: String = "",
    @Transient val bankError: String? = null,
    @Transient val phonePrefix: String = "",
    @Transient val phoneNumber: String = "",
    @Transient val accountName: String = "",
    @Transient val phoneNumberError: String? = null,
    @Transient val dateError: String? = null,
    @SerializedName("amount")val amount: Double = 0.0,
    @SerializedName("cedula") val idNumber: String = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("alias") var saveAccountName: String = "",
    @SerializedName("save_account")var saveAccountToggle:Boolean=false,
    @SerializedName("type_document")var typeDocument:String="",
    @SerializedName("mobile_account_id") var mobileAccountId:String="",
    ) {

    // Kept out of the constructor so it is not part of equals, hashCode or toString
    @Transient var country: NewCountry? = null
}
