/*
 * Holds the gateway, merchant identifier and amount for an SDK provider, parsed by Gson and
 * parceled as two strings followed by the nested amount.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentSdkProviderDTO(
    @SerializedName("gateway")
    val gateway: String,
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("amount")
    val amount: AmountDTO,
) : Parcelable {
    /**
     * Must read gateway, then merchantId, then amount, matching writeToParcel. A missing string
     * throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        AmountDTO.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(gateway)
        dest.writeString(merchantId)
        // Amount has no presence flag because it is non-null, and its own writer appends its
        // fields.
        amount.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PaymentSdkProviderDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentSdkProviderDTO {
            return PaymentSdkProviderDTO(parcel)
        }

        override fun newArray(size: Int): Array<PaymentSdkProviderDTO?> {
            return arrayOfNulls(size)
        }
    }
}
