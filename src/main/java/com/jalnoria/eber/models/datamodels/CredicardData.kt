/*
 * Holds a card payment request with card, holder, bank and OTP fields, mapped to JSON keys through
 * Gson annotations. It can travel between Android components as a Parcelable or as a Java
 * Serializable. Fields with defaults may be left out by callers and set later, because every
 * property is var.
 */
package com.jalnoria.eber.models.datamodels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CredicardData(
    @SerializedName("amount") var amount: Double,
    @SerializedName("cardNumber") var cardNumber: String,
    @SerializedName("expirationMonth") var expirationMonth: Int,
    @SerializedName("expirationYear") var expirationYear: Int,
    @SerializedName("holderName") var holderName: String,
    @SerializedName("holderDocumentType") var holderDocumentType: String = "CI",
    @SerializedName("holderDocumentIdType") var holderDocumentIdType: String,
    @SerializedName("holderDocumentId") var holderDocumentId: String,
    @SerializedName("cvc") var cvc: String,
    @SerializedName("bankAccountType") var bankAccountType: String,
    @SerializedName("pin") var pin: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("otp") var otp: String = "",
    @SerializedName("bankCode") var bankCode: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("fixedUsdAmount") var usdAmount: Float = 0f,
): Parcelable, Serializable {


    /**
     * Recomputed on every read, so a later change to bankCode changes the result. Having no
     * backing field, it is not written by Parcelize.
     */
    val bankHasItsOwnOtp: Boolean
        get() = bankCode in skipOTPBankCodes

    companion object {

        // Banks that handle the OTP step themselves
        private val skipOTPBankCodes = setOf("0114", "0169")
    }

}
