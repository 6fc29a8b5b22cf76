/*
 * Contract for starting a payment from the selected method plus optional payer, card, issuer,
 * installment, wallet and 3-D Secure data.
 */
package app.payments

import app.pelberel.request.ApiResult
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation
import app.payment.models.ThreeDSecureSetup
import app.payment.models.WalletInformation
import app.ui.cardpayment.PaymentSelected
import io.reactivex.Observable
internal interface PaymentCreator {

    /**
     * The stream carries ApiResult values whose data type varies, so subscribers have to check the
     * data's type.
     */
    fun createPayment(
        checkoutSession: String,
        paymentSelected: PaymentSelected,
        customerPayer: CustomerPayer?,
        cardInformation: PaymentCardInformation?,
        issuerId: String?,
        securityCode: String?,
        installments: InstallmentsInformation?,
        wallet: WalletInformation?,
        threeDSecure: ThreeDSecureSetup?,
        vaultedToken: String?,
        type: String?
    ): Observable<ApiResult<*>>

}
