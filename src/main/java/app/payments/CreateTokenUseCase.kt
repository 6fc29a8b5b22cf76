/*
 * Turns checkout input into a payment-creation request, sends it through
 * PaymentRepository.createPayment and reports the resulting token as a single ApiResult.
 * createToken calls resolvePaymentRequest, which takes one of two paths. It either builds a fresh
 * request from the caller's data through buildPaymentRequest and the map helpers, or reuses a
 * stored payment method from paymentMethodsRepository. The response lands in a per-call
 * BehaviorSubject, whose first value becomes the returned Single, and the subscription is kept in
 * the inherited disposables. Failures are emitted as ApiResult values carrying an error, not as
 * stream errors.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.payment.models.BrowserInfo
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation
import app.payment.models.ThreeDSecureSetup
import app.payment.models.WalletInformation
import app.requests.PaymentRepository
import app.state.ObservableValue
import com.valrenix.payments.network.services.payments.models.BillingAddressDTO
import com.valrenix.payments.network.services.payments.models.BrowserInfoDTO
import com.valrenix.payments.network.services.payments.models.CardInformationDTO
import com.valrenix.payments.network.services.payments.models.CreatePaymentDTO
import com.valrenix.payments.network.services.payments.models.CreatePaymentReqDTO
import com.valrenix.payments.network.services.payments.models.CustomerDocumentDTO
import com.valrenix.payments.network.services.payments.models.CustomerPayerDTO
import com.valrenix.payments.network.services.payments.models.CustomerPhoneDTO
import com.valrenix.payments.network.services.payments.models.InstallmentsInformationDTO
import com.valrenix.payments.network.services.payments.models.PaymentMethodDTO
import com.valrenix.payments.network.services.payments.models.ThreeDSecureDTO
import com.valrenix.payments.network.services.payments.models.TokenDTO
import com.valrenix.payments.network.services.payments.models.WalletInformationDTO
import app.payments2.buildDeviceInfo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
/**
 * paymentMethodsRepository holds the stored payment methods that are searched by vaulted token
 * when the caller supplied no new payment data. Its current value is read at request time; it is
 * not subscribed to.
 */
internal class CreateTokenUseCase(private val paymentApi: PaymentRepository, private val paymentMethodsRepository: ObservableValue<List<PaymentMethodDTO>?>) :
    ApiRequestBase() {
    /**
     * Returns null when either the payer or their address is null, so the request then carries no
     * billing address.
     */
    private fun mapBillingAddress(customerPayer: CustomerPayer?): BillingAddressDTO? {
        return customerPayer?.address?.let {
            BillingAddressDTO(
                addressLine1 = it.addressLine1,
                addressLine2 = it.addressLine2,
                city = it.city,
                state = it.state,
                country = it.country,
                zip_code = it.zipCode,
            )
        }
    }

    /**
     * Never returns null: a missing BrowserInfo yields a DTO whose every field is null, so a
     * mapped customer always carries a browserInfo object.
     */
    private fun mapBrowserInfo(browserInfo: BrowserInfo?): BrowserInfoDTO {
        return BrowserInfoDTO(
            browserTimeDifference = browserInfo?.browserTimeDifference,
            colorDepth = browserInfo?.colorDepth,
            javaEnabled = browserInfo?.javaEnabled,
            screenWidth = browserInfo?.screenWidth,
            screenHeight = browserInfo?.screenHeight,
            userAgent = browserInfo?.userAgent,
            language = browserInfo?.language,
            javascriptEnabled = browserInfo?.javascriptEnabled,
            acceptBrowser = browserInfo?.acceptBrowser,
            acceptContent = browserInfo?.acceptContent,
            acceptHeader = browserInfo?.acceptHeader,
        )

    }

    private fun mapCardInformation(
        cardInformation: PaymentCardInformation?
    ): CardInformationDTO? {
        // Each nullable text field from brand through issuerCode is sent as an empty string when
        // null, while name, number, expiry, security code and last four digits pass through as
        // they are. The card's own customerPayer stays null because buildPaymentRequest sends the
        // payer at the payment-method level.
        return cardInformation?.let {
            CardInformationDTO(
                name = it.name,
                number = it.number,
                expirationMonth = it.expirationMonth,
                expirationYear = it.expirationYear,
                securityCode = it.securityCode,
                brand = it.brand.orEmpty(),
                lastFourthDigits = it.lastFourthDigits,
                iin = it.iin.orEmpty(),
                type = it.type.orEmpty(),
                issuerName = it.issuerName.orEmpty(),
                issuerCode = it.issuerCode.orEmpty(),
                customerPayer = null
            )
        }
    }

    private fun mapCustomerDocument(customerPayer: CustomerPayer?): CustomerDocumentDTO? {
        // Null when the payer or the document is absent.
        return customerPayer?.document?.let { document ->
            CustomerDocumentDTO(
                documentNumber = document.documentNumber,
                documentType = document.documentType
            )
        }
    }

    private fun mapCustomerPhone(customerPayer: CustomerPayer?): CustomerPhoneDTO? {
        // Null when the payer or the phone is absent.
        return customerPayer?.phone?.let { phone ->
            CustomerPhoneDTO(
                number = phone.number, countryCode = phone.countryCode
            )
        }
    }

    private fun mapCustomerPayer(customerPayer: CustomerPayer?): CustomerPayerDTO? {
        // The payer's name maps to firstName, and document, phone and billing address are each
        // dropped independently when missing.
        if (customerPayer == null) return null
        return CustomerPayerDTO(
            firstName = customerPayer.name,
            lastName = customerPayer.lastName,
            email = customerPayer.email,
            document = mapCustomerDocument(customerPayer),
            phone = mapCustomerPhone(customerPayer),
            billingAddress = mapBillingAddress(customerPayer),
            gender = customerPayer.gender,
            deviceFingerprint = customerPayer.deviceFingerPrint,
            thirdPartySessionId = customerPayer.thirdPartySessionId,
            browserInfo = mapBrowserInfo(customerPayer.browserInfo)
        )
    }

    private fun mapInstallments(installments: InstallmentsInformation?): InstallmentsInformationDTO? {
        return installments?.let {
            InstallmentsInformationDTO(
                value = it.value,
                id = it.id
            )
        }
    }

    private fun mapThreeDSecure(threeDSecure: ThreeDSecureSetup?): ThreeDSecureDTO? {
        // A setup whose id is null still produces a DTO, with the id sent as an empty string.
        return threeDSecure?.let {
            ThreeDSecureDTO(
                threeDSecureSetupId = it.threeDSecureSetupId.orEmpty()
            )
        }
    }

    private fun mapWallet(wallet: WalletInformation?): WalletInformationDTO? {
        // Each null wallet field is sent as an empty string instead of being omitted.
        return wallet?.let {
            WalletInformationDTO(
                providerMerchantTransactionId = it.providerMerchantTransactionId.orEmpty(),
                accountIntegrationCode = it.accountIntegrationCode.orEmpty(),
                integrationType = it.integrationType.orEmpty(),
                providerCheckoutResponse = it.providerCheckoutResponse.orEmpty(),
                providerFlowId = it.providerFlowId.orEmpty(),
            )
        }
    }

    private fun buildPaymentRequest(
        vaultedToken: String?,
        type: String?,
        customerPayer: CustomerPayer?,
        cardInformation: PaymentCardInformation?,
        issuerId: String?,
        securityCode: String?,
        installments: InstallmentsInformation?,
        wallet: WalletInformation?,
        threeDSecure: ThreeDSecureSetup?
    ): CreatePaymentReqDTO {
        // vaultOnSuccess comes from the card's toSave flag and is null when there is no card; a
        // null type is sent as an empty string.
        return CreatePaymentReqDTO(
            payment_method = CreatePaymentDTO(
                vaultedToken = vaultedToken,
                vaultOnSuccess = cardInformation?.toSave,
                type = type.orEmpty(),
                issuerId = issuerId,
                card = mapCardInformation(cardInformation),
                customer = mapCustomerPayer(customerPayer),
                securityCode = securityCode,
                installment = mapInstallments(installments),
                wallet = mapWallet(wallet),
                threeDSecure = mapThreeDSecure(threeDSecure)
            )
        )
    }


    private fun resolvePaymentRequest(
        selectedToken: String?,
        paymentMethodType: String?,
        issuerId: String?,
        updatedPayer: CustomerPayer?,
        card: PaymentCardInformation?,
        securityCode: String?,
        installments: InstallmentsInformation?,
        wallet: WalletInformation?,
        threeDSecure: ThreeDSecureSetup?,
        checkoutToken: String?,
        fingerprint: String?
    ): CreatePaymentReqDTO? {
        // Only payer, card, issuer and security code count as a change; installments, wallet,
        // threeDSecure and the tokens never select the branch.
        val userChangedPayment = updatedPayer != null
                || card != null
                || issuerId != null
                || securityCode != null

        return if (userChangedPayment) {
            // The payer's browserInfo is replaced by buildDeviceInfo built from the fingerprint
            // (null passed as empty) and checkoutToken. With no updated payer the request has no
            // customer: for example, a call with only a new card sends card data and a null
            // customer.
            val payer = updatedPayer?.copy(
                browserInfo = buildDeviceInfo(fingerprint.orEmpty(), checkoutToken)
            )

            buildPaymentRequest(
                vaultedToken = selectedToken,
                type = paymentMethodType,
                customerPayer = payer,
                cardInformation = card,
                issuerId = issuerId,
                securityCode = securityCode,
                installments = installments,
                wallet = wallet,
                threeDSecure = threeDSecure
            )
        } else {
            // Reuses the stored method whose vaultedToken equals selectedToken and lets it build
            // its own request, leaving installments, wallet, threeDSecure and fingerprint unused.
            // A null repository value or no match yields null, which createToken reports as an
            // error result.
            return paymentMethodsRepository.value?.find { it.vaultedToken == selectedToken }
                ?.createPaymentRequest()
        }
    }

    private fun onTokenSuccess(
        tokenNotifier: BehaviorSubject<ApiResult<String>>,
        payment: TokenDTO
    ) {
        // Only payment.token is passed on as the result data.
        tokenNotifier.onNext(ApiResult(payment.token))
    }

    private fun onTokenError(
        tokenNotifier: BehaviorSubject<ApiResult<String>>,
        error: Throwable
    ) {
        // The error goes out as a normal value, so the returned Single succeeds with an
        // error-carrying ApiResult instead of failing.
        tokenNotifier.onNext(ApiResult(error = error))
    }

    fun createToken(
        checkoutSession: String,
        selectedToken: String?,
        paymentMethodType: String?,
        issuerId: String?,
        updatedPayer: CustomerPayer?,
        card: PaymentCardInformation?,
        securityCode: String?,
        installments: InstallmentsInformation?,
        wallet: WalletInformation?,
        threeDSecure: ThreeDSecureSetup?,
        checkoutToken: String?,
        fingerprint: String?
    ): Single<ApiResult<String>> {
        // A BehaviorSubject keeps its latest value. A result emitted synchronously in this method,
        // such as the no-request error, is therefore still seen by firstOrError after the method
        // returns.
        val tokenNotifier = BehaviorSubject.create<ApiResult<String>>()
        val request = resolvePaymentRequest(
            selectedToken = selectedToken,
            paymentMethodType = paymentMethodType,
            issuerId = issuerId,
            updatedPayer = updatedPayer,
            card = card,
            securityCode = securityCode,
            installments = installments,
            wallet = wallet,
            threeDSecure = threeDSecure,
            checkoutToken = checkoutToken,
            fingerprint = fingerprint
        )
        // If no request was resolved, no API call is made and the token fails.
        request?.let {
            // The subscription is held in the inherited disposables, and the callbacks may run
            // after createToken has already returned.
            disposables.add(
                paymentApi.createPayment(checkoutSession, it)
                    .subscribe(
                        { onTokenSuccess(tokenNotifier, it) },
                        { onTokenError(tokenNotifier, it) }
                    )
            )
        } ?: onTokenError(tokenNotifier, IllegalStateException("No payment request could be resolved"))
        // firstOrError takes only the first emission; the subject is never completed here, so the
        // Single waits until one of the callbacks fires.
        return tokenNotifier.firstOrError()
    }
}
