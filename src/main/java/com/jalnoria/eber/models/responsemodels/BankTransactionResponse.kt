/*
 * Maps a bank transaction's id, amount, bank and phone from JSON through Gson and implements
 * Parcelable by hand. writeToParcel writes the four strings in field order, and the nested Creator
 * reads them back in that same order, so the two must change together. The companion exposes that
 * Creator as the static CREATOR field that Android's Parcel machinery looks up.
 */
package com.jalnoria.eber.models.responsemodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankTransactionResponse(
    @SerializedName(value = "id") var id: String,
    @SerializedName(value = "amount") val amount: String,
    @SerializedName(value = "bank") val bank: String,
    @SerializedName(value = "phone") var phone: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.amount)
        out.writeString(this.bank)
        out.writeString(this.phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankTransactionResponse> {
        override fun createFromParcel(parcel: Parcel): BankTransactionResponse {
            // Each readString is asserted non-null with !!, which throws if that slot held null.
            return BankTransactionResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BankTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankTransactionResponse> = BankTransactionResponse.Creator()
    }
}
