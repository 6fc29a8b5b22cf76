/*
 * Drives the card enrollment form on top of the step-based CardStepsFormView. The host calls
 * bindCallbacks to set the close and completion callbacks and to load the document types for a
 * country. The submit listener then builds the card and payer objects from the fields. Each step
 * change and each final submit sends an analytics event with the customer's session and country,
 * but only when a tracker is registered. The document repository and the customer model come from
 * the injector when the view is constructed.
 */
package enroll.cardform

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.SdkBootstrap
import app.payment.models.CustomerModel
import app.payment.ui.CardField
import app.payment.ui.CardStepsFormView
import app.payments2.orFalse
import app.payments2.stripAccentsUpper
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.EventMetaDataDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import enrollment.EnrollmentCardInformation
import enrollment.EnrollmentCustomerDocument
import enrollment.EnrollmentCustomerPayer
import repositories.UserDocumentRepository
internal class CardEnrollmentView(context: Context) : CardStepsFormView(context) {
    private val appContext: Context = context
    /**
     * Set by bindCallbacks; until then, submitting a complete form only sends the analytics event.
     */
    private var onCompleteForm: ((card: EnrollmentCardInformation, customer: EnrollmentCustomerPayer) -> Unit)? = null
    /**
     * Country from bindCallbacks, kept so that getSelectedDocumentId matches documents of that
     * country only.
     */
    private var documentCountry: String? = null
    private var onClose: (() -> Unit)? = null

    private var documentRepository = SdkBootstrap.getInjector(context).inject<UserDocumentRepository>()

    // The tracker is optional: null when it was never registered
    private val eventTracker by lazy { SdkBootstrap.getInjector(appContext).injectOrNull<AnalyticsTracker>() }
    /**
     * Read each time an event is built, so events carry whatever session and country this model
     * holds at that moment.
     */
    private var customer = SdkBootstrap.getInjector(context).inject<CustomerModel>()

    /**
     * The form's submit goes to completeEnrollment, and the close icon goes to the onClose
     * callback.
     */
    init {
        setOnSubmitListener { completeEnrollment() }
        rootView.findViewById<ImageView>(R.id.imageView_close).setOnClickListener(::onCloseClicked)
    }

    /**
     * Fills the spinner with the repository's documents for the country, or with an empty list
     * when the repository has no value. Picking an item applies the regex of the first document
     * with the same code and country to the document field. When no document matches, the previous
     * regex stays in place.
     */
    private fun loadDocumentOptions(countryCode: String) {
        documentTypeSpinner.optionsByCode =
            documentRepository.value?.filter { it.country == countryCode }
                ?.map { ListItem(it.code, it.description) } ?: listOf()
        documentTypeSpinner.onItemByCodeSelected = { item, _ ->
            documentRepository.value?.firstOrNull { item?.code == it.code  && it.country == countryCode}?.let {
                userDocumentField.setRegex(it.regex)
            }
        }
    }

    private fun onCloseClicked(view: View?) {
        onClose?.invoke()
    }

    /**
     * Any text other than the localized credit label yields DEBIT.
     */
    private fun getPaymentMethodType() =
        if (cardTypeSwitch.checkedText == appContext.getString(R.string.card_type_credit)) "CREDIT" else "DEBIT"

    /**
     * Matches on description rather than code and scans every document, so when two documents of
     * the country share a description, the last one wins. Returns an empty string when nothing
     * matches or the repository has no value. Example: a selected item described as "Passport"
     * with country "CO" only yields the code of a document that has both of those values.
     */
    private fun getSelectedDocumentId(): String {
        var id = ""

        documentRepository.value?.forEach {
            if (it.description == documentTypeSpinner.selectedItemByCode?.description && documentCountry?.let { country -> it.country == country }.orFalse()) {
                id = it.code
            }
        }

        return id
    }

    @JvmName("eventTrackerOrNull")
    private fun getEventTracker() = eventTracker

    private fun completeEnrollment() {
        // Nothing happens, not even the analytics event, until the current step reports complete.
        if (isStepComplete()) {
            // Assumes the field holds two numeric parts split by '/', month first ("08/27"), as the
            // form writes them. Otherwise the indexing or toInt below throws.
            val expDate = cardDataStack.textFieldExpirationDate.getText().split("/")

            val event = EventDTO(
                event = AnalyticsEvent.enrollPaymentMethodForm_submitted.name,
                customerSession = customer.customerSession,
                metadata = EventMetaDataDTO(
                    country = customer.countryCode
                )
            )
            // Tracked before the completion callback runs.
            getEventTracker()?.track(event, appContext)

            onCompleteForm?.invoke(
                EnrollmentCardInformation(
                    name = nameField.text.stripAccentsUpper(),
                    number = cardNumberField.getText().replace(" ", ""),
                    expirationMonth = expDate[0].toInt(),
                    expirationYear = expDate[1].toInt(),
                    securityCode = cardDataStack.textFieldVerificationCode.text.trim(),
                    toSave = true,
                    type = if (cardTypeSwitch.visibility == View.VISIBLE) getPaymentMethodType() else paymentMethod
                ),
                EnrollmentCustomerPayer(
                    document = EnrollmentCustomerDocument(
                        documentType = getSelectedDocumentId(),
                        documentNumber = userDocumentField.text
                    )
                )
            )
        }
    }

    /**
     * Call this before the form is used: it sets both callbacks and the title and loads the
     * document options. A null country is stored as null, but the options are loaded with an empty
     * code.
     */
    fun bindCallbacks(countryCode: String?, onClose: (() -> Unit), onCompleteForm: ((EnrollmentCardInformation, EnrollmentCustomerPayer) -> Unit)) {
        this.onClose = onClose
        this.onCompleteForm = onCompleteForm
        titleView.text = appContext.getString(R.string.enroll_card_title)
        documentCountry = countryCode
        loadDocumentOptions(countryCode ?: "")
    }

    override fun goToNextStep() {
        super.goToNextStep()

        // Runs after super, so currentStep is the step just reached and toStep is the one before
        // it in the order NUMBER, NAME, EXPIRATION_DATE_AND_CODE. For example, moving from NAME
        // gives current EXPIRATION_DATE_AND_CODE and previous NAME, while NUMBER has no previous
        // step.
        val toStep = when (currentStep) {
            CardField.NUMBER -> null
            CardField.NAME -> CardField.NUMBER
            CardField.EXPIRATION_DATE_AND_CODE -> CardField.NAME
        }

        val event = EventDTO(
            event = AnalyticsEvent.enrollPaymentMethodForm_clickedNext.name,
            customerSession = customer.customerSession,
            metadata = EventMetaDataDTO(
                country = customer.countryCode,
            ),
            params = ParamsDTO(
                formType = "step_by_step",
                step = currentStep.stepName,
                currentStep = currentStep.stepName,
                previousStep = toStep?.stepName,
            )
        )
        getEventTracker()?.track(event, appContext)
    }

    override fun goToPreviousStep() {
        super.goToPreviousStep()

        // Mirrors goToNextStep in reverse: going back from NAME to NUMBER reports NAME as
        // previousStep, and EXPIRATION_DATE_AND_CODE has none.
        val toStep = when (currentStep) {
            CardField.NUMBER -> CardField.NAME
            CardField.NAME -> CardField.EXPIRATION_DATE_AND_CODE
            CardField.EXPIRATION_DATE_AND_CODE -> null
        }

        val event = EventDTO(
            event = AnalyticsEvent.enrollPaymentMethodForm_clickedPrevious.name,
            customerSession = customer.customerSession,
            metadata = EventMetaDataDTO(
                country = customer.countryCode,
            ),
            params = ParamsDTO(
                formType = "step_by_step",
                step = currentStep.stepName,
                currentStep = currentStep.stepName,
                previousStep = toStep?.stepName,
            )
        )
        getEventTracker()?.track(event, appContext)
    }

    override fun showExpirationStep() {
        super.showExpirationStep()
        cardDataStack.visibility = View.VISIBLE
        // Hidden because enrollment always sends toSave as true.
        saveCardCheckBox.visibility = View.GONE
    }

    override fun showNameStep() {
        super.showNameStep()

        // This form collects a document instead of a phone number.
        phoneField.visibility = View.GONE
        documentInfoLayout.visibility = View.VISIBLE
    }
}
