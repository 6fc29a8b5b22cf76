/*
 * Holds a customer's optional document number and type for Gson mapping and Parcel transfer;
 * CustomerPayerDTO embeds it and calls its CREATOR and writeToParcel directly.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerDocumentDTO(
    @SerializedName("document_number")
    val documentNumber: String? = null,
    @SerializedName("document_type")
    val documentType: String? = null
):Parcelable {
    companion object CREATOR: Parcelable.Creator<CustomerDocumentDTO> {
        override fun createFromParcel(parcel: Parcel): CustomerDocumentDTO {
            return CustomerDocumentDTO(parcel)
        }

        override fun newArray(size: Int): Array<CustomerDocumentDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them; readString returns null
     * for a string written as null, so both fields come back null when they were absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomerDocumentDTO(documentNumber=$documentNumber, documentType=$documentType)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentNumber)
        parcel.writeString(documentType)
    }
}
