/*
 * Holds a required phone number and country code for Gson mapping and Parcel transfer.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerPhoneDTO (
    @SerializedName("number")
    val number: String,
    @SerializedName("country_code")
    val countryCode: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<CustomerPhoneDTO> {
        override fun createFromParcel(parcel: Parcel): CustomerPhoneDTO {
            return CustomerPhoneDTO(parcel)
        }

        override fun newArray(size: Int): Array<CustomerPhoneDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! asserts a non-null string at each position; writeToParcel writes only the two
     * non-null properties, so a parcel it produced passes this check, while a null string read
     * here throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomerPhoneDTO(number=$number, countryCode=$countryCode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(countryCode)
    }
}
