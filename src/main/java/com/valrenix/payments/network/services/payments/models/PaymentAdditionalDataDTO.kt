/*
 * Gathers the optional parts of a payment: bank transfer, card, wallet, payment link and ticket.
 * Gson maps them from JSON, and the class is passed as a Parcelable. Each part is written as a 0
 * or 1 presence flag and, when present, by the nested object's own writeToParcel. createFromParcel
 * reads the flags and nested objects back in the same order through each type's CREATOR, so any
 * change to the order or to a nested type's layout must be made on both sides.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAdditionalDataDTO(

    @SerializedName("bank_transfer")
    val bankTransfer: BankTransferDTO?,

    @SerializedName("card")
    val card: CardInformationDTO?,

    @SerializedName("wallet")
    val wallet: UserWalletInformationDTO?,

    @SerializedName("payment_link")
    val paymentLink: PaymentLinkDTO?,

    @SerializedName("ticket")
    val ticket: TicketDTO?

) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing only the flag 0 for a missing part keeps the stream aligned, because the reader
        // skips the nested read when it sees 0.
        if (bankTransfer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bankTransfer.writeToParcel(out, flags)
        }

        if (card == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            card.writeToParcel(out, flags)
        }

        if (wallet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            wallet.writeToParcel(out, flags)
        }

        if (paymentLink == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentLink.writeToParcel(out, flags)
        }

        if (ticket == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ticket.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAdditionalDataDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentAdditionalDataDTO {
            // Arguments are evaluated left to right, so each readInt consumes the flag for the
            // matching field. With only card present, the parcel holds 0, 1, the card data, then
            // 0, 0, 0.
            return PaymentAdditionalDataDTO(
                if (parcel.readInt() == 0) null else {
                    BankTransferDTO.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    CardInformationDTO.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    UserWalletInformationDTO.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    PaymentLinkDTO.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    TicketDTO.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<PaymentAdditionalDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
