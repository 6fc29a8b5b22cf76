/*
 * An enrollment payment method that Gson fills from JSON and that can pass through a Parcel
 * between Android components. The Parcel constructor reads five strings in declaration order, then
 * hands the same parcel to EnrollmentProviderDTO, mirroring writeToParcel step by step, so any
 * change to one side must be matched on the other.
 */
package com.valrenix.payments.network.services.enrollment.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EnrollmentPaymentMethodResponse(
    @SerializedName("code") val code: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String,
    @SerializedName("status") val status: String,
    @SerializedName("provider") val provider: EnrollmentProviderDTO,
) : Parcelable {
    /**
     * Throws a NullPointerException if any of the five strings was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        EnrollmentProviderDTO(parcel),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(code)
            writeString(type)
            writeString(name)
            writeString(category)
            writeString(status)
            // The provider writes its fields inline into the same parcel, so the reader must call
            // EnrollmentProviderDTO's Parcel constructor rather than reading a nested Parcelable.
            provider.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnrollmentPaymentMethodResponse> {
            override fun createFromParcel(parcel: Parcel) =
                EnrollmentPaymentMethodResponse(parcel)

            override fun newArray(size: Int): Array<EnrollmentPaymentMethodResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
