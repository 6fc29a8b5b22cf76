/*
 * Collects the payer's name, email, gender, session identifiers and nested document, phone,
 * billing address and browser data for Gson mapping and Parcel transfer. Strings are written
 * directly, while each nested object is preceded by a 1 or 0 int that tells the Parcel constructor
 * whether to call that type's createFromParcel. The constructor must read values in exactly the
 * order writeToParcel produces them, because a Parcel has no field names and one misplaced read
 * shifts every later value.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerPayerDTO (
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("document")
    val document: CustomerDocumentDTO?,
    @SerializedName("phone")
    val phone: CustomerPhoneDTO?,
    @SerializedName("billing_address")
    val billingAddress: BillingAddressDTO?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("device_fingerprint")
    val deviceFingerprint: String?,
    @SerializedName("third_party_session_id")
    val thirdPartySessionId: String?,
    @SerializedName("browser_info")
    val browserInfo: BrowserInfoDTO?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<CustomerPayerDTO> {
        override fun createFromParcel(parcel: Parcel): CustomerPayerDTO {
            return CustomerPayerDTO(parcel)
        }

        override fun newArray(size: Int): Array<CustomerPayerDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each nested field reads its marker int first, and on 0 nothing more is read for that field;
     * for a null phone, the next read is the billing address marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CustomerDocumentDTO.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CustomerPhoneDTO.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BillingAddressDTO.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BrowserInfoDTO.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomerPayerDTO(firstName=$firstName, lastName=$lastName, email=$email, document=$document, phone=$phone, billingAddress=$billingAddress, gender=$gender, deviceFingerprint=$deviceFingerprint, thirdPartySessionId=$thirdPartySessionId, browserInfo=$browserInfo)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        // A nested object writes its own fields inline right after the marker, using the same
        // flags, and at this point the constructor hands the parcel to the matching
        // createFromParcel.
        if (document == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            document.writeToParcel(parcel, flags)
        }
        if (phone == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            phone.writeToParcel(parcel, flags)
        }
        if (billingAddress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            billingAddress.writeToParcel(parcel, flags)
        }
        parcel.writeString(gender)
        parcel.writeString(deviceFingerprint)
        parcel.writeString(thirdPartySessionId)
        if (browserInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            browserInfo.writeToParcel(parcel, flags)
        }
    }
}
