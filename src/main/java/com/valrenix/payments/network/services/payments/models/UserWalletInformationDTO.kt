/*
 * Wraps an optional customer payer from JSON and parcels it the same way as TicketDTO, with a 0/1
 * presence flag before the payer's own data.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserWalletInformationDTO(
    @field:SerializedName("customer_payer")
    val customerPayer: CustomerPayerDTO?
) : Parcelable {

    /**
     * The flag is written even for null so the reader stays in step: createFromParcel always reads
     * one int before deciding whether CustomerPayerDTO data follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customerPayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerPayer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserWalletInformationDTO> {
        override fun createFromParcel(parcel: Parcel): UserWalletInformationDTO {
            return UserWalletInformationDTO(
                parcel.readInt().let { if (it == 0) null else CustomerPayerDTO.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<UserWalletInformationDTO?> {
            return arrayOfNulls(size)
        }
    }
}
