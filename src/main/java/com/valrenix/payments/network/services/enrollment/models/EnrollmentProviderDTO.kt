/*
 * A provider action and an optional redirect, read by Gson and passed through a Parcel.
 * writeToParcel writes the action, then a 0 or 1 marker int, then the RedirectDTO fields only when
 * the marker is 1, and the Parcel constructor reads them back in that same order.
 */
package com.valrenix.payments.network.services.enrollment.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.valrenix.payments.network.services.core.models.RedirectDTO

data class EnrollmentProviderDTO(
    @SerializedName("action") val action: String,
    @SerializedName("redirect") val redirect: RedirectDTO?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // a leading 0 marks an absent redirect
        parcel.readInt().let {
            // Any nonzero marker counts as present, though writeToParcel only ever writes 1.
            if (it == 0) null else RedirectDTO.CREATOR.createFromParcel(parcel)
        },
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(action)
            if (redirect == null) writeInt(0)
            else {
                writeInt(1)
                // The smart cast to non-null works because redirect is a val, and its fields
                // follow the marker directly.
                redirect.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnrollmentProviderDTO> {
            override fun createFromParcel(parcel: Parcel) =
                EnrollmentProviderDTO(parcel)

            override fun newArray(size: Int): Array<EnrollmentProviderDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
