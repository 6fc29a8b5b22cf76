/*
 * Wraps the Mastercard integration entries read from the MASTERCARD JSON key so the list can
 * travel in an Android Parcel.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntegrationItemDTO(
    @SerializedName("MASTERCARD")
    val mastercard: List<MastercardIntegrationDTO>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read back, and each
        // entry then writes its own fields.
        out.writeInt(mastercard.size)
        mastercard.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<IntegrationItemDTO> {
        override fun createFromParcel(parcel: Parcel): IntegrationItemDTO {
            // For example, a count of 2 yields two MastercardIntegrationDTO reads, in the order
            // they were written.
            val size = parcel.readInt()
            val list = ArrayList<MastercardIntegrationDTO>(size)
            repeat(size) {
                list.add(MastercardIntegrationDTO.CREATOR.createFromParcel(parcel))
            }
            return IntegrationItemDTO(list)
        }

        override fun newArray(size: Int): Array<IntegrationItemDTO?> =
            arrayOfNulls(size)
    }
}
