/*
 * Shows a security-code form for an already enrolled card and reports what the user entered
 * through a callback. Construction inflates the layout, sends a "viewed" analytics event, attaches
 * the text watchers and builds the secure-payment label. The caller then calls show(), which
 * stores the close and complete callbacks, draws a front or back card preview for the brand, and
 * reveals the document, installments and phone sections that the action's required fields ask for.
 * Each watcher re-checks the visible fields to enable the complete button. Submitting packs only
 * the visible sections into payment models and hands them to the stored callback.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.injectCollection
import app.di.injectSafe

import repositories.CountryRepository
import repositories.UserDocumentRepository
import com.valrenix.payments.features.base.ui.views.CardBrands
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import com.valrenix.payments.features.base.utils.SimpleTextWatcher
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.CustomerPhone
import app.payment.models.FieldsRequired
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentActionEnrolledCard
import app.payment.models.PaymentCardInformation
import com.valrenix.payments.features.payment.ui.views.PhoneInformationView
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO

/**
 * This is a plain class wrapping an inflated layout, not a View subclass: callers attach `view`
 * themselves. Until show() runs, both listeners are null, so close and complete clicks only send
 * analytics events.
 */
class CardCvvFormView(private val context: Context) {

    private var onCloseListener: (() -> Unit)? = null
    /**
     * Each model argument is null when its section is hidden, so a receiver must handle any
     * combination of nulls.
     */
    private var onCompleteListener: ((PaymentCardInformation?, CustomerPayer?, InstallmentsInformation?, Context?) -> Unit)? = null

    val view: View = View.inflate(context, R.layout.screen_payment_card_cvv, null)

    private val cardImage: ImageView = view.findViewById(R.id.imageView_card_number)
    private val secureLabel: TextView = view.findViewById(R.id.textView_secure_payment)
    private val cardCodeText: TextView = view.findViewById(R.id.textView_card_code)
    private val cardNumberText: TextView = view.findViewById(R.id.textView_card_number)
    private val completeButton: Button = view.findViewById(R.id.button_complete_form)
    private val verificationCodeField: TextFieldItemView = view.findViewById(R.id.textField_verification_code)
    private val backCard = view.findViewById<ConstraintLayout>(R.id.constraintLayout_back_card)
    private val documentLabel = view.findViewById<TextView>(R.id.textView_document_title)
    private val linearLayoutDocument = view.findViewById<LinearLayout>(R.id.linearLayout_document)
    private val documentSpinner = view.findViewById<SpinnerFieldItemView>(R.id.spinner_document_type)
    private val documentField: TextFieldItemView = view.findViewById(R.id.textField_user_document_cvv)
    private val frontCard = view.findViewById<ConstraintLayout>(R.id.constraintLayout_front_card)
    private val frontCardLabel = view.findViewById<TextView>(R.id.textView_front_card_code)
    private val spinnerInstallments = view.findViewById<SpinnerFieldItemView>(R.id.spinner_installments)
    private val phoneInformationView = view.findViewById<PhoneInformationView>(R.id.phone_information_view)
    private val cardNameText = view.findViewById<TextView>(R.id.textView_card_name)
    private val frontCardNumberText = view.findViewById<TextView>(R.id.textView_front_card_number)

    private var userDocumentRepository: UserDocumentRepository = injectCollection(context)
    private var countryRepository: CountryRepository = injectCollection(context)
    /**
     * Set by setupPhoneOptions to "+" and the prefix name of the country whose code equals the
     * checkout country. It stays empty when no country matches, and then no default phone country
     * is selected.
     */
    private var phoneCode = ""
    private var checkoutModel: CheckoutModel = injectCollection(context)
    /**
     * Every use goes through `?.`, so a null result from injectSafe simply skips tracking.
     */
    private val eventTracker by lazy { injectSafe<AnalyticsTracker>(context) }

    init {
        // trackEvent reads checkoutModel, which is safe here only because property initializers
        // run in declaration order before this init block.
        trackEvent(AnalyticsEvent.securityCodeForm_viewed.name)
        setupWatchers()
        val secure = SpannableStringBuilder()
        // Kotlin evaluates arguments left to right, so the start is the length before append and
        // the end is the length after it. For an empty builder and a 14-character string, the span
        // covers 0..14, and the next span starts at 14.
        secure.setSpan(TextAppearanceSpan(context, R.style.secure_payment_text), secure.length, secure.append(context.getString(R.string.secure_payment)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // This span covers just the five appended characters, giving the suffix its own text
        // style.
        secure.setSpan(TextAppearanceSpan(context, R.style.secure_payment_brand), secure.length, secure.append(" YUNO").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        secureLabel.text = secure

        // Bound function references are used; the clicked View argument is ignored by both
        // handlers.
        view.findViewById<ImageView>(R.id.imageView_close).setOnClickListener(::onCloseClicked)
        completeButton.setOnClickListener(::onCompleteClicked)
    }

    private fun updateDocumentOptions(actionCardCvvForm: PaymentActionEnrolledCard) {
        // Only document types for the card's country are offered. If the repository has no value,
        // the spinner gets an empty list.
        documentSpinner.optionsByCode = userDocumentRepository.value?.filter { it.country == actionCardCvvForm.countryCode }?.map {
            ListItem(code = it.code, description = it.description)
        }.orEmpty()
        // When a type is picked, its regex is looked up by both code and card country and applied
        // to the number field. If nothing matches, the previous regex stays in force.
        documentSpinner.onItemByCodeSelected = { itemSelected, position ->
            val documentSelected = userDocumentRepository.value?.firstOrNull { it.code == itemSelected?.code && it.country == actionCardCvvForm.countryCode }
            if (documentSelected != null) {
                documentField.setRegex(documentSelected.regex)
            }
        }
    }

    /**
     * This runs after setupPhoneOptions in bindFormState, so a customer's stored country code
     * replaces the checkout-country default chosen there.
     */
    private fun bindPhoneInformation(actionCardCvvForm: PaymentActionEnrolledCard) {
        val data = actionCardCvvForm.customerData
        val number = data?.phone?.number
        // The stored number is copied into the field only when hasValue accepts it, so the field
        // is otherwise left as it was.
        if (CardNumberFormatter.hasValue(number.orEmpty())) {
            phoneInformationView.text = number.orEmpty()
        }
        val countryCode = data?.phone?.countryCode
        if (countryCode != null) {
            setSelectedPhone(countryCode)
        }
    }

    private fun isFormValid(): Boolean {
        // The document number counts only while its section is visible, so a hidden document field
        // never blocks submission.
        return verificationCodeField.isInputValid &&
            (if (linearLayoutDocument.isVisible) documentField.isInputValid else true) &&
            phoneInformationView.isValid()
    }

    /**
     * A null requiredFields fails every `== true` check, so only the security code stays visible,
     * plus installments when a model is supplied.
     */
    private fun bindFormState(requiredFields: FieldsRequired?, actionCardCvvForm: PaymentActionEnrolledCard, installments: InstallmentsModel?) {
        if (requiredFields?.document == true) {
            linearLayoutDocument.isVisible = true
            documentLabel.setText(R.string.payment_form_document_title)

            updateDocumentOptions(actionCardCvvForm)
        }
        // Only an explicit false hides the code field; null leaves it shown.
        if (requiredFields?.securityCode == false) {
            verificationCodeField.isVisible = false
            documentLabel.setText(R.string.payment_form_document_title)
        }
        // When installments are required but the model is null, setInstallments(null) hides the
        // spinner instead of showing an empty one.
        if (requiredFields?.installments == true || installments != null) {
            setInstallments(installments)
        }
        if (requiredFields?.phone == true) {
            setupPhoneOptions()
            phoneInformationView.isVisible = true
            bindPhoneInformation(actionCardCvvForm)
        }
    }

    fun show(
        actionCardCvvForm: PaymentActionEnrolledCard,
        onClose: () -> Unit,
        onCompleteForm: (PaymentCardInformation?, CustomerPayer?, InstallmentsInformation?, Context?) -> Unit
    ) {
        // The listeners are stored before any binding so that the close and complete handlers can
        // reach them.
        this.onCloseListener = onClose
        this.onCompleteListener = onCompleteForm

        // For example, last digits "4242" render as "**** 4242".
        cardNumberText.text = "**** " + actionCardCvvForm.lastFourthDigits
        updateCardBrand(actionCardCvvForm.brand, actionCardCvvForm.name, actionCardCvvForm.lastFourthDigits)
        bindFormState(actionCardCvvForm.requiredFields, actionCardCvvForm, actionCardCvvForm.installments)
    }

    private fun onCloseClicked(v: View) {
        // The reason parameter records which control closed the form.
        trackEvent(AnalyticsEvent.securityCodeForm_closed.name, "close_button")
        onCloseListener?.invoke()
    }

    private fun onCompleteClicked(v: View) {
        onSubmit()
    }

    private fun setInstallments(installmentsModel: InstallmentsModel?) {
        // Each installment becomes one item whose code is the installment value and whose id is
        // the model's code. Every item shares the same description string.
        val installmentItems = installmentsModel?.installment?.map { ListItem(
                code = it.installment,
                description = context.getString(R.string.payment_form_installments),
                id = installmentsModel.code
            )
        }
        // Copies each item into a fresh ListItem with the same code, description and id. When the
        // list is null, the previous options are kept.
        installmentItems?.let { list -> spinnerInstallments.optionsByCode = list.map { ListItem(code = it.code, description = it.description, id = it.id) } }
        // The spinner is hidden for both a null list and an empty one. onSubmit reads this
        // visibility to decide whether to send installment data.
        spinnerInstallments.isVisible = !installmentItems.isNullOrEmpty()
    }

    private fun buildDocument() = if (linearLayoutDocument.isVisible)
        CustomerDocument(documentNumber = documentField.text, documentType = getDocumentType())
    else null

    private fun getDocumentType(): String? {
        // When the section is visible but no entry matches, the empty string is returned rather
        // than null.
        var type = ""
        return if (linearLayoutDocument.isVisible) {
            // Entries are matched by the selected item's description and the checkout model's
            // country. The whole list is scanned, so the last match wins.
            userDocumentRepository.value?.forEach {
                if (it.description == documentSpinner.selectedItemByCode?.description && it.country == checkoutModel.countryCode) type = it.code
            }
            type
        } else null
    }

    private fun onSubmit() {
        trackEvent(AnalyticsEvent.securityCodeForm_submitted.name)
        // A payer is built when either the document or the phone section is visible. Its inner
        // document or phone is still null for whichever of the two is hidden.
        onCompleteListener?.invoke(
            if (verificationCodeField.isVisible) PaymentCardInformation(securityCode = verificationCodeField.text) else null,
            if (linearLayoutDocument.isVisible || phoneInformationView.isVisible)
                CustomerPayer(document = buildDocument(), phone = buildPhoneData())
            else null,
            if (spinnerInstallments.isVisible) buildInstallmentData() else null,
            context
        )
    }

    /**
     * With no selection, both the parsed value and the id come from empty strings.
     */
    private fun buildInstallmentData() = with(spinnerInstallments.selectedItemByCode) {
        InstallmentsInformation(
            value = CardNumberFormatter.parseValue(this?.code ?: ""),
            id = this?.id ?: ""
        )
    }

    private fun buildPhoneData() = if (phoneInformationView.isVisible)
        CustomerPhone(
            number = phoneInformationView.text,
            countryCode = phoneInformationView.selectedItem.toString().substringAfter("+")
        )
    else null

    private fun setupPhoneOptions() {
        // The default phone code is captured as a side effect of building the options, while
        // scanning for the checkout country.
        phoneInformationView.options = countryRepository.value?.map {
            if (checkoutModel.countryCode == it.code) {
                phoneCode = "+" + it.prefixPhone.name
            }
            ListItem(
                code = "${it.icon} +${it.prefixPhone.name}",
                description = "",
                regex = it.prefixPhone.regexValidator
            )
        }.orEmpty()
        if (phoneCode.isNotEmpty()) setSelectedPhone(phoneCode)
    }

    private fun trackEvent(event: String, reason: String? = null) {
        // Each event carries the same fixed form type and step; only the event name and the
        // optional reason vary.
        eventTracker?.trackWithCallback(
            EventDTO(
                event = event,
                params = ParamsDTO(
                    formType = "one_step",
                    step = "step_one",
                    reason = reason
                )
            ),
            context,
            checkoutModel
        )
    }

    private fun setSelectedPhone(countryCode: String) {
        // Both the checkout-country default and the customer's stored country code are applied
        // through this one setter.
        phoneInformationView.selectedItem = countryCode
    }

    private fun setupWatchers() {
        verificationCodeField.setWatcher(
            object : SimpleTextWatcher() {
                override fun afterTextChanged(text: Editable) {
                    // The typed code is mirrored onto whichever card face is showing: the front
                    // label when the front card is visible, otherwise the back card's label.
                    val textView = if (frontCard.isVisible) frontCardLabel else {
                        cardCodeText
                    }
                    textView.text = text.toString()
                    // All three watchers call the same full check, so the button always reflects
                    // every field, not just the one that changed.
                    completeButton.isEnabled = isFormValid()
                }
            }
        )

        documentField.setWatcher(
            object : SimpleTextWatcher() {
                override fun afterTextChanged(text: Editable) {
                    completeButton.isEnabled = isFormValid()
                }
            }
        )

        // The phone number is watched through its inner EditText directly, not through setWatcher.
        phoneInformationView.editText.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun afterTextChanged(text: Editable) {
                    completeButton.isEnabled = isFormValid()
                }
            }
        )
    }

    private fun updateCardBrand(cardBrand: String?, cardName: String?, lastFourth: String?) {

        if (cardBrand == null) {
                // Unknown brand: show the back of the card and accept 3 or 4 digit codes
                backCard.visibility = View.VISIBLE
                frontCard.visibility = View.GONE
                backCard.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.card_background_default
                    )
                cardImage.setImageResource(android.R.color.transparent)
                cardImage.visibility = View.GONE
                verificationCodeField.setRegex("^[0-9]{4}|^[0-9]{3}$")
        } else {
            // There is no early exit, so every brand entry is compared. If no entry matches
            // cardBrand, neither branch runs and the preview and regex are left as they were.
            CardBrands.cardBrands.forEach {
                // Only this brand gets the front-of-card preview, with the masked number, the
                // cardholder name and the brand icon. The other branch shows the back of the card.
                if (it.name == "AMERICAN_EXPRESS" && it.name == cardBrand) {
                    frontCard.visibility = View.VISIBLE
                    frontCard.background = ContextCompat.getDrawable(context, it.background)
                    cardImage.visibility = View.VISIBLE
                    // Built as the prefix string resource followed by the last four digits.
                    frontCardNumberText.text =
                        SpannableStringBuilder()
                            .append(context.getText(R.string.card_number_prefix))
                            .append(lastFourth)
                    cardNameText.text = cardName
                    cardImage.setImageResource(it.icon)
                    backCard.visibility = View.GONE
                    // Each branch replaces the code field's regex with the brand's own CVV
                    // pattern.
                    verificationCodeField.setRegex(it.cvvValidation)
                } else if (it.name == cardBrand) {
                    backCard.visibility = View.VISIBLE
                    frontCard.visibility = View.GONE
                    backCard.background = ContextCompat.getDrawable(context, it.background)
                    cardImage.visibility = View.VISIBLE
                    cardImage.setImageResource(it.icon)
                    verificationCodeField.setRegex(it.cvvValidation)
                }
            }
        }
    }
}
