/*
 * Models the response to starting a payment: id, status and sub-status strings plus a transactions
 * object, all mapped from JSON by Gson. writeToParcel writes the three strings and then hands the
 * parcel to the transactions object, and createFromParcel reads them back in exactly that order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StartPaymentDTOResponse(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("sub_status")
    val subStatus: String,
    @field:SerializedName("transactions")
    val transactions: PaymentTransactionsDTO
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(subStatus)
        transactions.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartPaymentDTOResponse> {
        override fun createFromParcel(parcel: Parcel): StartPaymentDTOResponse {
            // No presence flag comes before transactions because the field is non-null. Each
            // string read uses !! and throws if null was stored.
            return StartPaymentDTOResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PaymentTransactionsDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StartPaymentDTOResponse?> {
            return arrayOfNulls(size)
        }
    }
}
