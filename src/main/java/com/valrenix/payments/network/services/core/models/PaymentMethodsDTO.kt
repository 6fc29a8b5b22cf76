/*
 * Wraps the object stored under the JSON key CLICK_TO_PAY so Gson can read it and Android
 * components can pass it as a Parcelable.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodsDTO(
    @SerializedName("CLICK_TO_PAY")
    val clickToPay: ClickToPayDTO
) : Parcelable {

    /**
     * Reads the nested object with ClickToPayDTO's own creator, so it must read exactly what
     * writeToParcel below writes.
     */
    constructor(input: Parcel) : this(
        ClickToPayDTO.CREATOR.createFromParcel(input)
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        clickToPay.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethodsDTO> {
            override fun createFromParcel(input: Parcel) = PaymentMethodsDTO(input)

            override fun newArray(size: Int) = arrayOfNulls<PaymentMethodsDTO>(size)
        }
    }
}
