/*
 * Wraps the JSON integrations list and parcels it by hand. writeToParcel writes the item count and
 * then each item, and createFromParcel reads them back in the same order.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickToPayDTO(
    @SerializedName("integrations")
    val integrations: List<IntegrationItemDTO>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many items to read.
        parcel.writeInt(integrations.size)
        integrations.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClickToPayDTO> {
        override fun createFromParcel(parcel: Parcel): ClickToPayDTO {
            val size = parcel.readInt()
            val integrations = ArrayList<IntegrationItemDTO>(size)
            repeat(size) {
                // Each item reads from the parcel's current position, so the reads must follow the
                // order of the writes.
                integrations.add(IntegrationItemDTO.CREATOR.createFromParcel(parcel))
            }
            return ClickToPayDTO(integrations)
        }

        override fun newArray(size: Int): Array<ClickToPayDTO?> {
            return arrayOfNulls(size)
        }
    }
}
