/*
 * Wraps the payment method list returned by the API and parcels it as a count followed by each
 * method in order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodDTOResponse(
    @SerializedName("payment_methods")
    val paymentMethodsDTO: List<PaymentMethodDTO>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<PaymentMethodDTO>().apply {
            // The count written by writeToParcel says how many methods to read, so an empty list
            // round-trips as a single 0.
            val size = parcel.readInt()
            repeat(size) {
                add(PaymentMethodDTO.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(paymentMethodsDTO.size)
        // Each method writes its own fields in list order, so the list reads back in the same
        // sequence.
        paymentMethodsDTO.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodDTOResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodDTOResponse {
            return PaymentMethodDTOResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodDTOResponse?> {
            return arrayOfNulls(size)
        }
    }
}
