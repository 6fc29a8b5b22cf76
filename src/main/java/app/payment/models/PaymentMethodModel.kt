/*
 * Holds one payment method after mapping. The three required flags read requiredFields and are
 * false whenever requiredFields or the matching field is null or false.
 */
package app.payment.models

data class PaymentMethodModel(
    val id: String?,
    val type: String,
    val name: String,
    val category: String,
    val urlImage: String,
    val requiredFields: FieldsRequired?,
    val formEnable: Boolean,
    val customerData: CustomerPayer,
    val cardData: PaymentCardInformation?,
    val checkout: CheckoutConditions?,
) {

    val isSecurityCodeRequired: Boolean
        get() = requiredFields?.securityCode == true

    val isDocumentRequired: Boolean
        get() = requiredFields?.document == true

    val isPhoneRequired: Boolean
        get() = requiredFields?.phone == true

}
