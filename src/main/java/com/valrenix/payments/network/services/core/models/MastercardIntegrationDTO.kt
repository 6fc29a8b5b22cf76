/*
 * Describes the card brands allowed for one country and writes itself into a Parcel so
 * IntegrationItemDTO can nest a list of them.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MastercardIntegrationDTO(
    @SerializedName("country")
    val country: String,
    @SerializedName("allowed_card_brands")
    val allowedCardBrands: List<String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The country goes first and the brand list second, and createFromParcel must read them in
        // that same order.
        out.writeString(country)
        out.writeStringList(allowedCardBrands)
    }

    companion object CREATOR : Parcelable.Creator<MastercardIntegrationDTO> {
        override fun createFromParcel(parcel: Parcel): MastercardIntegrationDTO =
            MastercardIntegrationDTO(parcel.readString()!!, parcel.createStringArrayList()!!)

        override fun newArray(size: Int): Array<MastercardIntegrationDTO?> =
            arrayOfNulls(size)
    }
}
