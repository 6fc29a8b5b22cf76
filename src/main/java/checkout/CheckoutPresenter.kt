/*
 * Drives a checkout screen as a view model: it calls the injected fetchers and requesters, turns
 * their ApiResult replies into PaymentViewState values, and pushes those into a BehaviorSubject
 * that the view reads on the Android main thread. Construction starts the flow at once, either by
 * loading a vaulted card's payment method or by starting a payment with no data. Most paths chain
 * requests through callbacks, loading the checkout session and then the SDK config, before they
 * publish an action model that tells the view what to collect next. Card payments may first run a
 * 3D Secure setup, after which the view restarts the payment through startPayment with the setup
 * result. Every subscription is added to the inherited disposables collection.
 */
package checkout

import android.content.Context
import app.analytics.CheckoutRequester
import app.analytics.ConfigRequester
import app.analytics.InstallmentsSource
import app.analytics.ThreeDSecureSource
import app.pelberel.request.ApiResult
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import app.payment.models.CheckoutModel
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.OneTimeTokenAction
import app.payment.models.PaymentAction
import app.payment.models.PaymentActionEnrolledCard
import app.payment.models.PaymentActionForm
import app.payment.models.PaymentActionThreeDSecureProfile
import app.payment.models.PaymentCardInformation
import app.payment.models.PaymentMethodModel
import app.payment.models.PaymentMethodType
import app.payment.models.ThreeDSecureSetup
import app.payment.models.WalletInformation
import app.payments.PaymentCreator
import app.payments.PaymentMethodsFetcher
import app.payments.PaymentProvidersFetcher
import app.payments2.isRiskProvider
import app.payments2.startCardinalSession
import app.ui.cardpayment.CardDeployedInformation
import checkout.flow.getCardType
import checkout.flow.getGooglePayType
import com.valrenix.payments.network.services.core.models.CardInformationThreeDSecureDTO
import com.valrenix.payments.network.services.core.models.CardThreeDSecureDTO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import viewmodel.DisposableViewModel
import viewmodel.ErrorDetails

/**
 * language is passed to each payment creation request, and deviceFingerCyberSource becomes the
 * payer's device fingerprint whenever the fraud parameters list a CYBERSOURCE provider.
 */
internal class CheckoutPresenter(
    private val checkoutModel: CheckoutModel,
    private val cardDeployedInformation: CardDeployedInformation,
    private val startPaymentUseCase: PaymentCreator,
    private val getPseBanksUseCase: PaymentProvidersFetcher,
    private val getPaymentInformationUseCase: PaymentMethodsFetcher,
    private val checkoutSessionConfigUseCase: CheckoutRequester,
    private val updateSDKConfigurationUseCase: ConfigRequester,
    private val paramsRepositoryFraud: ParamsRepositoryFraud,
    private val paramsRepositoryPayment: ParamsRepositoryPayment,
    private val getInstallmentsInformationUseCase: InstallmentsSource,
    private val getThreeDSecureSetupUseCase: ThreeDSecureSource,
    private val language: String,
    private val deviceFingerCyberSource: String
) : DisposableViewModel() {

    /**
     * Starts with a default state, so statusView.value is set from construction onward, which the
     * copy calls on statusView.value!! throughout the class rely on.
     */
    private val statusView: BehaviorSubject<PaymentViewState> = BehaviorSubject.createDefault(PaymentViewState())
    /**
     * Has no initial value, so subscribers get nothing until the first installments reply; after
     * that, a new subscriber receives the latest enriched card.
     */
    private val installmentStatus: BehaviorSubject<PaymentActionEnrolledCard> = BehaviorSubject.create()

    /**
     * The init block sits after both subjects, so they exist when initialViewState emits into
     * them; because statusView is a BehaviorSubject, a view that subscribes to status later still
     * gets the latest state.
     */
    init {
        initialViewState()
    }

    /**
     * observeOn moves every state delivery to the main thread, whatever thread the use-case reply
     * arrives on.
     */
    val status: Observable<PaymentViewState> = statusView.observeOn(AndroidSchedulers.mainThread())

    private val installmentStatusObservable: Observable<PaymentActionEnrolledCard> =
        installmentStatus.observeOn(AndroidSchedulers.mainThread())

    fun getInstallmentStatus(): Observable<PaymentActionEnrolledCard> = installmentStatusObservable

    fun getCheckoutModel() = checkoutModel

    /**
     * The payer carries only a fingerprint, chosen by resolveCyberSourceSessionId from the fraud
     * parameters and the checkout model.
     */
    fun createCustomerInformation(): CustomerPayer {
        return CustomerPayer(
            deviceFingerPrint = resolveCyberSourceSessionId(checkoutModel)
        )
    }

    /**
     * Null card fields are sent as empty strings. The loading emission replaces the whole state
     * with a fresh PaymentViewState, so any earlier action model or error is dropped while the
     * request runs.
     */
    fun submitActionModel(actionModel: PaymentActionEnrolledCard) {
        disposables += getInstallmentsInformationUseCase.fetchInstallments(
            actionModel.iin.orEmpty(), checkoutModel.checkoutSession,
            actionModel.type.orEmpty(), actionModel.issuerName.orEmpty(),
            actionModel.issuerCode.orEmpty()
        )
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe { apiResponse ->
                statusView.onNext(statusView.value!!.copy(isLoading = false))
                // The card with its installments goes to installmentStatus rather than statusView,
                // so status only sees the loading flag go back to false.
                installmentStatus.onNext(actionModel.copy(installments = apiResponse.data))
            }
    }

    /**
     * Submitting a form only loads bank providers; the form returns through status with banksList
     * filled in.
     */
    fun submitActionForm(actionForm: PaymentActionForm) {
        loadBanks(actionForm)
    }

    /**
     * Repeats the start-up decision made in init, including any new request it triggers.
     */
    fun reload() {
        initialViewState()
    }

    /**
     * A threeDSecureSetup with a non-empty setup id lets executePayment skip the 3D Secure setup
     * step and create the payment directly.
     */
    fun startPayment(
        customerInformation: CustomerPayer?,
        paymentCardInformation: PaymentCardInformation?,
        issuerId: String?,
        cardCode: String?,
        installmentsInformation: InstallmentsInformation?,
        walletInformation: WalletInformation?,
        threeDSecureSetup: ThreeDSecureSetup?
    ) {
        executePayment(
            customerInformation,
            paymentCardInformation,
            issuerId,
            cardCode,
            installmentsInformation,
            walletInformation,
            threeDSecureSetup
        )
    }

    /**
     * Sends only the issuer and payer, so card, card code, installments, wallet and 3D Secure
     * setup are all null.
     */
    fun startCustomerPayment(
        issuerId: String?,
        customerInformation: CustomerPayer
    ) {
        executePayment(customerInformation, null, issuerId, null, null, null, null)
    }

    /**
     * No 3D Secure setup is passed, so when CyberSource 3DS is enabled this path runs the setup
     * step first and ends in a profile action instead of a payment.
     */
    fun startCardPayment(
        paymentCardInformation: PaymentCardInformation,
        customerInformation: CustomerPayer? = null,
        installmentsInformation: InstallmentsInformation? = null,
        walletInformation: WalletInformation? = null
    ) {
        executePayment(
            customerInformation,
            paymentCardInformation,
            null,
            null,
            installmentsInformation,
            walletInformation,
            null
        )
    }

    /**
     * With a context, the fingerprint and third-party session id are computed again and replace
     * those in customerInformation; with a null context both become null, even if the given payer
     * already had them.
     */
    fun updateCustomerInformation(
        paymentCardInformation: PaymentCardInformation? = null,
        customerInformation: CustomerPayer? = null,
        installmentsInformation: InstallmentsInformation? = null,
        context: Context? = null
    ) {
        val info =
            customerInformation?.copy(
                deviceFingerPrint = context?.let { resolveCyberSourceSessionId(getCheckoutModel()) },
                thirdPartySessionId = context?.let { getOpenPayDeviceId(it) },
            ) ?: CustomerPayer(
                deviceFingerPrint = context?.let { resolveCyberSourceSessionId(getCheckoutModel()) },
                thirdPartySessionId = context?.let { getOpenPayDeviceId(it) }
            )
        executePayment(info, paymentCardInformation, null, null, installmentsInformation, null, null)
    }

    /**
     * Only the fraud repository's subscription is cleared; the request subscriptions in
     * disposables stay as they are.
     */
    fun clearSubscriptions() {
        paramsRepositoryFraud.clearSubscription()
    }

    /**
     * For example, type CARD with vaultedToken "tok" first fetches the stored method's details,
     * while an empty or null token starts a payment with every argument null.
     */
    private fun initialViewState() {
        if (checkoutModel.paymentSelected.paymentMethodType == PaymentMethodType.CARD.name
            && !checkoutModel.paymentSelected.vaultedToken.isNullOrEmpty()
        )
            fetchPaymentInformation()
        else
            executePayment(null, null, null, null, null, null, null)
    }

    /**
     * Builds a fresh state, so loading and any earlier error are cleared when the result is shown.
     */
    private fun setResultState(actionModel: OneTimeTokenAction) {
        statusView.onNext(PaymentViewState(actionModel = actionModel))
    }

    /**
     * The selected method's type and vaulted token identify the stored card, and each reply goes
     * to handleResponse.
     */
    private fun fetchPaymentInformation() {
        disposables += getPaymentInformationUseCase.fetchPaymentMethods(
            checkoutModel.checkoutSession,
            checkoutModel.paymentSelected.paymentMethodType,
            checkoutModel.paymentSelected.vaultedToken
        )
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe(
                ::handleResponse
            ) { }
    }

    /**
     * Data of any type other than PaymentMethodModel is ignored, and error is consulted only when
     * data is null.
     */
    private fun handleResponse(apiResponse: ApiResult<*>) {
        when {
            apiResponse.data != null -> {
                if (apiResponse.data is PaymentMethodModel) handleCardStatus(apiResponse.data)
            }
            apiResponse.error != null -> showError(apiResponse.error!!)
        }
    }

    /**
     * The checkout session must load first; the payment then either waits for user input or starts
     * at once with a fingerprint-only payer.
     */
    private fun handleCardStatus(paymentMethodModel: PaymentMethodModel) {
        fetchCheckoutSession {
            if (requiresUserAction(paymentMethodModel)) updateStatusFromCard(paymentMethodModel)
            else executePayment(createCustomerInformation(), null, null, null, null, null, null)
        }
    }

    /**
     * Runs after the SDK config loads; iin and issuer fields fall back to empty strings, and these
     * are the values submitActionModel later sends to fetch installments.
     */
    private fun updateStatusFromCard(paymentMethodModel: PaymentMethodModel) {
        fetchSDKConfig {
            val cardData = paymentMethodModel.cardData
            val data =
                PaymentActionEnrolledCard(
                    brand = cardData?.brand,
                    iin = cardData?.iin.orEmpty(),
                    type = cardData?.type,
                    issuerName = cardData?.issuerName.orEmpty(),
                    issuerCode = cardData?.issuerCode.orEmpty(),
                    lastFourthDigits = cardData?.lastFourthDigits,
                    name = cardData?.name,
                    countryCode = checkoutModel.countryCode,
                    requiredFields = paymentMethodModel.requiredFields,
                    customerData = paymentMethodModel.customerData
                )
            statusView.onNext(PaymentViewState(actionModel = data, isLoading = false))
        }
    }

    /**
     * Any one of the four conditions is enough to show the enrolled-card form instead of paying
     * straight away.
     */
    private fun requiresUserAction(paymentMethodModel: PaymentMethodModel) =
        paymentMethodModel.isSecurityCodeRequired
                || paymentMethodModel.isDocumentRequired
                || paymentMethodModel.isInstallmentsAllowed()
                || paymentMethodModel.isPhoneRequired

    /**
     * True only when required fields ask for installments and the card type is known and lacks
     * DEBIT.
     */
    private fun PaymentMethodModel.isInstallmentsAllowed(): Boolean =
        (this.requiredFields?.installments ?: false)
                && (this.cardData?.let {
            // For example, type CREDIT gives true and DEBIT_CARD gives false; a null type gives
            // null == false, which is false, and a null cardData falls back to false as well.
            it.type?.contains("DEBIT") == false
        } ?: false)

    /**
     * A PaymentMethodModel reply leads to a form for more input, while a OneTimeTokenAction is the
     * final result; data of other types is ignored.
     */
    private fun handleCheckoutResult(apiResponse: ApiResult<*>) {
        if (apiResponse.data != null) {
            when (apiResponse.data) {
                is PaymentMethodModel ->
                    handleApprovedStatus(
                        apiResponse.data
                    )
                is OneTimeTokenAction ->
                    when (getCheckoutModel().isSessionType()) {
                        // For Google Pay, the result is shown only after the checkout session
                        // reloads and reports true.
                        true ->
                            fetchCheckoutSession {
                                setResultState(apiResponse.data)
                            }
                        else ->
                            setResultState(
                                apiResponse.data
                            )
                    }
            }
        } else {
            // Loading is cleared even when the reply carries neither data nor error, so the screen
            // stops waiting in either case.
            statusView.onNext(statusView.value!!.copy(isLoading = false))
            apiResponse.error?.let { showError(it) }
        }
    }

    /**
     * Compares the selected method type with the value from getGooglePayType.
     */
    private fun CheckoutModel.isSessionType() =
        paymentSelected.paymentMethodType == getGooglePayType()

    /**
     * The session and the SDK config load one after the other, and the form is published only
     * after both report true.
     */
    private fun handleApprovedStatus(paymentMethodModel: PaymentMethodModel) {
        fetchCheckoutSession {
            fetchSDKConfig {
                val actionModel = buildPaymentRequest(paymentMethodModel)
                statusView.onNext(
                    statusView.value!!.copy(actionModel = actionModel, isLoading = false)
                )
            }
        }
    }

    /**
     * For example, category WALLET yields a form with the method's type, name, icon and required
     * fields, while a category outside the six listed yields an empty PaymentAction.
     */
    private fun buildPaymentRequest(paymentMethod: PaymentMethodModel): PaymentAction =
        when (paymentMethod.category) {
            PaymentMethodType.CARD.name,
            PaymentMethodType.BANK_TRANSFER.name,
            PaymentMethodType.BUY_NOW_PAY_LATER.name,
            PaymentMethodType.TICKET.name,
            PaymentMethodType.PAYMENT_LINK.name,
            PaymentMethodType.WALLET.name ->
                PaymentActionForm(
                    type = paymentMethod.type,
                    name = paymentMethod.name,
                    icon = paymentMethod.urlImage,
                    customerData = paymentMethod.customerData,
                    countryCode = checkoutModel.countryCode,
                    requiredFields = paymentMethod.requiredFields
                )
            else -> PaymentAction()
        }

    /**
     * Bank providers are fetched for the checkout session and attached to the submitted form.
     */
    private fun loadBanks(actionForm: PaymentActionForm) {
        disposables += getPseBanksUseCase.fetchProviders(checkoutModel.checkoutSession)
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe(
                {
                    // The state is emitted twice: first with loading off, then with the form and
                    // its banks; with an error instead of data, showError adds the message.
                    statusView.onNext(statusView.value!!.copy(isLoading = false))
                    when {
                        it.data != null ->
                            statusView.onNext(
                                statusView.value!!.copy(
                                    actionModel = actionForm.copy(banksList = it.data),
                                    isLoading = false
                                )
                            )
                        it.error != null -> showError(it.error!!)
                    }
                }
            ) { }
    }

    /**
     * Keeps the current action model and adds the message, so the view can show the error over the
     * screen it already has.
     */
    private fun showError(throwable: Throwable) {
        statusView.onNext(
            statusView.value!!.copy(
                isLoading = false,
                errorModel = ErrorDetails(message = throwable.message)
            )
        )
    }

    /**
     * onComplete runs only when data is exactly true; a reply with data false runs nothing and
     * leaves the loading state in place.
     */
    private fun fetchCheckoutSession(onComplete: () -> Unit) {
        disposables += checkoutSessionConfigUseCase.loadSession(checkoutModel.checkoutSession)
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe {
                when {
                    it.data != null -> {
                        if (it.data == true) onComplete()
                    }
                    else -> {
                        statusView.onNext(statusView.value!!.copy(isLoading = false))
                        it.error?.let { error -> showError(error) }
                    }
                }
            }
    }

    /**
     * Same contract as fetchCheckoutSession, applied to the SDK configuration request.
     */
    private fun fetchSDKConfig(onComplete: () -> Unit) {
        disposables += updateSDKConfigurationUseCase.invoke()
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe {
                when {
                    it.data != null -> {
                        if (it.data == true) onComplete()
                    }
                    else -> {
                        statusView.onNext(statusView.value!!.copy(isLoading = false))
                        it.error?.let { error -> showError(error) }
                    }
                }
            }
    }

    /**
     * When the selected method uses the card deployed form, payer, card and installments come from
     * cardDeployedInformation; the other arguments pass through unchanged.
     */
    private fun executePayment(
        customerInformation: CustomerPayer?,
        paymentCardInformation: PaymentCardInformation?,
        issuerId: String?,
        cardCode: String?,
        installmentsInformation: InstallmentsInformation?,
        walletInformation: WalletInformation?,
        threeDSecureSetup: ThreeDSecureSetup?
    ) {
        // With isCardDeployedForm set, the customerInformation, paymentCardInformation and
        // installmentsInformation passed in are ignored for these three values.
        val customerLoaded =
            if (checkoutModel.paymentSelected.isCardDeployedForm) {
                cardDeployedInformation.customerPayer
            } else {
                customerInformation
            }
        val paymentCard =
            if (checkoutModel.paymentSelected.isCardDeployedForm) {
                cardDeployedInformation.paymentCardInformation
            } else {
                paymentCardInformation
            }
        val installments =
            if (checkoutModel.paymentSelected.isCardDeployedForm) {
                cardDeployedInformation.installmentsInformation
            } else {
                installmentsInformation
            }
        // 3DS setup has to run first; the view then restarts the payment with the setup result
        if (isCyberSource3DSEnabled() && threeDSecureSetup?.threeDSecureSetupId.isNullOrEmpty()) {
            // The DTO carries the vaulted token when there is one, otherwise the raw card details;
            // for example, an empty token with a card gives (null, card DTO), and an empty token
            // without a card gives (null, null).
            this.setupThreeDSecure(
                CardInformationThreeDSecureDTO(
                    if (!checkoutModel.paymentSelected.vaultedToken.isNullOrEmpty()) checkoutModel.paymentSelected.vaultedToken else null,
                    if (checkoutModel.paymentSelected.vaultedToken.isNullOrEmpty() && paymentCard != null) {
                        paymentCard.toCardThreeDSecure()
                    } else {
                        null
                    }
                )
            ) {
                // The profile action carries the arguments as passed in, with loading still on, so
                // the view can hand them back to startPayment along with the setup result.
                statusView.onNext(
                    PaymentViewState(
                        actionModel =
                        PaymentActionThreeDSecureProfile(
                            paymentCardInformation = paymentCardInformation,
                            customerInformation = customerInformation,
                            installment = installmentsInformation,
                            walletInformation = walletInformation,
                            issuerId = issuerId,
                            cardCode = cardCode
                        ),
                        isLoading = true
                    )
                )
            }
            // Returning here means no payment is created in this call.
            return
        }
        // The payment request gets the payer, card and installments resolved above, and its reply
        // goes to handleCheckoutResult.
        disposables += startPaymentUseCase.createPayment(
            checkoutModel.checkoutSession, checkoutModel.paymentSelected, customerLoaded,
            paymentCard, issuerId, cardCode, installments, walletInformation, threeDSecureSetup,
            checkoutModel.countryCode, language
        )
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe(
                ::handleCheckoutResult
            ) { }
    }

    // CyberSource fingerprint wins; otherwise the merchant session id is sent only to risk providers
    private fun resolveCyberSourceSessionId(checkoutModel: CheckoutModel?): String? =
        if (paramsRepositoryFraud.value?.any { it.providerId == "CYBERSOURCE" } == true)
            /**
             * For example, fraud providers [CYBERSOURCE, any other] return this fingerprint
             * whatever the merchant session id is.
             */
            deviceFingerCyberSource
        else if (checkoutModel?.merchantSessionId.isNullOrEmpty() ||
            paramsRepositoryFraud.value?.map {
                it.providerId
            }?.let { isRiskProvider(it) } != true
        )
            /**
             * Gives null when the merchant session id is null or empty, when there are no fraud
             * parameters, or when isRiskProvider rejects the provider ids.
             */
            null
        else
            checkoutModel?.merchantSessionId

    /**
     * A session through startCardinalSession starts only when the payment parameters list an
     * OPENPAY provider; otherwise no third-party session id is sent.
     */
    private fun getOpenPayDeviceId(context: Context): String? =
        if (paramsRepositoryPayment.value?.any { it.providerId == "OPENPAY" } == true) startCardinalSession(paramsRepositoryPayment, context)
        else null

    /**
     * Needs both a card-type selection and a CYBERSOURCE_3DS fraud provider; missing fraud
     * parameters give false.
     */
    private fun isCyberSource3DSEnabled(): Boolean =
        checkoutModel.paymentSelected.paymentMethodType == getCardType() && paramsRepositoryFraud.value?.any {
            it.providerId == "CYBERSOURCE_3DS"
        } == true

    /**
     * Follows the same pattern as fetchCheckoutSession: onComplete runs only when the setup
     * reply's data is true, and otherwise loading is cleared and any error is shown.
     */
    private fun setupThreeDSecure(cardInformation: CardInformationThreeDSecureDTO, onComplete: () -> Unit) {
        disposables += getThreeDSecureSetupUseCase.setupThreeDSecure(checkoutModel.checkoutSession, cardInformation)
            .doOnSubscribe { statusView.onNext(PaymentViewState(isLoading = true)) }
            .subscribe {
                when {
                    it.data != null -> {
                        if (it.data == true) onComplete()
                    }
                    else -> {
                        statusView.onNext(statusView.value!!.copy(isLoading = false))
                        it.error?.let { error -> showError(error) }
                    }
                }
            }
    }

    /**
     * Passes number, expiry month, expiry year and security code to the DTO by position, in that
     * order.
     */
    private fun PaymentCardInformation.toCardThreeDSecure(): CardThreeDSecureDTO = CardThreeDSecureDTO(this.number, this.expirationMonth, this.expirationYear, this.securityCode)
}

/**
 * Lets the class write disposables += request, which adds each subscription to the
 * CompositeDisposable; it is private to this file.
 */
private operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
