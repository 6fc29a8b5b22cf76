/*
 * Holds the terms-and-conditions and privacy link strings and writes them into an Android Parcel.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkResourcesDTO(
    @SerializedName("payment_terms_and_conditions")
    val paymentTermsAndConditions: String,
    @SerializedName("payment_privacy")
    val paymentPrivacy: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters here: createFromParcel reads the first string as the terms link and the
        // second as the privacy link.
        out.writeString(paymentTermsAndConditions)
        out.writeString(paymentPrivacy)
    }

    companion object CREATOR : Parcelable.Creator<LinkResourcesDTO> {
        /**
         * The !! assertions make reading a parcel whose string is null throw a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): LinkResourcesDTO =
            LinkResourcesDTO(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<LinkResourcesDTO?> =
            arrayOfNulls(size)
    }
}
