/*
 * A form step as a PaymentAction subtype; icon, bank list and required fields default to null when
 * omitted.
 */
package app.payment.models

data class PaymentActionForm(
    val type:String,
    val name:String,
    val icon:String? = null,
    val banksList:List<PaymentBank>? = null,
    val customerData: CustomerPayer,
    val countryCode:String,
    val requiredFields :FieldsRequired? = null
) :PaymentAction()
