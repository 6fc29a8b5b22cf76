/*
 * Describes the payer's browser environment, bound to JSON by Gson, and round-trips it through a
 * Parcel. Strings go in with writeString, which accepts null, while each nullable Boolean takes
 * two ints: a presence flag and then 0 or 1. CREATOR must consume exactly the same sequence of
 * strings and ints, since parcel reads are positional and one slip shifts every later field.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class BrowserInfoDTO(
    @SerializedName("browser_time_difference") val browserTimeDifference: String?,
    @SerializedName("color_depth") val colorDepth: String?,
    @SerializedName("java_enabled") val javaEnabled: Boolean?,
    @SerializedName("screen_width") val screenWidth: String?,
    @SerializedName("screen_height") val screenHeight: String?,
    @SerializedName("user_agent") val userAgent: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("javascript_enabled") val javascriptEnabled: Boolean?,
    @SerializedName("accept_browser") val acceptBrowser: String?,
    @SerializedName("accept_content") val acceptContent: String?,
    @SerializedName("accept_header") val acceptHeader: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(browserTimeDifference)
        dest.writeString(colorDepth)
        // Example: javaEnabled = true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0 with no value int.
        when(javaEnabled) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (javaEnabled) 1 else 0)
            }
        }
        dest.writeString(screenWidth)
        dest.writeString(screenHeight)
        dest.writeString(userAgent)
        dest.writeString(language)
        when(javascriptEnabled) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (javascriptEnabled) 1 else 0)
            }
        }
        dest.writeString(acceptBrowser)
        dest.writeString(acceptContent)
        dest.writeString(acceptHeader)
    }

    companion object CREATOR : Parcelable.Creator<BrowserInfoDTO> {
        override fun createFromParcel(parcel: Parcel): BrowserInfoDTO {
            return BrowserInfoDTO(
                parcel.readString(),
                parcel.readString(),
                when(parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when(parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BrowserInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
