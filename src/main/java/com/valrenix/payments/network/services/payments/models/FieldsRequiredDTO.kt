package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import bj.c_2

data class FieldsRequiredDTO (
    @c_2("document")
    val document: Boolean,
    @c_2("email")
    val email: Boolean,
    @c_2("first_name")
    val firstName: Boolean,
    @c_2("gender")
    val gender: Boolean,
    @c_2("last_name")
    val lastName: Boolean,
    @c_2("nationality")
    val nationality: Boolean,
    @c_2("security_code")
    val securityCode: Boolean,
    @c_2("phone")
    val phone: Boolean,
    @c_2("installment")
    val installment: Boolean,
    @c_2("billing_address")
    val billingAddress: Boolean,
    @c_2("issuers")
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
     * Eleven ints are read by position in declaration order, and any nonzero value counts as true.
     * Adding, removing or reordering a property must change this list and writeToParcel at the
     * same position. Otherwise every later flag lands on the wrong field.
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
     * Each flag is written as 1 or 0, giving eleven 4-byte ints, 44 bytes in all, with no presence
     * markers because none of the values can be null.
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
