/*
 * Holds a billing address bound to snake_case JSON keys by Gson and writes its six fields to a
 * Parcel as strings in declaration order; CREATOR reads them in that same order, so adding or
 * moving a field means changing both methods together.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class BillingAddressDTO(
        @SerializedName("address_line_1") val addressLine1: String,
        @SerializedName("address_line_2") val addressLine2: String?,
        @SerializedName("country") val country: String,
        @SerializedName("state") val state: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("zip_code") val zip_code: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(country)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(zip_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingAddressDTO> {
        override fun createFromParcel(parcel: Parcel): BillingAddressDTO {
            return BillingAddressDTO(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BillingAddressDTO?> {
            return arrayOfNulls(size)
        }
    }
}
