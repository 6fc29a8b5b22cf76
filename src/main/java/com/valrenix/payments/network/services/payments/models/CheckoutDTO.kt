/*
 * Pairs an optional session string with optional conditions for Gson, parcelling the session first
 * and then the conditions behind a presence flag that CREATOR checks before delegating to
 * ConditionsDTO's creator.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class CheckoutDTO(
    @SerializedName("session") val session: String?,
    @SerializedName("conditions") val conditions: ConditionsDTO?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(session)
        when (conditions) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                conditions.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<CheckoutDTO> {
        override fun createFromParcel(parcel: Parcel): CheckoutDTO {
            return CheckoutDTO(
                parcel.readString(),
                when(parcel.readInt()) {
                    0 -> null
                    else -> ConditionsDTO.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CheckoutDTO?> {
            return arrayOfNulls(size)
        }
    }
}
