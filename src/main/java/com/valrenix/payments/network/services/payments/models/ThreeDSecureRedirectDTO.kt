/*
 * Holds the init_url and access_token values from JSON, both nullable, and parcels them as two
 * strings that are read back in the same order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThreeDSecureRedirectDTO(
    @field:SerializedName("init_url")
    val initUrl: String?,
    @field:SerializedName("access_token")
    val accessToken: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(initUrl)
        parcel.writeString(accessToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreeDSecureRedirectDTO> {
        override fun createFromParcel(parcel: Parcel): ThreeDSecureRedirectDTO {
            // No !! is used here, because Parcel.readString returns null when null was written, so
            // either field can come through a round trip as null.
            return ThreeDSecureRedirectDTO(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThreeDSecureRedirectDTO?> {
            return arrayOfNulls(size)
        }
    }
}
