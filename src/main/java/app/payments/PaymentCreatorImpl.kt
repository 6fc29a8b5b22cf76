/*
 * Creates a payment for the selected method and reports the outcome on a per-call BehaviorSubject
 * returned as an Observable. createPayment hands off to dispatchPayment, which either asks
 * createTokenUseCase for a token at once or first fetches the method's details through
 * getPaymentInformationUseCase. Fetched details are either handed back as a PaymentMethodModel or
 * used for a token request, and a token comes back wrapped in OneTimeTokenAction. Subscriptions
 * are kept in the inherited disposables. Errors travel as ApiResult values on the same notifier,
 * which this code never completes.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation
import app.payment.models.PaymentMethodModel
import app.payment.models.OneTimeTokenAction
import app.payment.models.ThreeDSecureSetup
import app.payment.models.WalletInformation
import app.ui.cardpayment.PaymentSelected
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
internal class PaymentCreatorImpl(
    private val createTokenUseCase: CreateTokenUseCase,
    private val getPaymentInformationUseCase: PaymentMethodsFetcher
) : ApiRequestBase(),
    PaymentCreator {

    /**
     * The defaulted parameters let handlePaymentInformation leave out card, issuer, wallet and 3-D
     * Secure data.
     */
    private fun requestToken(
        checkoutSession: String,
        paymentSelected: PaymentSelected,
        customerPayer: CustomerPayer? = null,
        cardInformation: PaymentCardInformation? = null,
        notifier: BehaviorSubject<ApiResult<*>>,
        issuerId: String? = null,
        securityCode: String? = null,
        installments: InstallmentsInformation? = null,
        wallet: WalletInformation? = null,
        threeDSecure: ThreeDSecureSetup? = null,
        vaultedToken: String? = null,
        type: String? = null,
    ): Disposable {
        // paymentSelected.vaultedToken is made non-null before it becomes selectedToken.
        return createTokenUseCase.createToken(
            checkoutSession = checkoutSession,
            selectedToken = paymentSelected.vaultedToken.orEmpty(),
            paymentMethodType = paymentSelected.paymentMethodType,
            issuerId = issuerId,
            updatedPayer = customerPayer,
            card = cardInformation,
            securityCode = securityCode,
            installments = installments,
            wallet = wallet,
            threeDSecure = threeDSecure,
            checkoutToken = vaultedToken,
            fingerprint = type
        ).subscribe({
            // Each token outcome, success or failure, arrives here, because createToken wraps
            // failures inside ApiResult.
            onTokenResult(this, notifier, it)
        }, {
            onTokenErrorResult(it)
        })
    }

    private fun dispatchPayment(
        checkoutSession: String,
        paymentSelected: PaymentSelected,
        customerPayer: CustomerPayer?,
        cardInformation: PaymentCardInformation?,
        notifier: BehaviorSubject<ApiResult<*>>,
        issuerId: String?,
        securityCode: String?,
        installments: InstallmentsInformation?,
        wallet: WalletInformation?,
        threeDSecure: ThreeDSecureSetup?,
        vaultedToken: String?,
        type: String?,
    ): Disposable {
        // without payer, card, issuer or wallet data the payment information is fetched first
        return if (customerPayer == null && cardInformation == null && issuerId == null && wallet == null) {
            // Only securityCode, installments, vaultedToken and type travel with the fetch; payer
            // data later comes from the fetched model.
            fetchPaymentInformation(
                checkoutSession = checkoutSession,
                paymentSelected = paymentSelected,
                notifier = notifier,
                securityCode = securityCode,
                installments = installments,
                vaultedToken = vaultedToken,
                type = type
            )
        } else {
            // Any one of payer, card, issuer or wallet being present is enough to skip the fetch.
            requestToken(
                checkoutSession = checkoutSession,
                paymentSelected = paymentSelected,
                customerPayer = customerPayer,
                cardInformation = cardInformation,
                notifier = notifier,
                issuerId = issuerId,
                securityCode = securityCode,
                installments = installments,
                wallet = wallet,
                threeDSecure = threeDSecure,
                vaultedToken = vaultedToken,
                type = type
            )
        }
    }

    private fun onTokenResult(
        impl: PaymentCreatorImpl,
        notifier: BehaviorSubject<ApiResult<*>>,
        response: ApiResult<String>,
    ) {
        impl.handlePaymentToken(response, notifier)
    }

    private fun onTokenErrorResult(paymentError: Throwable) {
        // errors of the token request are not reported here
    }

    /**
     * Returns the fetch subscription so that createPayment can track it.
     */
    private fun fetchPaymentInformation(
        checkoutSession: String,
        paymentSelected: PaymentSelected,
        notifier: BehaviorSubject<ApiResult<*>>,
        securityCode: String?,
        installments: InstallmentsInformation?,
        vaultedToken: String?,
        type: String?
    ): Disposable {
        // The selected method's vaultedToken serves as the payment method id for the lookup.
        return getPaymentInformationUseCase.fetchPaymentMethods(
            checkoutSessionId =  checkoutSession,
            paymentType = paymentSelected.paymentMethodType,
            paymentMethodId = paymentSelected.vaultedToken
        ).subscribe({
            onPaymentInformation(
                checkoutSession = checkoutSession,
                paymentSelected = paymentSelected,
                paymentInformation = it,
                notifier = notifier,
                securityCode = securityCode,
                installments = installments,
                vaultedToken = vaultedToken,
                type = type
            )
        },
            {
                onPaymentInformationError(it)
            })
    }

    private fun onPaymentInformation(
        checkoutSession: String,
        paymentSelected: PaymentSelected,
        paymentInformation: ApiResult<PaymentMethodModel>,
        notifier: BehaviorSubject<ApiResult<*>>,
        securityCode: String?,
        installments: InstallmentsInformation?,
        vaultedToken: String?,
        type: String?
    ) {
        handlePaymentInformation(
            checkoutSession = checkoutSession,
            paymentSelected = paymentSelected,
            paymentInformation = paymentInformation,
            notifier = notifier,
            securityCode = securityCode,
            installments = installments,
            vaultedToken = vaultedToken,
            type = type
        )
    }

    private fun onPaymentInformationError(paymentError: Throwable) {
        // errors of the payment information request are not reported here
    }

    /**
     * Converts a token result into the notifier's value.
     */
    private fun handlePaymentToken(
        response: ApiResult<String>,
        notifier: BehaviorSubject<ApiResult<*>>,
    ) {
        val token = response.data
        val error = response.error

        // A token takes precedence over an error, so data "tok1" goes out as
        // OneTimeTokenAction("tok1"). When both are null nothing is emitted and the notifier stays
        // empty.
        when {
            token != null -> notifier.onNext(
                ApiResult(
                    data = OneTimeTokenAction(token)
                )
            )

            error != null -> notifier.onNext(
                ApiResult(
                    data = null,
                    error = error
                )
            )
        }
    }

    private fun handlePaymentInformation(
        checkoutSession: String,
        paymentSelected: PaymentSelected,
        paymentInformation: ApiResult<PaymentMethodModel>,
        notifier: BehaviorSubject<ApiResult<*>>,
        securityCode: String?,
        installments: InstallmentsInformation?,
        vaultedToken: String?,
        type: String?
    ) {
        val paymentMethodModel = paymentInformation.data
        val error = paymentInformation.error
        when {
            paymentMethodModel != null -> {
                // With no security code and formEnable set, the model itself is emitted and no
                // token is requested. Otherwise a token is requested with the model's customerData
                // as payer. If customerData and the security code are both null,
                // CreateTokenUseCase falls back to the stored method; otherwise it builds a new
                // request.
                if (securityCode.isNullOrEmpty() && paymentMethodModel.formEnable) {
                    notifier.onNext(
                        ApiResult(
                            data = paymentMethodModel
                        )
                    )
                } else {
                    // This requestToken subscription is added to disposables here because, unlike
                    // the direct path, no caller receives its return value.
                    disposables.add(
                        requestToken(
                            checkoutSession = checkoutSession,
                            paymentSelected = paymentSelected,
                            customerPayer = paymentMethodModel.customerData,
                            notifier = notifier,
                            securityCode = securityCode,
                            installments = installments,
                            vaultedToken = vaultedToken,
                            type = type,
                        )
                    )
                }
            }

            // A fetch result that carries neither a model nor an error emits nothing.
            error != null -> notifier.onNext(
                ApiResult(
                    data = null,
                    error = error
                )
            )
        }
    }

    override fun createPayment(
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
    ): Observable<ApiResult<*>> {
        // A BehaviorSubject replays its latest value, so a subscriber that attaches after a
        // synchronous emission still receives it.
        val notifier = BehaviorSubject.create<ApiResult<*>>()

        // dispatchPayment returns the outer subscription, which is tracked in the inherited
        // disposables.
        disposables.add(
            dispatchPayment(
                checkoutSession = checkoutSession,
                paymentSelected = paymentSelected,
                customerPayer = customerPayer,
                cardInformation = cardInformation,
                notifier = notifier,
                issuerId = issuerId,
                securityCode = securityCode,
                installments = installments,
                wallet = wallet,
                threeDSecure = threeDSecure,
                vaultedToken = vaultedToken,
                type = type
            )
        )


        return notifier
    }
}
