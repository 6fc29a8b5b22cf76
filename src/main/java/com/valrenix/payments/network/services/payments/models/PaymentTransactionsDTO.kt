/*
 * Models a payment transaction from the API, with its status, category and timestamps kept as
 * strings, an optional provider and an amount, and parcels it for passing between Android
 * components. Six strings come first, then a presence flag and the optional provider, then the
 * amount. The constructor reads them back in that exact order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentTransactionsDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("payment_method_type")
    val paymentMethodType: String,
    @SerializedName("provider")
    val provider: ProviderPaymentDTO?,
    @SerializedName("amount")
    val amount: AmountDTO,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            // A 0 flag means the provider was null. For example, a transaction without a provider
            // writes six strings, then 0, then the amount.
            if (it == 0) {
                null
            } else {
                ProviderPaymentDTO.CREATOR.createFromParcel(parcel)
            }
        },
        AmountDTO.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(status)
        dest.writeString(category)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(paymentMethodType)
        // Writing the flag before the provider lets the reader decide whether provider fields
        // follow.
        provider.let { providerDto ->
            if (providerDto == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                providerDto.writeToParcel(dest, flags)
            }
        }
        // Amount is written last and without a flag, so the constructor reads it right after the
        // provider section.
        amount.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PaymentTransactionsDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentTransactionsDTO {
            return PaymentTransactionsDTO(parcel)
        }

        override fun newArray(size: Int): Array<PaymentTransactionsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
