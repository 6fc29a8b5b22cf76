/*
 * Carries card details and an optional payer, bound to JSON keys by Gson, and serialises them into
 * a Parcel. Strings are written directly, while the two nullable expiry ints and the nested payer
 * are each preceded by an int presence flag. CREATOR reads the same twelve slots in the same
 * order, so the positional layout of writeToParcel and createFromParcel must stay in step.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class CardInformationDTO(
    @SerializedName("holder_name") val name: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("iin") val iin: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("issuer_name") val issuerName: String?,
    @SerializedName("issuer_code") val issuerCode: String?,
    @SerializedName("expiration_month") val expirationMonth: Int?,
    @SerializedName("expiration_year") val expirationYear: Int?,
    @SerializedName("security_code") val securityCode: String?,
    @SerializedName("lfd") val lastFourthDigits: String?,
    @SerializedName("customer_payer") val customerPayer: CustomerPayerDTO?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeString(number)
        dest.writeString(iin)
        dest.writeString(type)
        dest.writeString(issuerName)
        dest.writeString(issuerCode)
        // Example: month 7 writes 1 then 7, so a real value of 0 (written 1 then 0) stays distinct
        // from absence, which writes only 0.
        when(expirationMonth) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(expirationMonth)
            }
        }
        when(expirationYear) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(expirationYear)
            }
        }
        dest.writeString(securityCode)
        dest.writeString(lastFourthDigits)
        // The payer writes its own fields directly after the flag, into this same parcel.
        when(customerPayer) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                customerPayer.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<CardInformationDTO> {
        override fun createFromParcel(parcel: Parcel): CardInformationDTO {
            // Each when reads the flag int before any value, so presence is checked first; the
            // nested payer is read last because it was written last.
            return CardInformationDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when(parcel.readInt()) { 0 -> null else -> parcel.readInt() },
                when(parcel.readInt()) { 0 -> null else -> parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                when(parcel.readInt()) { 0 -> null else -> CustomerPayerDTO.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<CardInformationDTO?> {
            return arrayOfNulls(size)
        }

    }

}
