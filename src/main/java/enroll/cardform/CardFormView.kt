/*
 * Collects card and payer document details in a card entry form built on the base form view. It
 * hands them to a caller-supplied callback when the complete button is tapped and the form reports
 * itself complete. bindForm must run first: it stores the close and completion callbacks, records
 * the document country, and fills the document type spinner with that country's entries from the
 * repository. On submit, an analytics event is sent if a tracker exists. The card fields and the
 * selected document's code are then packed into enrollment objects for the callback.
 */
package enroll.cardform

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.injector
import app.payment.models.CustomerModel
import app.payment.ui.BaseCardFormView
import app.payments2.orFalse
import app.payments2.stripAccentsUpper
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.EventMetaDataDTO
import enrollment.EnrollmentCardInformation
import enrollment.EnrollmentCustomerDocument
import enrollment.EnrollmentCustomerPayer
import repositories.UserDocumentRepository
internal class CardFormView(context: Context): BaseCardFormView(context) {

    private val documentRepository = context.injector().get<UserDocumentRepository>()

    // Optional dependency: stays null when no tracker has been registered
    private val eventTracker: AnalyticsTracker? by lazy { context.injector().getOrNull<AnalyticsTracker>() }
    private val customer = context.injector().get<CustomerModel>()

    /**
     * Null until bindForm sets it, so a tap before then still tracks the event but delivers
     * nothing.
     */
    private var onCompleteForm: ((EnrollmentCardInformation, cardPayer: EnrollmentCustomerPayer) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    /**
     * Restricts getSelectedDocumentType to documents of the bound country; while null, no document
     * matches.
     */
    private var documentCountry: String? = null

    init {
        completeButton.setOnClickListener { submit() }
        view.findViewById<ImageView>(R.id.closeButtonId).setOnClickListener { onClose?.invoke() }
        // The save option is hidden because every submitted card is sent with toSave set to true.
        saveCardCheckBox.visibility = View.GONE
    }

    private fun getCardType(): String {
        // Compares the switch's shown label with the localized credit string, so any other label
        // yields DEBIT.
        if (cardTypeSwitch.checkedText == context.getString(R.string.creditType)) {
            return "CREDIT"
        }
        return "DEBIT"
    }

    private fun getSelectedDocumentType(): String {
        // Stays empty when the repository holds no value or no document matches both the spinner
        // selection and the country. Later matches overwrite earlier ones, so with a duplicate
        // description and country the last one wins.
        var documentType = ""
        documentRepository.value?.forEach { document ->
            if (document.description == documentTypeSpinner.selectedItem && documentCountry?.let { document.country == it }.orFalse()) {
                documentType = document.code
            }
        }
        return documentType
    }

    private fun submit() {
        if (isFormComplete()) {
            // Expects month/year text, e.g. "07/27" gives month 7 and year 27; the year is passed
            // as typed, not expanded.
            val dateParts = cardDataStack.textFieldExpirationDate.getText().split("/")
            eventTracker?.track(
                event = EventDTO(
                    event = AnalyticsEvent.enrollPaymentMethodForm_submitted.name,
                    customerSession = customer.customerSession,
                    metadata = EventMetaDataDTO(
                        country = customer.countryCode
                    )
                ),
                context = context
            )
            onCompleteForm?.invoke(
                EnrollmentCardInformation(
                    name = nameField.text.stripAccentsUpper(),
                    number = cardNumberField.getText().replace(" ", ""),
                    type = if (cardTypeSwitch.visibility == View.VISIBLE) getCardType() else paymentType,
                    expirationMonth = dateParts[0].toInt(),
                    expirationYear = dateParts[1].toInt(),
                    securityCode = cardDataStack.textFieldVerificationCode.text.trim(),
                    toSave = true
                ),
                EnrollmentCustomerPayer(
                    document= EnrollmentCustomerDocument(
                        documentType = getSelectedDocumentType(),
                        documentNumber = userDocumentField.text
                    )
                )
            )
        }
    }

    private fun bindDocumentTypes(country: String) {
        // Lists descriptions only for documents of the given country; a missing repository value
        // gives an empty list.
        documentTypeSpinner.options = documentRepository.value?.filter { it.country == country }?.map { it.description }.orEmpty()
        // On each selection, the first document with that description and country supplies the
        // pattern for the document number field.
        documentTypeSpinner.onItemSelected = { document, _ ->
            documentRepository.value?.firstOrNull { it.description == document && it.country == country }?.let {
                userDocumentField.setRegex(it.regex)
            }
        }
    }

    fun bindForm(countryCode: String?, onClose: () -> Unit, onCompleteForm: (EnrollmentCardInformation, cardPayer: EnrollmentCustomerPayer) -> Unit) {
        this.onClose = onClose
        this.onCompleteForm = onCompleteForm
        completeButton.text = context.getString(R.string.completeButtonLabel)
        this.documentCountry = countryCode

        // A null country code binds as an empty string, so only documents whose country is empty
        // are offered.
        bindDocumentTypes(countryCode.orEmpty())
    }
}
