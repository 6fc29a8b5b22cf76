package com.valrenix.payments.network.services.enrollment.models

import android.os.Parcel
import android.os.Parcelable

import bj.c_2

data class EnrollmentPaymentMethodResponse(
    @c_2("code") val code: String,
    @c_2("type") val type: String,
    @c_2("name") val name: String,
    @c_2("category") val category: String,
    @c_2("status") val status: String,
    @c_2("provider") val provider: EnrollmentProviderDTO,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string makes the !! throw.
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
            // The provider is written inline with no presence marker, so the constructor reads it
            // directly.
            provider.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Parcelable requires.
         */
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
