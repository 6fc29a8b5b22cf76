/*
 * Holds an OTP length and expiration time read by Gson and passed as a Parcelable. Each nullable
 * number is written as a presence flag followed, when present, by its value.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpResponseDTO(

    @SerializedName("length")
    val length: Int?,

    @SerializedName("expiration_time")
    val expirationTime: Float?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int of 0 marks null and 1 marks a present value, because a Parcel has no null
        // int. For example, length 6 writes 1 and then 6, while a null length writes only 0.
        if (length == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(length)
        }
        if (expirationTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(expirationTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpResponseDTO> {
        override fun createFromParcel(parcel: Parcel): OtpResponseDTO {
            // Arguments are evaluated left to right, so each flag is read just before its own
            // value.
            return OtpResponseDTO(
                if (parcel.readInt() == 0) null else
                    parcel.readInt(),
                if (parcel.readInt() == 0) null else
                    parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<OtpResponseDTO?> {
            return arrayOfNulls(size)
        }
    }
}
