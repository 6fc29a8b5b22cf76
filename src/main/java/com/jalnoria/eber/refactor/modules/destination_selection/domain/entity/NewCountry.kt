/*
 * Country entry with flag, name, phone code and phone-number length limits that can travel through
 * an Android Parcel; writeToParcel and the private Parcel constructor use the same order, three
 * strings then two ints.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import android.os.Parcel
import android.os.Parcelable

class NewCountry(
    val country_flag: String,
    val countryname: String,
    val countryphonecode: String,
    val phone_number_min_length: Int,
    val phone_number_length: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country_flag)
        out.writeString(countryname)
        out.writeString(countryphonecode)
        out.writeInt(phone_number_min_length)
        out.writeInt(phone_number_length)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Named CREATOR so the Android framework finds it when rebuilding NewCountry instances and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NewCountry> {
        override fun createFromParcel(parcel: Parcel) = NewCountry(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NewCountry?>(size)
    }
}
