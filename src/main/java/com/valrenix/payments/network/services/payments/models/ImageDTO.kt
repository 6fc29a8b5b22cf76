/*
 * Pairs a type string with a value string, filled by Gson from JSON and passed as a Parcelable.
 * Only value is readable from outside, yet the private type still travels in the parcel.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageDTO(

    @SerializedName("type")
    private val type: String,

    @SerializedName("value")
    val value: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageDTO> {
        /**
         * Reads type and then value, the order in which writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): ImageDTO {
            return ImageDTO(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageDTO?> {
            return arrayOfNulls(size)
        }
    }
}
