/*
 * Bundles a body object, a headers object, a method string and a url string. Gson fills the fields
 * from JSON under the serialized names, and the class is passed between Android components as a
 * Parcelable. writeToParcel writes the nested body and headers first and then the two strings, and
 * createFromParcel reads them back in that same order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HtmlDTO(
    @SerializedName("body")
    val body: bodyDTO,

    @SerializedName("headers")
    val headers: headersDTO,

    @SerializedName("method")
    val method: String,

    @SerializedName("url")
    val url: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        body.writeToParcel(out, flags)
        headers.writeToParcel(out, flags)
        out.writeString(method)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HtmlDTO> {
        /**
         * The parcelize helper looks up the CREATOR of bodyDTO and headersDTO. The reads must
         * follow the write order exactly, and any change must be made on both sides.
         */
        override fun createFromParcel(parcel: Parcel): HtmlDTO {
            return HtmlDTO(
                parcelableCreator<bodyDTO>().createFromParcel(parcel),
                parcelableCreator<headersDTO>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<HtmlDTO?> {
            return arrayOfNulls(size)
        }
    }
}
