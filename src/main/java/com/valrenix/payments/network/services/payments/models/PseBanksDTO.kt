/*
 * Wraps the issuers list and parcels it as a count followed by each PseBankDTO's own data, which
 * createFromParcel reads back in the same order.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PseBanksDTO(
    @field:SerializedName("issuers")
    val issuers: List<PseBankDTO>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With two issuers the parcel holds 2, then name and id twice; the reader relies on this
        // prefix to know how many items to read.
        parcel.writeInt(issuers.size)
        for (item in issuers) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PseBanksDTO> {
        override fun createFromParcel(parcel: Parcel): PseBanksDTO {
            val size = parcel.readInt()
            // A count of 0 skips the loop and yields an empty list.
            val list = ArrayList<PseBankDTO>(size)
            var index = 0
            while (index != size) {
                list.add(PseBankDTO.CREATOR.createFromParcel(parcel))
                index++
            }
            return PseBanksDTO(list)
        }

        override fun newArray(size: Int): Array<PseBanksDTO?> {
            return arrayOfNulls(size)
        }
    }
}
