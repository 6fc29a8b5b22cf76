/*
 * Models one payment method received from the API through Gson and makes it Parcelable so it can
 * move between Android components. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them. Each optional nested object is preceded by an int flag, 0 for absent
 * and 1 for present. createPaymentRequest builds the outgoing request from the vaulted token, the
 * type, the card data and a payer chosen by category.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodDTO(
    @SerializedName("name")
    val name: String,
    @SerializedName("vaulted_token")
    val vaultedToken: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("required_fields")
    val requiredFields: FieldsRequiredDTO?,
    @SerializedName("form_enable")
    val formEnable: Boolean,
    @SerializedName("category")
    val category: String,
    @SerializedName("additional_data")
    val additionalData: PaymentAdditionalDataDTO,
    @SerializedName("checkout")
    val checkout: CheckoutDTO?,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. A null string where a non-null one is
     * expected throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            // A flag of 0 means requiredFields was null when written, so no nested data follows
            // for it in the parcel.
            if (it == 0) {
                null
            } else {
                FieldsRequiredDTO.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        PaymentAdditionalDataDTO.CREATOR.createFromParcel(parcel),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                CheckoutDTO.CREATOR.createFromParcel(parcel)
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(vaultedToken)
        dest.writeString(description)
        dest.writeString(type)
        dest.writeString(icon)
        requiredFields.let { fields ->
            if (fields == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                fields.writeToParcel(dest, flags)
            }
        }
        // Booleans travel as 1 or 0, and the constructor treats any non-zero int as true.
        dest.writeInt(if (formEnable) 1 else 0)
        dest.writeString(category)
        // There is no presence flag here because additionalData is non-null, so the reader always
        // parses it directly.
        additionalData.writeToParcel(dest, flags)
        checkout.let { checkoutDto ->
            if (checkoutDto == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                checkoutDto.writeToParcel(dest, flags)
            }
        }
    }

    // Any category other than the listed ones falls back to the bank transfer payer.
    private fun findCustomerPayer(category: String): CustomerPayerDTO? {
        // For example, category "WALLET" with a null wallet yields null; it does not fall back to
        // the bank transfer payer.
        return when (category) {
            "CARD" -> additionalData.card?.customerPayer
            "TICKET" -> additionalData.ticket?.customerPayer
            "PAYMENT_LINK" -> additionalData.paymentLink?.customerPayer
            "WALLET" -> additionalData.wallet?.customerPayer
            else -> additionalData.bankTransfer?.customerPayer
        }
    }

    /**
     * The card field is taken from additionalData.card whatever the category, while the customer
     * depends on the category.
     */
    fun createPaymentRequest(): CreatePaymentReqDTO {
        val createPaymentDTO =
            CreatePaymentDTO(
                vaultedToken = vaultedToken,
                type = type,
                card = additionalData.card,
                customer = findCustomerPayer(category = category),
            )

        return CreatePaymentReqDTO(createPaymentDTO)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodDTO {
            return PaymentMethodDTO(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodDTO?> {
            return arrayOfNulls(size)
        }
    }
}
