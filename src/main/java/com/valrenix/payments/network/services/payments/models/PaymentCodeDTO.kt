/*
 * Holds a code, a reference and an expiration time for a payment, mapped by Gson from JSON and
 * passed between components as a Parcelable.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCodeDTO(

    @SerializedName("code")
    val code: String?,

    @SerializedName("reference")
    val reference: String?,

    @SerializedName("expiration_time")
    val expirationTime: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The strings are written directly because writeString accepts null and readString gives
        // it back, so code and reference need no flag.
        out.writeString(code)
        out.writeString(reference)
        // The Int expiration time needs a presence flag, 0 for null or 1 followed by the value,
        // since a Parcel cannot hold a null int.
        if (expirationTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(expirationTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCodeDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentCodeDTO {
            return PaymentCodeDTO(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
            )
        }

        override fun newArray(size: Int): Array<PaymentCodeDTO?> {
            return arrayOfNulls(size)
        }
    }
}
