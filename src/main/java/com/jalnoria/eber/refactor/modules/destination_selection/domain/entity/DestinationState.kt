/*
 * Immutable destination snapshot that can pass through an Android Parcel; writeToParcel and the
 * private Parcel constructor must keep the same six-field order, or values are read into the wrong
 * fields.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import android.os.Parcel
import android.os.Parcelable

import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress

data class DestinationState(
    val address: String = "",
    val fakeName: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val status: TripDestinationAddress.Status = TripDestinationAddress.Status.IncomingAddress,
    val time: String = ""
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        TripDestinationAddress.Status.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    /**
     * Treats 0.0 in either coordinate as unset, so the defaults give false, as does any point
     * exactly on the equator or prime meridian.
     */
    fun hasValidLocation(): Boolean = latitude != 0.0 && longitude != 0.0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(fakeName)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        // Status is written as its enum name and restored with valueOf, so renaming a constant
        // makes valueOf throw on read.
        out.writeString(status.name)
        out.writeString(time)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DestinationState> {
        override fun createFromParcel(parcel: Parcel) = DestinationState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DestinationState?>(size)
    }
}
