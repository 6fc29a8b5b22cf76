/*
 * Drives a step-by-step card payment form: it reads the required-field flags and customer data
 * handed to show, hides or fills the matching fields, and follows card state to fetch and list
 * installments. On submit it builds the card, payer and installment models from the current field
 * values and hands them to the completion callback. Each open, submit, close and step change is
 * sent as an analytics event. The card IIN and last card state are kept from onCardStatusChanged
 * so they can be attached when the form is submitted.
 */
package checkout.ui

import com.ridery.R

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.payment.ui.CardField
import app.payment.ui.CardFormState
import app.payment.ui.CardStepsFormView
import app.payment.ui.InstallmentStatus
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import app.di.inject
import app.di.injectOrNull
import app.payments2.stripAccentsUpper
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.CustomerPhone
import app.payment.models.FieldsRequired
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentActionForm
import app.payment.models.PaymentCardInformation
import repositories.CountryRepository
import cyvivel.YunoClient
import com.valrenix.payments.features.base.utils.CardNumberFormatter

internal class CardFormView(context: Context) : CardStepsFormView(context) {

    val formContext: Context = context
    /**
     * Resolved on first use; if no tracker can be injected, trackEvent does nothing.
     */
    private val eventTrackerLazy: Lazy<AnalyticsTracker?> = lazy { formContext.injectOrNull<AnalyticsTracker>() }
    private val eventTracker: AnalyticsTracker? get() = eventTrackerLazy.value
    private var onCloseCallback: (() -> Unit)? = null
    private var onCompleteCallback: ((PaymentCardInformation, CustomerPayer, InstallmentsInformation?) -> Unit)? = null
    private var checkoutModel: CheckoutModel = context.inject()
    /**
     * Set only when a country's code matches the checkout country, and never reset, so a later
     * call with no match keeps the earlier value.
     */
    private var selectedDialCode = ""
    private var countryRepository: CountryRepository = context.inject()
    /**
     * Null until show receives required fields; every check compares against true or false
     * explicitly, so null leaves fields at their default visibility.
     */
    private var formFlags: FieldsRequired? = null
    /** The IIN of the last card state, sent with the card. */
    private var cardIin: String? = null
    /** The last card state, whose scheme and issuer are sent with the card. */
    private var cardState: CardFormState? = null

    init {
        trackEvent(AnalyticsEvent.paymentMethodForm_viewed.name, currentStep.stepName, null, null, null)

        setOnSubmitListener {
            submitForm()
        }

        rootView.findViewById<ImageView>(R.id.closeButton).setOnClickListener { onCloseClicked(it) }

        // The installments spinner shows only when the switch is checked and options have already
        // arrived, so turning it on before any installment answer keeps it hidden.
        cardTypeSwitch.setOnCheckedChangeListener { isChecked, _ ->
            installmentsSpinner.visibility = if (isChecked && installmentsSpinner.optionsByCode.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Takes the month and year already split by submitForm; an empty part becomes null, for
     * example "08" gives 8.
     */
    private fun cardInfo(expirationMonth: String, expirationYear: String): PaymentCardInformation =
        PaymentCardInformation(
            type = if (cardTypeSwitch.isVisible) cardType else paymentMethod,
            toSave = if (YunoClient.getInstance(formContext).config.saveCardEnabled) saveCardCheckBox.isChecked else false,
            name = nameField.text.stripAccentsUpper(),
            number = cardNumberField.getText().replace(" ", ""),
            expirationMonth = if (expirationMonth.isNotEmpty()) expirationMonth.toInt() else null,
            expirationYear = if (expirationYear.isNotEmpty()) expirationYear.toInt() else null,
            securityCode = verificationCode,
            iin = cardIin,
            brand = cardState?.scheme,
            issuerCode = cardState?.issuerCode,
            issuerName = cardState?.issuerName
        )

    private val customerPayer: CustomerPayer
        get() = CustomerPayer(
            deviceFingerPrint = useCaseBundle.getFraudSessionId(checkoutModel, formContext),
            thirdPartySessionId = useCaseBundle.getOpenPayMessage(formContext),
            document = enteredDocumentNumber?.let {
                CustomerDocument(
                    documentNumber = it,
                    documentType = findSelectedDocumentValue()
                )
            },
            phone = phoneInfo
        )

    private fun findSelectedDocumentValue(): String {
        // findLast means that when several documents share the description and country, the last
        // one wins; with no match or no document list the result is an empty string.
        return useCaseBundle.getDocuments().value?.findLast {
            it.description == documentTypeSpinner.selectedItemByCode?.description &&
            it.country == checkoutModel.countryCode
        }?.code.orEmpty()
    }

    private val installment: InstallmentsInformation?
        get() {
            // Installment data is attached only while the spinner is visible. With nothing selected
            // (its options emptied by a later installment answer), the value is 0 and the id empty.
            return if (this.installmentsSpinner.isVisible) {
                InstallmentsInformation(
                    value = CardNumberFormatter.parseValue(installmentsSpinner.selectedItemByCode?.code.orEmpty()),
                    id = installmentsSpinner.selectedItemByCode?.id.orEmpty()
                )
            } else {
                null
            }
        }

    private val phoneInfo
        get() = if (formFlags?.phone == true && phoneField.text.isNotEmpty()) {
            // substringAfter("+") keeps only the dial digits of an option code such as "X +57",
            // giving "57"; without a "+" the whole text is kept.
            CustomerPhone(phoneField.text, phoneField.selectedItem.toString().substringAfter("+"))
        } else {
            null
        }

    private val verificationCode
        get() = if (formFlags?.securityCode == true && cardDataStack.textFieldVerificationCode.text.isNotEmpty()) {
            cardDataStack.textFieldVerificationCode.text.trim()
        } else {
            null
        }

    private val enteredDocumentNumber
        get() = if (formFlags?.document == true) userDocumentField.text else null

    private val cardType
        get() = if (cardTypeSwitch.checkedText == formContext.getString(R.string.cardTypeCredit)) "CREDIT" else "DEBIT"

    private fun hideInstallments(binCode: String) {
        // Any number shorter than 12 digits hides the spinner and drops its options, e.g. "4111
        // 1111" becomes "41111111", eight digits, so it is hidden.
        if (binCode.length < 12) {
            installmentsSpinner.visibility = View.GONE
            installmentsSpinner.optionsByCode = emptyList()
        }
    }

    private fun populatePhoneCodes() {
        phoneField.options = countryRepository.value?.map {
            if (checkoutModel.countryCode == it.code) {
                selectedDialCode = "+${it.prefixPhone.name}"
            }
            // The option code joins the country icon and dial prefix, while the description stays
            // empty.
            ListItem(
                code = "${it.icon} +${it.prefixPhone.name}",
                description = "",
                regex = it.prefixPhone.regexValidator
            )
        } ?: emptyList()

        if (selectedDialCode.isNotEmpty()) setPhoneCode(selectedDialCode)
    }

    private fun submitForm() {
        // Nothing is built or reported until the current step validates.
        if (isStepComplete()) {
            // "08/27" splits into month "08" and year "27"; text with no "/" puts everything into
            // the month and leaves the year empty, and any parts past the second are ignored.
            val date = cardDataStack.textFieldExpirationDate.getText().split("/")
            var expirationMonth = ""
            var expirationYear = ""
            date.forEachIndexed { index, data ->
                if (index == 0) expirationMonth = data
                if (index == 1) expirationYear = data
            }

            trackEvent(AnalyticsEvent.paymentMethodForm_submitted.name, currentStep.stepName, null, null, null)

            // Payer and installment are read at this moment, so they reflect the fields as they
            // stand on submit.
            onCompleteCallback?.invoke(cardInfo(expirationMonth, expirationYear), customerPayer, installment)
        }
    }

    private fun trackEvent(event: String, step: String?, currentStep: String?, previousStep: String?, reason: String?) {
        // Every event is tagged with the "step_by_step" form type.
        eventTracker?.trackWithCallback(
            event = EventDTO(
                event = event,
                params = ParamsDTO(
                    formType = "step_by_step",
                    step = step,
                    reason = reason,
                    currentStep = currentStep,
                    previousStep = previousStep
                )
            ),
            context = formContext,
            checkoutModel = checkoutModel,
        )
    }

    private fun onCloseClicked(view: View) {
        trackEvent(AnalyticsEvent.paymentMethodForm_closed.name, currentStep.stepName, null, null, "close_button")
        onCloseCallback?.invoke()
    }

    private fun setPhoneNumber(phoneNumber: String) {
        // Called with the customer's phone country code, which becomes the phone field's selected
        // item.
        phoneField.selectedItem = phoneNumber
    }

    private fun setPhoneCode(phoneCode: String) {
        phoneField.selectedItem = phoneCode
    }

    private fun applyFormFlags(flags: FieldsRequired) {
        formFlags = flags
        applyFieldVisibility()
    }

    private fun setupDocumentSelector(form: PaymentActionForm) {
        // Only documents for the form's country are offered; selecting one switches the document
        // field's regex to that document's pattern.
        documentTypeSpinner.optionsByCode = useCaseBundle.getDocuments().value
            ?.filter { it.country == form.countryCode }
            ?.map { ListItem(code = it.code, description = it.description) }
            ?: emptyList()

        documentTypeSpinner.onItemByCodeSelected = { selectedItem, _ ->
            useCaseBundle.getDocuments().value
                ?.firstOrNull { it.code == selectedItem?.code && it.country == form.countryCode }
                ?.let { userDocumentField.setRegex(it.regex) }
        }

        // Prefills the type and number from the customer's saved document, if any.
        form.customerData.document?.let {
            documentTypeSpinner.selectedItem = it.documentType
            userDocumentField.text = it.documentNumber.orEmpty()
        }
    }

    private fun applyFieldVisibility() {
        // Only hides fields; nothing here shows them again, and phone codes are loaded only when
        // the phone is required.
        if (formFlags?.document == false) {
            documentTypeSpinner.isVisible = false
            userDocumentField.isVisible = false
        }

        if (formFlags?.securityCode == false) {
            cardDataStack.setVerificationCodeVisible(false)
        }

        if (formFlags?.phone == true) {
            populatePhoneCodes()
        }
    }

    private fun bindPhoneNumber(payFormData: PaymentActionForm) {
        val phoneNumber = payFormData.customerData.phone?.number

        // The saved number is copied only if it passes the number check; the country code is
        // applied regardless.
        if (CardNumberFormatter.isValidNumber(phoneNumber.orEmpty())) {
            phoneField.text = phoneNumber.orEmpty()
        }

        payFormData.customerData.phone?.countryCode?.let {
            setPhoneNumber(it)
        }
    }

    fun close() {
        // Only records the closed event; unlike the close button, it does not invoke the close
        // callback.
        trackEvent(AnalyticsEvent.paymentMethodForm_closed.name, currentStep.stepName, null, null, "close_button")
    }

    fun show(
        paymentActionForm: PaymentActionForm,
        onClose: () -> Unit,
        onCompleteForm: (PaymentCardInformation, CustomerPayer, InstallmentsInformation?) -> Unit
    ) {
        onCloseCallback = onClose
        onCompleteCallback = onCompleteForm

        // Flags are applied first because they may hide the document field, and the document
        // selector is set up only when that field is still visible.
        paymentActionForm.requiredFields?.let {
            applyFormFlags(it)
        }

        if (userDocumentField.isVisible) {
            setupDocumentSelector(paymentActionForm)
        }

        bindPhoneNumber(paymentActionForm)
    }

    override fun goToNextStep() {
        super.goToNextStep()

        // currentStep is read after super has moved the step, so the event reports the step now
        // shown.
        val fromStep = currentStep
        val toStep = when (fromStep) {
            CardField.NAME -> CardField.NUMBER.stepName
            CardField.NUMBER -> null
            CardField.EXPIRATION_DATE_AND_CODE -> CardField.NAME.stepName
        }

        trackEvent(
            event = AnalyticsEvent.paymentMethodForm_clickedNext.name,
            step = fromStep.stepName,
            currentStep = fromStep.stepName,
            previousStep = toStep,
            reason = null
        )
    }

    override fun goToPreviousStep() {
        super.goToPreviousStep()

        // As in goToNextStep, the step is read after super has moved back.
        val fromStep = currentStep
        val toStep = when (fromStep) {
            CardField.NAME -> CardField.EXPIRATION_DATE_AND_CODE.stepName
            CardField.NUMBER -> CardField.NAME.stepName
            CardField.EXPIRATION_DATE_AND_CODE -> null
        }

        trackEvent(
            event = AnalyticsEvent.paymentMethodForm_clickedPrevious.name,
            step = fromStep.stepName,
            currentStep = fromStep.stepName,
            previousStep = toStep,
            reason = null
        )
    }

    override fun onPaymentStatus(status: InstallmentStatus) {
        // Every option gets the installment model's code as its id, which the installment property
        // later sends; a missing model leaves the spinner with no options.
        val listOfItems = status.installmentsModel?.installment?.map {
            ListItem(code = it.installment, description = formContext.getString(R.string.paymentFormInstallments), id = status.installmentsModel?.code)
        }

        // Only the options change here; showing the spinner is left to showExpirationStep and the
        // card type switch.
        installmentsSpinner.optionsByCode = listOfItems?.map {
            ListItem(code = it.code, description = it.description, id = it.id)
        } ?: emptyList()
    }

    override fun onCardStatusChanged(status: CardFormState) {
        super.onCardStatusChanged(status)
        // Kept for cardInfo, which sends the IIN, scheme and issuer on submit.
        cardIin = status.iin
        cardState = status
        if (formFlags?.installments == true) {
            // An absent IIN is sent as an empty string; the spinner is then hidden and cleared
            // while the entered number is shorter than 12 digits.
            useCaseBundle.fetchInstallments(status.iin.orEmpty(), status.typeCard, status.issuerName, status.issuerCode, checkoutModel.checkoutSession)
            hideInstallments(cardNumberField.getText().replace(" ", ""))
        }
    }

    override fun showExpirationStep() {
        super.showExpirationStep()
        // super shows the code field for every brand but UATP; the required fields may hide it.
        if (formFlags?.securityCode == false) cardDataStack.setVerificationCodeVisible(false)
        // The spinner is shown only when installments are required and options exist.
        if (formFlags?.installments == true && installmentsSpinner.optionsByCode.isNotEmpty()) {
            installmentsSpinner.isVisible = true
        }
    }

    override fun showNameStep() {
        super.showNameStep()
        // The document section stays visible unless documents are marked not required, while the
        // phone shows only when it is explicitly required.
        documentInfoLayout.isVisible = formFlags?.document != false
        phoneField.isVisible = formFlags?.phone == true
    }

}
