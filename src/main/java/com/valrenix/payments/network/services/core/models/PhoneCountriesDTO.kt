/*
 * Describes a phone-input country: a name, a code, an optional icon and a PrefixPhoneDTO. Gson
 * reads it from JSON and it travels through Parcels.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneCountriesDTO(
    @SerializedName("country_name")
    val name: String,
    @SerializedName("country_code")
    val code: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("prefix_phone")
    val prefixPhone: PrefixPhoneDTO
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and changing one order without
     * the other shifts every later value. The !! on name and code throws if a null was written,
     * while icon may come back null.
     */
    constructor(input: Parcel) : this(
        input.readString()!!,
        input.readString()!!,
        input.readString(),
        PrefixPhoneDTO.CREATOR.createFromParcel(input)
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
        out.writeString(icon)
        // The prefix is written inline after the three strings rather than as a separate
        // Parcelable, so it is read back by calling PrefixPhoneDTO.CREATOR directly.
        prefixPhone.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneCountriesDTO> {
            override fun createFromParcel(input: Parcel) = PhoneCountriesDTO(input)

            override fun newArray(size: Int) = arrayOfNulls<PhoneCountriesDTO>(size)
        }
    }
}
