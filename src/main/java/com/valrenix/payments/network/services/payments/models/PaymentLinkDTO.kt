/*
 * Wraps an optional customer payer for a payment link, mapped by Gson and passed as a Parcelable,
 * including inside PaymentAdditionalDataDTO.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentLinkDTO(
    @SerializedName("customer_payer")
    val customerPayer: CustomerPayerDTO?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A lone 0 flag means there is no payer. Otherwise 1 is followed by the payer's own parcel
        // data, which createFromParcel reads back through CustomerPayerDTO.CREATOR.
        if (customerPayer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customerPayer.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentLinkDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentLinkDTO {
            return PaymentLinkDTO(
                if (parcel.readInt() == 0) null else
                    CustomerPayerDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentLinkDTO?> {
            return arrayOfNulls(size)
        }
    }
}
