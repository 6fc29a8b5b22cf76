/*
 * A card payment form built on BaseCardFormView that collects card details, an optional customer
 * document, an optional phone number and an optional installment choice, then passes them to a
 * completion callback. The caller must call bind first; it stores the close and complete
 * callbacks, applies the required-field flags and prefills document and phone data. While the user
 * types, the base class reports card lookups through onCardInfoLoaded, which requests
 * installments, and onStatusChanged fills the installments spinner. The complete button runs
 * submitForm, which reads values only from visible fields and emits an analytics event before
 * calling the listener.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.SdkBootstrap
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.CustomerPhone
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentActionForm
import app.payment.models.PaymentCardInformation
import app.payment.ui.BaseCardFormView
import app.payment.ui.CardFormState
import app.payment.ui.InstallmentStatus
import app.payments2.stripAccentsUpper
import repositories.CountryRepository
import repositories.UserDocumentRepository
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import cyvivel.YunoClient

internal class PaymentFormView(context: Context) : BaseCardFormView(context) {

    private var onCloseListener: (() -> Unit)? = null
    /**
     * Set only by bind and invoked only from submitForm, so a submit before bind tracks the event
     * but delivers nothing.
     */
    private var onCompleteListener: ((PaymentCardInformation, CustomerPayer, InstallmentsInformation?) -> Unit)? = null

    // Dependencies resolved from the SDK injector
    private val userDocumentRepository =
        SdkBootstrap.getInjector(context).resolve<UserDocumentRepository>()
    private val checkoutModel: CheckoutModel =
        SdkBootstrap.getInjector(context).resolve()
    /**
     * resolveOrNull lets the form run with no tracker registered, in which case trackEvent sends
     * nothing; the lookup is deferred to the first event, which is the viewed event fired in init.
     */
    private val eventTrackerLazy: Lazy<AnalyticsTracker?> = lazy {
        SdkBootstrap.getInjector(context).resolveOrNull()
    }
    private val countryRepository =
        SdkBootstrap.getInjector(context).resolve<CountryRepository>()
    /**
     * Filled by populatePhoneCodes with a leading "+" for the checkout country's prefix; it stays
     * empty when no country code matches.
     */
    private var phoneCode: String = ""

    init {
        // Fires at construction, before bind, so the viewed event is sent even if bind is never
        // called.
        trackEvent(AnalyticsEvent.paymentMethodForm_viewed.name)

        // Complete button
        completeButton.setOnClickListener { submitForm() }

        // Close button
        view.findViewById<ImageView>(R.id.closeButtonId).setOnClickListener {
            trackEvent(AnalyticsEvent.paymentMethodForm_closed.name, "close_button")
            onCloseListener?.invoke()
        }

        // Card type switch (CREDIT/DEBIT)
        cardTypeSwitch.setOnCheckedChangeListener { isChecked, _ ->
            // Toggle installments visibility based on switch state + installment options
            installmentsSpinner.visibility =
                if (isChecked && installmentsSpinner.optionsByCode.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Binds the form with the payment action data and listeners.
     */
    fun bind(
        paymentActionForm: PaymentActionForm,
        onClose: () -> Unit,
        onCompleteForm: (PaymentCardInformation, CustomerPayer, InstallmentsInformation?) -> Unit
    ) {
        this.onCloseListener = onClose
        this.onCompleteListener = onCompleteForm

        // The document and phone checks below read field visibility, so the required-field flags
        // are applied first.
        paymentActionForm.requiredFields?.let { setFieldsRequired(it) }

        if (userDocumentField.visibility == View.VISIBLE) {
            bindDocumentOptions(paymentActionForm)
        }

        if (phoneInformationView.visibility == View.VISIBLE) {
            bindPhone(paymentActionForm)
        }

        completeButton.text = context.getString(R.string.complete_button_text)
    }

    /**
     * Tracks that the form was closed (for analytics).
     */
    fun dismiss() {
        // Only records the close event; unlike the close button, it does not invoke
        // onCloseListener.
        trackEvent(AnalyticsEvent.paymentMethodForm_closed.name, "close_button")
    }

    /**
     * Fields are hidden only on an explicit false flag, so a null flag set leaves every field as
     * it is; phone codes are loaded before the phone view is shown.
     */
    override fun applyFieldsRequired() {
        if (getFieldsRequired()?.document == false) {
            documentTypeSpinner.visibility = View.GONE
            userDocumentField.visibility = View.GONE
        }
        if (getFieldsRequired()?.securityCode == false) {
            cardDataStack.textFieldVerificationCode.visibility = View.GONE
        }
        if (getFieldsRequired()?.issuers == true) {
            populatePhoneCodes()
            phoneInformationView.visibility = View.VISIBLE
        }
    }

    //region Installments observer
    override fun onStatusChanged(status: InstallmentStatus) {
        // The shimmer replaces the spinner while loading; the visibility set at the end of this
        // method decides whether the spinner returns.
        setLoadingState(status.isLoading)

        // Every item gets the same description and the plan-level code as id, while code holds the
        // individual installment value later parsed by getInstallmentValue.
        val installments: List<ListItem>? = status.installmentsModel?.installment?.map { model ->
            ListItem(
                code = model.installment,
                description = context.getString(R.string.payment_form_installments),
                id = status.installmentsModel.code
            )
        }
        // A null list keeps the previous options, but the visibility line below still hides the
        // spinner.
        if (installments != null) {
            installmentsSpinner.optionsByCode = installments.map { item ->
                ListItem(
                    code = item.code,
                    description = item.description,
                    id = item.id,
                )
            }
        }
        installmentsSpinner.visibility = if (installments.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            if (installmentsSpinner.visibility == View.VISIBLE) {
                installmentsSpinner.visibility = View.GONE
            }
            installmentsShimmer.startShimmer()
            installmentsShimmer.visibility = View.VISIBLE
        } else {
            installmentsShimmer.stopShimmer()
            installmentsShimmer.visibility = View.GONE
        }
    }

    override fun onCardInfoLoaded(status: CardFormState) {
        super.onCardInfoLoaded(status)
        // Installments are fetched only when required; a card number shorter than 12 digits hides
        // the spinner, e.g. "4111 1111" becomes "41111111" (8 digits) and the spinner goes away.
        if (getFieldsRequired()?.installments == true) {
            viewModel.fetchInstallments(
                iin = status.iin.orEmpty(),
                type = status.typeCard,
                issuerName = status.issuerName,
                issuerCode = status.issuerCode,
                checkoutSession = checkoutModel.checkoutSession,
            )
            val cardNumber = cardNumberField.getText().replace(" ", "")
            if (cardNumber.isNotEmpty() && cardNumber.length < 12) {
                installmentsSpinner.visibility = View.GONE
            }
        }
    }
    //endregion

    //region Document types
    private fun bindDocumentOptions(paymentActionForm: PaymentActionForm) {
        // Only documents for the form's country are offered; a null repository value gives an
        // empty list.
        documentTypeSpinner.options = userDocumentRepository.value
            ?.filter { it.country == paymentActionForm.countryCode }
            ?.map { item -> item.description } ?: emptyList()

        // Choosing a document type swaps the number field's validation to that type's regex for
        // the same country.
        documentTypeSpinner.onItemSelected = { selectedName, _ ->
            userDocumentRepository.value
                ?.firstOrNull { user ->
                    user.description == selectedName &&
                            user.country == paymentActionForm.countryCode
                }?.let { userDocument ->
                    userDocumentField.setRegex(userDocument.regex)
                }
        }

        // Prefills from customer data: the type is selected by code, and a missing number clears
        // the field.
        paymentActionForm.customerData.document?.let { customerDocument ->
            customerDocument.documentType?.let { selectDocumentType(it) }
            userDocumentField.text = customerDocument.documentNumber.orEmpty()
        }
    }

    private fun selectDocumentType(code: String) {
        // Matches by code and checkoutModel.countryCode; no match selects an empty string.
        documentTypeSpinner.selectedItem = userDocumentRepository.value
            ?.firstOrNull { it.code == code && it.country == checkoutModel.countryCode }
            ?.description ?: ""
    }
    //endregion

    //region Phone
    private fun bindPhone(paymentActionForm: PaymentActionForm) {
        // The stored number is prefilled only when CardNumberFormatter.isValid accepts it.
        if (CardNumberFormatter.isValid(paymentActionForm.customerData.phone?.number.orEmpty())) {
            phoneInformationView.text = paymentActionForm.customerData.phone?.number.orEmpty()
        }
        paymentActionForm.customerData.phone?.countryCode?.let { setPhoneCode(it) }
    }

    private fun populatePhoneCodes() {
        // Each country becomes an item coded "icon +prefix" with its regex; as a side effect the
        // checkout country's prefix is remembered in phoneCode.
        phoneInformationView.options = countryRepository.value?.map { country ->
            if (checkoutModel.countryCode == country.code) {
                phoneCode = "+${country.prefixPhone.name}"
            }
            ListItem(
                code = "${country.icon} +${country.prefixPhone.name}",
                description = "",
                regex = country.prefixPhone.regexValidator
            )
        } ?: emptyList()

        // Preselects the checkout country's prefix only when one was found.
        if (phoneCode.isNotEmpty()) {
            setPhoneCodeValue(phoneCode)
        }
    }

    private fun setPhoneCodeValue(value: String) {
        phoneInformationView.selectedItem = value
    }

    private fun setPhoneCode(code: String?) {
        phoneInformationView.selectedItem = code
    }
    //endregion

    //region Submit
    private fun submitForm() {
        // An incomplete form returns before tracking, so no submitted event is sent.
        if (!isFormComplete()) return

        // Only the first two parts are used, e.g. "08/27" gives month 8 and year 27; a missing
        // part stays empty and is sent as null.
        val expirationDate = cardDataStack.textFieldExpirationDate.getText().split("/")
        var expirationMonth = ""
        var expirationYear = ""

        expirationDate.forEachIndexed { index, date ->
            if (index == 0) expirationMonth = date
            if (index == 1) expirationYear = date
        }

        // Tracked before the listener runs, so the event is recorded even if the listener fails.
        trackEvent(AnalyticsEvent.paymentMethodForm_submitted.name)

        onCompleteListener?.let { listener ->
            listener(
                PaymentCardInformation(
                    name = nameField.text.stripAccentsUpper(),
                    number = cardNumberField.getText().replace(" ", ""),
                    brand = cardBrand,
                    type = if (cardTypeSwitch.visibility == View.VISIBLE) getPaymentType() else this.paymentType,
                    expirationMonth = if (expirationMonth.isNotEmpty()) expirationMonth.toInt() else null,
                    expirationYear = if (expirationYear.isNotEmpty()) expirationYear.toInt() else null,
                    securityCode = getVerificationCode(),
                    toSave = if (YunoClient.getInstance(context).config.saveCardEnabled) {
                        // The checkbox counts only when the client config enables saving cards;
                        // otherwise toSave is always false.
                        saveCardCheckBox.isChecked
                    } else false,
                    issuerCode = bankCode,
                    issuerName = issuerName,
                ),
                CustomerPayer(
                    document = getDocumentNumber()?.let {
                        // The document type code is looked up from the spinner's current
                        // description.
                        CustomerDocument(it, getDocumentTypeCode())
                    },
                    deviceFingerPrint = viewModel.getFraudSessionId(checkoutModel, context),
                    thirdPartySessionId = viewModel.getOpenPayMessage(context),
                    phone = getPhoneInfo()
                ),
                getInstallmentValue(),
            )
        }
    }

    /**
     * A hidden document field yields null, so CustomerPayer gets no document.
     */
    private fun getDocumentNumber(): String? =
        if (userDocumentField.visibility == View.VISIBLE) userDocumentField.text else null

    /**
     * Scans all entries, so the last one matching description and country wins; no match returns
     * an empty code.
     */
    private fun getDocumentTypeCode(): String {
        var code = ""
        userDocumentRepository.value
            ?.forEach {
                if (it.description == documentTypeSpinner.selectedItem
                    && checkoutModel.countryCode == it.country
                ) {
                    code = it.code
                }
            }
        return code
    }

    /**
     * A hidden or empty field yields null; otherwise the text is trimmed.
     */
    private fun getVerificationCode(): String? {
        return if (cardDataStack.textFieldVerificationCode.visibility == View.VISIBLE
            && cardDataStack.textFieldVerificationCode.text.isNotEmpty()
        ) cardDataStack.textFieldVerificationCode.text.trim()
        else null
    }

    /**
     * No installment is sent while the spinner is hidden; when shown, the selected item's code is
     * parsed as the count and its id is passed through.
     */
    private fun getInstallmentValue(): InstallmentsInformation? =
        if (installmentsSpinner.visibility == View.VISIBLE)
            InstallmentsInformation(
                value = (installmentsSpinner.selectedItemByCode?.code ?: "").toInt(),
                id = installmentsSpinner.selectedItemByCode?.id ?: ""
            )
        else null

    private fun getPhoneInfo(): CustomerPhone? {
        return if (phoneInformationView.visibility == View.VISIBLE) {
            // The country code is the text after the first "+", e.g. a selected item "icon +52"
            // gives "52".
            CustomerPhone(
                number = phoneInformationView.text,
                countryCode = phoneInformationView.selectedItem.toString()
                    .substringAfter("+"),
            )
        } else null
    }

    @JvmName("selectedPaymentType")
    private fun getPaymentType(): String {
        // Only an exact match with the credit_option string gives "CREDIT"; any other text gives
        // "DEBIT".
        return if (cardTypeSwitch.checkedText == context.getString(R.string.credit_option)) "CREDIT" else "DEBIT"
    }
    //endregion

    //region Analytics
    private fun getEventTracker(): AnalyticsTracker? = eventTrackerLazy.value

    /**
     * Every event shares the same formType and step parameters; reason is set only for close
     * events.
     */
    private fun trackEvent(eventName: String, reason: String? = null) {
        getEventTracker()?.trackWithCallback(
            EventDTO(
                event = eventName,
                params = ParamsDTO(
                    formType = "one_step",
                    step = "step_one",
                    reason = reason,
                ),
            ),
            context,
            checkoutModel = checkoutModel,
        )
    }
    //endregion
}
