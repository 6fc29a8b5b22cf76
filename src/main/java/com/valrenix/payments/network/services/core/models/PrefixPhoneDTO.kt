/*
 * Pairs a phone prefix with a regex string, both required, for Gson mapping and Parcel transfer.
 * PhoneCountriesDTO also writes it inline into its own parcel.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrefixPhoneDTO(
    @SerializedName("prefix")
    val prefix: String,
    @SerializedName("regex")
    val regex: String
) : Parcelable {

    /**
     * Reads prefix and then regex, matching writeToParcel. A null at either position makes !!
     * throw a NullPointerException.
     */
    constructor(input: Parcel) : this(
        input.readString()!!,
        input.readString()!!
    )

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(prefix)
        out.writeString(regex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrefixPhoneDTO> {
            override fun createFromParcel(input: Parcel) = PrefixPhoneDTO(input)

            override fun newArray(size: Int) = arrayOfNulls<PrefixPhoneDTO>(size)
        }
    }
}
