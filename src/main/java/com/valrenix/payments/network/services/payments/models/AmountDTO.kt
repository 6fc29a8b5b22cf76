/*
 * Holds a currency and an amount, named for Gson by their JSON keys, and flattens them into a
 * Parcel as a string then a double, which CREATOR reads back in that same order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class AmountDTO(
    @SerializedName("currency") val currency: String,
    @SerializedName("value") val value: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AmountDTO> {
        /**
         * A null currency in the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): AmountDTO = AmountDTO(
                parcel.readString()!!,
                parcel.readDouble()
        )

        override fun newArray(size: Int): Array<AmountDTO?> = arrayOfNulls(size)
    }
}
