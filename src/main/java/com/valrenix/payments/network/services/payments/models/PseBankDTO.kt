/*
 * Holds one PSE bank entry, a name and an id from JSON, and parcels it as two strings, name first;
 * createFromParcel reads them back in that order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PseBankDTO(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("id")
    val id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PseBankDTO> {
        /**
         * Both reads use !!, so a null string in either slot throws a NullPointerException instead
         * of building the object.
         */
        override fun createFromParcel(parcel: Parcel): PseBankDTO {
            return PseBankDTO(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PseBankDTO?> {
            return arrayOfNulls(size)
        }
    }
}
