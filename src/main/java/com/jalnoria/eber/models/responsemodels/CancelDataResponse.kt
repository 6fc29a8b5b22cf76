/*
 * Carries a trip's cancellation data from Gson, including refund flags, payment details and a
 * nested bank transaction, and flattens it into a Parcel. writeToParcel emits the fields in
 * declaration order, and the Creator reads them back in exactly that order, so adding or
 * reordering a field means editing both. The bank transaction is written inline, so its four
 * strings sit directly after the eight scalar fields.
 */
package com.jalnoria.eber.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelDataResponse(
    @SerializedName(value = "trip_id") var tripId: String,
    @SerializedName(value = "re_create_trip") val reCreateTrip: Int,
    @SerializedName(value = "apply_refund") val applyRefund: Boolean,
    @SerializedName(value = "payment_status") var paymentStatus: Int,
    @SerializedName(value = "payment_method") val paymentMethod: String? = null,
    @SerializedName(value = "client_secret") val clientSecret: String? = null,
    @SerializedName(value = "luka_customer_id") @Expose val lukaCustomerId: String? = null,
    @SerializedName(value = "selected_card_id") @Expose val selectedCardId: String? = null,
    @SerializedName(value = "bank_transaction") var bankTransaction: BankTransactionResponse
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.tripId)
        out.writeInt(this.reCreateTrip)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the Creator maps any
        // non-zero value back to true.
        out.writeInt(if (this.applyRefund) 1 else 0)
        out.writeInt(this.paymentStatus)
        out.writeString(this.paymentMethod)
        out.writeString(this.clientSecret)
        out.writeString(this.lukaCustomerId)
        out.writeString(this.selectedCardId)
        // This appends the bank transaction's fields to the same parcel with no type marker, so
        // the Creator must call BankTransactionResponse.CREATOR directly at this point.
        bankTransaction.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CancelDataResponse> {
        override fun createFromParcel(parcel: Parcel): CancelDataResponse {
            return CancelDataResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                BankTransactionResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CancelDataResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelDataResponse> = CancelDataResponse.Creator()
    }
}
