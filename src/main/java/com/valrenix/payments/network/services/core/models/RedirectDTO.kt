/*
 * Holds the URLs for a redirect: an initial URL, a success URL and an optional error URL. Gson
 * maps them from JSON and the object is passed between components as a Parcelable.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedirectDTO(
    @SerializedName("init_url")
    val initUrl: String,
    @SerializedName("success_url")
    val successUrl: String,
    @SerializedName("error_url")
    val errorUrl: String?
) : Parcelable {

    /**
     * Reads the three strings in the order writeToParcel writes them. initUrl and successUrl must
     * be non-null or !! throws, while a written null errorUrl is kept as null.
     */
    constructor(input: Parcel) : this(
        input.readString()!!,
        input.readString()!!,
        input.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(initUrl)
        out.writeString(successUrl)
        out.writeString(errorUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedirectDTO> {
            override fun createFromParcel(input: Parcel) = RedirectDTO(input)

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<RedirectDTO>(size)
        }
    }
}
