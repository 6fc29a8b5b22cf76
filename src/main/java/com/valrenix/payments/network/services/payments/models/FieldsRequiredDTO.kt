/*
 * Lists eleven Boolean flags named after payer and payment fields, mapped from JSON by Gson and
 * sent between components as a Parcelable. Each flag becomes one int in the parcel, 1 for true and
 * 0 for false, and the constructor rebuilds them by reading eleven ints in declaration order.
 * Adding, removing or reordering a property needs the same change in both the constructor and
 * writeToParcel, or every later flag lands in the wrong property.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldsRequiredDTO (
    @SerializedName("document")
    val document: Boolean,
    @SerializedName("email")
    val email: Boolean,
    @SerializedName("first_name")
    val firstName: Boolean,
    @SerializedName("gender")
    val gender: Boolean,
    @SerializedName("last_name")
    val lastName: Boolean,
    @SerializedName("nationality")
    val nationality: Boolean,
    @SerializedName("security_code")
    val securityCode: Boolean,
    @SerializedName("phone")
    val phone: Boolean,
    @SerializedName("installment")
    val installment: Boolean,
    @SerializedName("billing_address")
    val billingAddress: Boolean,
    @SerializedName("issuers")
    val issuers: Boolean
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FieldsRequiredDTO> {
        override fun createFromParcel(parcel: Parcel): FieldsRequiredDTO {
            return FieldsRequiredDTO(parcel)
        }

        override fun newArray(size: Int): Array<FieldsRequiredDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero int reads as true; for document=true and email=false the parcel starts 1, 0, and
     * the first two reads give true then false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FieldsRequiredDTO(document=$document, email=$email, firstName=$firstName, gender=$gender, lastName=$lastName, nationality=$nationality, securityCode=$securityCode, phone=$phone, installment=$installment, billingAddress=$billingAddress, issuers=$issuers)"
    }

    /**
     * The properties are non-null Booleans, so unlike ConditionsDTO no presence marker is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (document) 1 else 0)
        parcel.writeInt(if (email) 1 else 0)
        parcel.writeInt(if (firstName) 1 else 0)
        parcel.writeInt(if (gender) 1 else 0)
        parcel.writeInt(if (lastName) 1 else 0)
        parcel.writeInt(if (nationality) 1 else 0)
        parcel.writeInt(if (securityCode) 1 else 0)
        parcel.writeInt(if (phone) 1 else 0)
        parcel.writeInt(if (installment) 1 else 0)
        parcel.writeInt(if (billingAddress) 1 else 0)
        parcel.writeInt(if (issuers) 1 else 0)
    }
}
