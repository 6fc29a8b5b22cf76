/*
 * Describes a document type as four strings, country, code, description and regex, filled by Gson
 * from JSON. It passes through a Parcel as those four strings in a fixed order.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDocumentDTO(
    @SerializedName("country")
    val country: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("regex")
    val regex: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserDocumentDTO> {
        override fun createFromParcel(parcel: Parcel): UserDocumentDTO {
            // Reads the four strings in the same order writeToParcel writes them. The !! throws if
            // a null string is read, which never happens for parcels written by writeToParcel.
            return UserDocumentDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserDocumentDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(regex)
    }
}
