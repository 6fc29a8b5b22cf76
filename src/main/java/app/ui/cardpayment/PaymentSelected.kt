/*
 * Holds the chosen payment method type, an optional vaulted token, form flags and required fields.
 */
package app.ui.cardpayment

import app.payment.models.FieldsRequired

data class PaymentSelected(
    val paymentMethodType: String,
    val vaultedToken: String?,
    val isCardDeployedForm:Boolean = false,
    val requiredFields: FieldsRequired? = null,
    val formEnable: Boolean? = null
)
