/*
 * Carries configuration that Gson reads from JSON and lets it pass through an Android Parcel.
 * writeToParcel and createFromParcel must mirror each other exactly. Each list is written as its
 * size followed by its items, and links is written directly. Each nullable value is preceded by an
 * int flag: 0 for null, 1 for present. Nested DTOs are written and read through their own parcel
 * methods.
 */
package com.valrenix.payments.network.services.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SDKInformationDTO(
    @SerializedName("countries")
    val countries: List<PhoneCountriesDTO>,
    @SerializedName("document_types")
    val documentTypes: List<UserDocumentDTO>,
    @SerializedName("link")
    val links: LinkResourcesDTO,
    @SerializedName("time_to_refresh")
    val timeToRefresh: Double?,
    @SerializedName("payment_methods")
    val paymentMethods: PaymentMethodsDTO?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SDKInformationDTO> {
        override fun createFromParcel(parcel: Parcel): SDKInformationDTO {
            // The count written by writeToParcel comes first, then that many items; for example, a
            // count of 2 reads two PhoneCountriesDTO blocks in order.
            val countriesLength = parcel.readInt()
            val countriesList = ArrayList<PhoneCountriesDTO>(countriesLength).apply {
                repeat(countriesLength) {
                    add(PhoneCountriesDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val documentTypesLength = parcel.readInt()
            val documentTypesList = ArrayList<UserDocumentDTO>(documentTypesLength).apply {
                repeat(documentTypesLength) {
                    add(UserDocumentDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val links = LinkResourcesDTO.CREATOR.createFromParcel(parcel)
            // A flag of 0 means null and no double follows; any other flag means a double is read
            // next.
            val timeToRefresh: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val paymentMethods = if (parcel.readInt() == 0) null else PaymentMethodsDTO.CREATOR.createFromParcel(parcel)
            return SDKInformationDTO(
                countriesList,
                documentTypesList,
                links,
                timeToRefresh,
                paymentMethods
            )
        }

        override fun newArray(size: Int): Array<SDKInformationDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel; changing or
        // reordering a field on only one side misaligns every later read.
        parcel.writeInt(countries.size)
        countries.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(documentTypes.size)
        documentTypes.forEach { it.writeToParcel(parcel, flags) }
        links.writeToParcel(parcel, flags)
        if (timeToRefresh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because timeToRefresh is a val, it is smart-cast to Double after the null check, so
            // writeDouble accepts it.
            parcel.writeDouble(timeToRefresh)
        }
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentMethods.writeToParcel(parcel, flags)
        }
    }
}
