package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import bj.c_2

/**
 * The regex is kept as a plain string here and is not compiled.
 */
data class PrefixPhoneDTO(
    @c_2("prefix")
    val prefix: String,
    @c_2("regex")
    val regex: String
) : Parcelable {

    /**
     * Reads prefix then regex, the order writeToParcel writes them. A null in either throws.
     */
    constructor(input: Parcel) : this(
        input.readString()!!,
        input.readString()!!
    )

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
