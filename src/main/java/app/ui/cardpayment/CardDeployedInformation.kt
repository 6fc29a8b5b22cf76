/*
 * Groups payer, card and installment data with a CardFormView reference; every field is nullable,
 * mutable and starts as null.
 */
package app.ui.cardpayment

import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation

data class CardDeployedInformation(
    var customerPayer: CustomerPayer? = null,
    var paymentCardInformation: PaymentCardInformation? = null,
    var installmentsInformation: InstallmentsInformation? = null,
    var viewReference: CardFormView?  = null) {
}
