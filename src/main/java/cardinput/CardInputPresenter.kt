/*
 * Drives a card-number field: it groups typed digits into fours, looks up the IIN to choose a
 * brand and card type, and fetches installment options. Results go out through two
 * BehaviorSubjects that are observed on the main thread. setEditText attaches the watcher, which
 * resets both states while fewer than six digits remain. onIinChanged starts the lookup, whose
 * result becomes the card form state; fetchInstallments later reads the card type from that state.
 * Separately, configured provider ids decide which fraud-session id and OpenPay message are
 * returned.
 */
package cardinput

import android.content.Context
import android.text.Editable
import app.analytics.IinLookup
import app.analytics.InstallmentsSource
import app.pelberel.request.ApiResult
import app.payment.models.CheckoutModel
import app.payment.ui.CardBrand
import app.payment.ui.CardFormState
import app.payment.ui.InstallmentStatus
import app.payments2.FraudSessionLoader
import app.payments2.isRiskProvider
import app.payments2.startCardinalSession
import com.valrenix.payments.features.base.ui.views.CardBrands
import com.valrenix.payments.features.base.ui.views.CardNumberEditText
import com.valrenix.payments.network.services.cardIIn.models.IINInformationModel
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import repositories.UserDocumentRepository
import com.valrenix.payments.features.base.utils.SimpleTextWatcher
import viewmodel.DisposableViewModel

class CardInputPresenter internal constructor(
    private val getCardInformationUseCase: IinLookup,
    private val getInstallmentsInformationUseCase: InstallmentsSource,
    private val documents: UserDocumentRepository,
    private val paramsRepositoryFraud: ParamsRepositoryFraud,
    private val paramsRepositoryPayment: ParamsRepositoryPayment
) : DisposableViewModel() {
    private var editText: CardNumberEditText? = null
    /**
     * Holds the latest form state, replayed to new subscribers; fetchInstallments reads its value
     * synchronously.
     */
    private val cardScreenStatus = BehaviorSubject.createDefault(CardFormState())
    private val installmentStatus = BehaviorSubject.createDefault(InstallmentStatus())
    /**
     * A single watcher instance is created on first use and reused by every setEditText call.
     */
    private val watcher by lazy {
        CardNumberWatcher()
    }
    /**
     * Subscribers receive emissions on the main thread, whatever thread the lookup callbacks run
     * on.
     */
    private val cardScreenStatusUpdates: Observable<CardFormState> =
        cardScreenStatus.observeOn(AndroidSchedulers.mainThread())
    private val installmentStatusUpdates: Observable<InstallmentStatus> =
        installmentStatus.observeOn(AndroidSchedulers.mainThread())

    fun getCardScreenStatus(): Observable<CardFormState> {
        return cardScreenStatusUpdates
    }

    fun getInstallmentStatus(): Observable<InstallmentStatus> {
        return installmentStatusUpdates
    }

    fun getOpenPayMessage(context: Context): String? {
        // Returns the Cardinal session result only when a configured payment provider has id
        // OPENPAY; missing params or no match give null.
        return if (paramsRepositoryPayment.getValue()?.any { it.providerId == "OPENPAY" } == true) {
            startCardinalSession(paramsRepositoryPayment, context)
        } else null
    }

    fun setEditText(editText: CardNumberEditText) {
        this.editText = editText
        this.editText?.setWatcher(watcher)
    }

    fun resetStatus() {
        // Clears brand detection and installments; the watcher calls this whenever fewer than six
        // digits remain.
        cardScreenStatus.onNext(CardFormState(iinAutomaticallyDetected = false))
        installmentStatus.onNext(InstallmentStatus(installmentsModel = null))
    }

    fun onIinChanged(iin: String) {
        lookupIin(iin)
    }

    fun getDocuments(): UserDocumentRepository = documents

    fun getFraudSessionId(checkout: CheckoutModel?, context: Context): String? {
        // Branches are tried in order: a CYBERSOURCE provider loads a fraud session id, or null
        // with no checkout, whatever the merchant session; otherwise an empty or missing merchant
        // session id gives null; otherwise that id is returned only if isRiskProvider accepts the
        // provider ids.
        return when {
            paramsRepositoryFraud.getValue()?.any { it.providerId == "CYBERSOURCE" } == true ->
                checkout?.let { FraudSessionLoader.loadFraudSessionId(context) }

            checkout?.merchantSessionId.isNullOrEmpty() -> null
            paramsRepositoryFraud.getValue()?.map { it.providerId }?.let { isRiskProvider(it) } == true -> checkout?.merchantSessionId
            else -> null
        }
    }

    fun fetchInstallments(
        iin: String,
        type: String,
        issuerName: String,
        issuerCode: String,
        checkoutSession: String
    ) {
        when {
            // Fewer than six characters requests nothing, e.g. "41111".
            iin.length < 6 -> return
            // Runs only when the current type is non-null and lacks "DEBIT"; "CREDIT" fetches,
            // while "DEBIT" or a null state does nothing.
            cardScreenStatus.value?.typeCard?.contains("DEBIT") == false -> {
                // Only the first six characters are sent, e.g. "4111111111" becomes "411111".
                val sixDigitIin = iin.substring(0, 6)
                // A loading status is published on subscribe, then replaced by the result from
                // handleInstallments.
                disposables.add(getInstallmentsInformationUseCase.fetchInstallments(
                    sixDigitIin,
                    checkoutSession,
                    type,
                    issuerName,
                    issuerCode
                )
                    .doOnSubscribe { installmentStatus.onNext(InstallmentStatus(isLoading = true)) }
                    .subscribe(
                        { handleInstallments(it) },
                        {
                        }
                    ))
            }
        }
    }

    /**
     * Each lookup result goes to handleIinResult, and onComplete runs only after that, on a
     * successful emission.
     */
    private fun lookupIin(iin: String, onComplete: () -> Unit = {}) {
        disposables.add(
            getCardInformationUseCase.lookupIin(iin)
                .subscribe(
                    { response ->
                        handleIinResult(response, iin)
                        onComplete()
                    }, {}
                )
        )
    }

    private fun handleIinResult(result: ApiResult<*>, iin: String) {
        when {
            // Data keeps the typed iin and matches the brand by name; an error builds a bare model
            // matched by brand regexes. With neither set, nothing is emitted.
            result.data != null -> updateCardInfo((result.data as IINInformationModel).copy(iin = iin), false)
            result.error != null -> updateCardInfo(IINInformationModel(iin = iin), true)
        }
    }

    private fun handleInstallments(result: ApiResult<*>) {
        // Any data other than an InstallmentsModel, including null, clears the installments.
        when (result.data) {
            is InstallmentsModel -> installmentStatus.onNext(InstallmentStatus(installmentsModel = result.data))
            else -> installmentStatus.onNext(InstallmentStatus(installmentsModel = null))
        }
    }

    private fun updateCardInfo(model: IINInformationModel, fromRegex: Boolean = false) {
        // In regex mode, the last brand whose validation pattern matches the iin (a null iin is
        // treated as empty) wins; otherwise, the last brand whose name equals model.brand wins. No
        // match yields the default brand.
        val cardBrand = CardBrands.cardBrands
            .fold(null as CardBrand?) { acc, brand ->
                if (fromRegex) {
                    if (brand.validation.toRegex().containsMatchIn(model.iin ?: ""))
                        withSpacedLengths(brand)
                    else acc
                } else if (brand.name == model.brand) {
                    withSpacedLengths(brand)
                } else acc
            } ?: CardBrands.defaultBrand

        // iinAutomaticallyDetected is true here even when the brand came from the regex fallback.
        cardScreenStatus.onNext(
            CardFormState(
                selectedBrand = cardBrand,
                iinAutomaticallyDetected = true,
                typeCard = model.type.orEmpty(),
                scheme = model.brand,
                issuerName = model.issuerName.orEmpty(),
                issuerCode = model.issuerCode.orEmpty(),
                countryCode = model.countryCode,
                iin = model.iin
            )
        )
    }

    /**
     * Copies the brand with each length turned into its spaced length, matching the text the
     * watcher produces: 16 digits give 16 + 4 - 1 = 19, and 15 give 15 + 3 = 18.
     */
    private fun withSpacedLengths(brand: CardBrand): CardBrand {
        // Card number length including the separating space after every group of four digits
        fun spacedLength(i: Int) = if (i % 4 == 0) (i + i / 4 - 1) else i + i / 4

        return CardBrand(
            name = brand.name,
            validation = brand.validation,
            length = brand.length.map { spacedLength(it) },
            cvvValidation = brand.cvvValidation,
            icon = brand.icon,
            background = brand.background
        )
    }

    /**
     * Reformats the field on every edit; each instance keeps the last text it wrote.
     */
    inner class CardNumberWatcher : SimpleTextWatcher() {

        private var formatted: String = ""

        override fun afterTextChanged(text: Editable) {
            // setText triggers afterTextChanged again, and this guard skips that re-entry because
            // the new text equals formatted.
            if (text.toString() != formatted) {
                val digits = text.toString().replace(" ", "")
                // Example: "41111111 1" becomes the digits "411111111", then the text "4111 1111
                // 1".
                formatted = digits
                    .chunked(4)
                    .joinToString(" ")
                editText?.setText(formatted)
                // Only shrinking below six digits resets the state; a lookup must come through
                // onIinChanged.
                if (digits.length < 6) {
                    resetStatus()
                }
            }
        }
    }
}
