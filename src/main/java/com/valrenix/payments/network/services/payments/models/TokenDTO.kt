/*
 * Holds a single token string from JSON and parcels it as one string.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TokenDTO(
    @field:SerializedName("token")
    val token: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenDTO> {
        /**
         * readString()!! throws a NullPointerException if the parcel held null at this position,
         * so the token is never null after a read.
         */
        override fun createFromParcel(parcel: Parcel): TokenDTO {
            return TokenDTO(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TokenDTO?> {
            return arrayOfNulls(size)
        }
    }
}
