/*
 * Wraps an optional customer payer for JSON binding and parcels it behind an int presence flag, so
 * CREATOR can tell a missing payer from one whose fields follow.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class BankTransferDTO(
    @SerializedName("customer_payer") val customerPayer: CustomerPayerDTO?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional payer
        when (customerPayer) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                customerPayer.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankTransferDTO> {
            // Reads the flag written by writeToParcel: 0 yields null, while any other value hands
            // the parcel, now positioned just after the flag, to CustomerPayerDTO's creator.
            override fun createFromParcel(parcel: Parcel) = BankTransferDTO(
                when (parcel.readInt()) {
                    0 -> null
                    else -> CustomerPayerDTO.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<BankTransferDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
