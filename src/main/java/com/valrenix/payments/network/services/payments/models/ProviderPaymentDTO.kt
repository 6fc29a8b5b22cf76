/*
 * Carries the provider-specific part of a payment response, which Gson maps from the annotated
 * JSON keys, and copies itself into and out of an Android Parcel. writeToParcel writes the two
 * strings first. Then, for each of the seven optional parts, it writes an int presence flag,
 * followed by that part's own parcel data only when the flag is 1. CREATOR.createFromParcel reads
 * the same sequence in the same order, so adding, removing or reordering a field means changing
 * both methods together.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.valrenix.payments.network.services.core.models.RedirectDTO

data class ProviderPaymentDTO(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("action")
    val action: String,
    @field:SerializedName("redirect")
    val redirect: RedirectDTO?,
    @field:SerializedName("payment_code")
    val paymentCode: PaymentCodeDTO?,
    @field:SerializedName("otp")
    var otp: OtpResponseDTO?,
    @field:SerializedName("sdk_provider")
    val sdkProvider: PaymentSdkProviderDTO?,
    @field:SerializedName("image")
    val image: ImageDTO?,
    @field:SerializedName("request_html")
    val html: HtmlDTO?,
    @field:SerializedName("three_d_secure_redirect")
    val threeDSecureRedirect: ThreeDSecureRedirectDTO?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(action)
        // A 0 flag on its own marks null. A 1 flag means the nested object's data follows, which
        // is why the reader checks the int before calling the nested CREATOR.
        if (redirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        }
        if (paymentCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentCode.writeToParcel(parcel, flags)
        }
        // otp is a var, so Kotlin cannot smart-cast the property itself. Copying it into a local
        // lets the null check below narrow it for the writeToParcel call.
        val otp = otp
        if (otp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otp.writeToParcel(parcel, flags)
        }
        if (sdkProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sdkProvider.writeToParcel(parcel, flags)
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (html == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            html.writeToParcel(parcel, flags)
        }
        if (threeDSecureRedirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            threeDSecureRedirect.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderPaymentDTO> {
        /**
         * The two leading strings use !!, so a parcel holding null for type or action makes this
         * throw a NullPointerException. Each nested part comes back as null whenever its flag is
         * 0.
         */
        override fun createFromParcel(parcel: Parcel): ProviderPaymentDTO {
            return ProviderPaymentDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else RedirectDTO.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else PaymentCodeDTO.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else OtpResponseDTO.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else PaymentSdkProviderDTO.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ImageDTO.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else HtmlDTO.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ThreeDSecureRedirectDTO.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ProviderPaymentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
