package checkout.ui

import com.ridery.R

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.inject
import app.di.injectOrNull
import app.payment.models.BillingAddress
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.CustomerPhone
import app.payment.models.PaymentActionForm
import app.payment.models.PaymentBank
import app.payments2.NullableBooleans
import app.payments2.stripAccentsUpper
import checkout.flow.addiType
import checkout.flow.bankTransferArType
import checkout.flow.boletoType
import checkout.flow.daviplataType
import checkout.flow.nequiType
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
import com.valrenix.payments.features.payment.ui.views.DocumentInformationView
import com.valrenix.payments.features.payment.ui.views.PhoneInformationView
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import app.text.ClickableSpanBuilder
import repositories.CountryRepository
import repositories.LinkUrlsRepository
import repositories.UserDocumentRepository
import intents.IntentLauncher

/**
 * Vista del formulario previo al cobro para captura y validación de datos del comprador.
 */
class UserFormView(private val context: Context) : CompoundButton.OnCheckedChangeListener {

    /**
     * Inflated with no parent, so the caller must add this root view to a container itself; every
     * field below is looked up from it, so this declaration must stay first.
     */
    val view: View = View.inflate(context, R.layout.payment_user_form, null)
    private val countries: CountryRepository = context.inject()
    private val documentTypes: UserDocumentRepository = context.inject()
    private val linkResources: LinkUrlsRepository = context.inject()
    private val checkoutModel: CheckoutModel = context.inject()
    /**
     * Resolved lazily and may be null; when no AnalyticsTracker is injected, trackEvent sends
     * nothing and nothing else in the form changes.
     */
    private val analytics by lazy { context.injectOrNull<AnalyticsTracker>() }
    private val fieldName: TextFieldItemView = view.findViewById(R.id.fieldName)
    private val fieldLastName: TextFieldItemView = view.findViewById(R.id.fieldLastName)
    private val fieldEmail: TextFieldItemView = view.findViewById(R.id.fieldEmail)
    private val phoneInfo: PhoneInformationView = view.findViewById(R.id.phoneInformationView)
    private val documentInfo: DocumentInformationView = view.findViewById(R.id.documentInfoCard)
    private val fieldAddress: TextFieldItemView = view.findViewById(R.id.fieldAddress)
    private val spinnerCountries: SpinnerFieldItemView = view.findViewById(R.id.spinnerCountries)
    private val spinnerGender: SpinnerFieldItemView = view.findViewById(R.id.spinnerGender)
    private val fieldCity: TextFieldItemView = view.findViewById(R.id.fieldCity)
    private val fieldState: TextFieldItemView = view.findViewById(R.id.fieldState)
    private val fieldZipCode: TextFieldItemView = view.findViewById(R.id.fieldZipCode)
    private val termsText: TextView = view.findViewById(R.id.termsText)
    private val brandLogo: ImageView = view.findViewById(R.id.brandLogo)
    private val titleText: TextView = view.findViewById(R.id.titleText)
    private val scrollView: NestedScrollView = view.findViewById(R.id.scrollView)
    private val submitButton: Button = view.findViewById(R.id.submitButton)
    private val spinnerCity: SpinnerFieldItemView = view.findViewById(R.id.spinnerCity)
    /**
     * Both callbacks stay null until bind runs, so a submit or close before bind does nothing
     * beyond its analytics event.
     */
    private var onCompleteForm: ((String?, CustomerPayer) -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    /**
     * Stays empty until updatePhoneOptions finds the checkout country in the country list;
     * setPhoneVisibility only preselects it when it is not empty.
     */
    private var phoneCode: String = ""
    /**
     * Holds the banks whose names fill spinnerCity, so selectedIssuerId can map the chosen name
     * back to a bank id.
     */
    private var issuerList: List<PaymentBank>? = null

    /**
     * Inicializa campos, listeners y apariencia base del formulario.
     */
    init {
        // The init block uses the view fields and checkoutModel, so it must stay below their
        // declarations; the viewed event is sent once per instance, before any data is bound.
        trackEvent(AnalyticsEvent.paymentMethodForm_viewed.name)
        bindFieldListeners()
        buildTermsText(context)
        buildTitle()
        // The email field validates against the platform's standard email pattern.
        fieldEmail.setRegex(Patterns.EMAIL_ADDRESS.pattern())
    }

    /**
     * Establece el tipo de documento a mostrar.
     */
    private fun selectDocumentType(type: String) {
        // documentInfo receives the raw type code from the customer data, which fillForm passes in
        // unchanged.
        documentInfo.selectedItem = type
    }

    /**
     * Establece el código de teléfono seleccionado.
     */
    private fun selectPhoneCode(code: String) {
        phoneInfo.selectedItem = code
    }

    /**
     * Actualiza la lista de emisores disponibles según el formulario.
     */
    private fun updateIssuers(requiredIssuers: Boolean, form: PaymentActionForm) {
        // A false flag skips the block entirely, so earlier issuers and the spinner's visibility
        // are left as they were.
        if (requiredIssuers) {
            // When the form has no bank list, this returns early, so issuerList keeps its previous
            // value (null on first bind) and the spinner is not shown.
            val list = form.banksList ?: return
            issuerList = list
            // Only bank names reach the spinner; ids are looked up later by name, so with two
            // banks of the same name the first one in the list wins.
            spinnerCity.options = (list.map { it.name })
            spinnerCity.visibility = View.VISIBLE
        }
    }

    /**
     * Actualiza la lista de países en el spinner.
     */
    private fun updateCountries(countryCode: String?) {
        // The spinner shows country names, and buildAddress maps the chosen name back to a code.
        spinnerCountries.options = (countries.value?.map { it.name } ?: emptyList())
        if (countryCode != null) {
            // If no country has this code, selectedItem is set to null rather than left unchanged.
            val country = countries.value?.firstOrNull { it.code == countryCode }
            spinnerCountries.selectedItem = country?.name
        }
    }

    /**
     * Actualiza los documentos disponibles según el tipo de método.
     */
    private fun updateDocuments(countryCode: String, paymentCode: String) {
        // The filter runs against every known document type, and the branch depends on the payment
        // type.
        documentInfo.options = (documentTypes.value?.filter { type ->
            when {
                // For addi, a type is kept only if its code equals documentTypeFor(countryCode);
                // for example, countryCode "CO" keeps only the CO types whose code is "CC".
                paymentCode == addiType -> type.country == countryCode && type.code == documentTypeFor(countryCode)
                // For daviplata, a type from the country is kept unless its code is "PAS" or
                // "NIT".
                paymentCode == daviplataType -> type.country == countryCode && type.code != "PAS" && type.code != "NIT"
                else -> type.country == countryCode
            }
        }?.map {
            ListItem(code = it.code, description = it.description)
        } ?: emptyList())

        // The rules receive the full, unfiltered list and checkoutModel.countryCode, not the
        // form's country code passed in above.
        documentTypes.value?.let { documentInfo.setDocumentRules(it, checkoutModel.countryCode) }
    }

    /**
     * Construye el título del formulario.
     */
    private fun buildTitle() {
        val string = SpannableStringBuilder()
        val titleSpan =
            TextAppearanceSpan(context, R.style.titleStyle)
        // Each span runs from the length recorded before an append to the length after it. For
        // example, a 10-character prefix gets the title style on 0 to 10, and the brand text gets
        // its style from 10 to the end.
        val start = string.length

        string.append(context.getString(R.string.titlePrefix))
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the style, but
        // text inserted at its end would not.
        string.setSpan(titleSpan, start, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val subSpan =
            TextAppearanceSpan(context, R.style.brandStyle)
        val subStart = string.length

        ClickableSpanBuilder.appendText(string, context.getString(R.string.paymentNameYuno))

        string.setSpan(subSpan, subStart, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        titleText.text = string
    }

    /**
     * Actualiza el encabezado con datos del método seleccionado.
     */
    private fun bindHeader(form: PaymentActionForm) {
        // The form name fills both the header label and, through a format string, the submit
        // button label.
        view.findViewById<TextView>(R.id.formName).text = form.name
        submitButton.text = view.context.getString(R.string.submitWithName, form.name)
        // applyRequirements must run here, before fillForm, because fillForm reads the
        // visibilities it sets.
        applyRequirements(form)
        // Glide loads the icon asynchronously into brandLogo, using the stored context.
        Glide.with(context).load(form.icon).into(brandLogo)
    }

    /**
     * Construye el texto de términos con enlaces interactivos.
     */
    private fun buildTermsText(context: Context) {
        // Both URLs are read once, when the form is built in init. A missing links object gives an
        // empty string, and later changes to the repository are not picked up.
        val termsUrl: String = linkResources.links?.paymentTermsAndConditions.orEmpty()
        val privacyUrl: String = linkResources.links?.paymentPrivacy.orEmpty()
        // Without LinkMovementMethod the clickable spans would not receive taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()

        val text = SpannableStringBuilder()

        // The text is built in four parts that alternate between plain and link styles; each part
        // records its start before it is appended, and its style is applied right after.
        var span = TextAppearanceSpan(context, R.style.termsStyle)
        var start = text.length
        text.append(context.getString(R.string.termsPart1))
        text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Parte 2 - Clickable term
        span = TextAppearanceSpan(context, R.style.termsLinkStyle)
        start = text.length
        // A tap on the terms link first logs the terms event, then asks IntentLauncher to open the
        // terms URL, using the visible link text as the third argument.
        ClickableSpanBuilder.appendClickable(text, {
            trackEvent(AnalyticsEvent.paymentMethodForm_termsClicked.name)
            IntentLauncher.openUrl(
                context, termsUrl, context.getString(
                    R.string.termsPart2
                )
            )
        }) { builder ->
            ClickableSpanBuilder.appendText(builder, context.getString(R.string.termsPart2))
        }
        text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Parte 3 - Plain text
        span = TextAppearanceSpan(context, R.style.termsStyle)
        start = text.length
        ClickableSpanBuilder.appendText(text, context.getString(R.string.termsPart3))
        text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Parte 4 - Clickable privacy
        span = TextAppearanceSpan(context, R.style.termsLinkStyle)
        start = text.length
        // Same pattern as the terms link, but it logs the privacy event and opens the privacy URL.
        ClickableSpanBuilder.appendClickable(text, {
            trackEvent(AnalyticsEvent.paymentMethodForm_PrivacyPolicyClicked.name)
            IntentLauncher.openUrl(
                context, privacyUrl, context.getString(
                    R.string.termsPart4
                )
            )
        }) { builder -> ClickableSpanBuilder.appendText(builder, context.getString(R.string.termsPart4)) }
        text.setSpan(span, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        termsText.text = text
    }

    /**
     * Muestra u oculta campos de dirección.
     */
    private fun setAddressVisibility(visible: Boolean, countryCode: String) {
        // The country options are refreshed only when the address block is shown; hiding it leaves
        // the old options and selection in place.
        if (visible) {
            updateCountries(countryCode)
        }
        // Address, country, city, state and zip are shown or hidden together.
        fieldAddress.visibility = if (visible) View.VISIBLE else View.GONE
        spinnerCountries.visibility = if (visible) View.VISIBLE else View.GONE
        fieldCity.visibility = if (visible) View.VISIBLE else View.GONE
        fieldState.visibility = if (visible) View.VISIBLE else View.GONE
        fieldZipCode.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setDocumentVisibility(visible: Boolean, countryCode: String, paymentCode: String) {
        // Document options are rebuilt each time the document card is shown, so they follow the
        // current payment type and country.
        if (visible) updateDocuments(countryCode, paymentCode)
        documentInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setEmailVisibility(visible: Boolean) {
        fieldEmail.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setNameVisibility(visible: Boolean) {
        fieldName.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setGenderVisibility(visible: Boolean) {
        if (visible) {
            // Gender options come from a string array resource, whose labels must match the
            // genderFemale and genderMale strings for getSelectedGender and genderLabel to map
            // them.
            spinnerGender.options = (context.resources.getStringArray(R.array.genderList).toList())
        }
        spinnerGender.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Muestra u oculta campos básicos de usuario.
     */
    private fun setLastNameVisibility(visible: Boolean) {
        fieldLastName.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setPhoneVisibility(visible: Boolean, paymentType: String) {
        if (visible) {
            // updatePhoneOptions must run before the when below, since it is what sets phoneCode
            // for the else branch.
            updatePhoneOptions()
            // Three payment types force a fixed dialing code; any other type falls back to the
            // code of the checkout country, if one was found.
            when (paymentType) {
                nequiType -> selectPhoneCode("+57")
                bankTransferArType -> selectPhoneCode("+54")
                boletoType -> selectPhoneCode("+55")
                else -> if (phoneCode.isNotEmpty()) {
                    selectPhoneCode(phoneCode)
                }
            }
        }
        phoneInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Habilita o deshabilita el botón de envío según validaciones.
     */
    private fun updateSubmitEnabled() {
        // This is recomputed on every text change, so it reflects the whole form, not just the
        // field that changed.
        submitButton.isEnabled = isFormValid()
    }

    /**
     * Valida estado de todos los campos activos.
     */
    private fun isFormValid(): Boolean {
        // Every field is checked whether or not it is visible, so a hidden field's own validity
        // also gates submission.
        return fieldName.isInputValid
                && fieldLastName.isInputValid
                && fieldEmail.isInputValid
                && documentInfo.isFieldValid()
                && phoneInfo.isValid()
                && fieldAddress.isInputValid
                && fieldCity.isInputValid
                && fieldState.isInputValid
                && fieldZipCode.isInputValid
    }

    /**
     * Conecta listeners para actualizar estado y filtros.
     */
    private fun bindFieldListeners() {
        // Each of the nine listened views triggers a full revalidation of the form, not a check of
        // just itself.
        fieldName.textHasChanged = { updateSubmitEnabled() }
        fieldLastName.textHasChanged = { updateSubmitEnabled() }
        fieldEmail.textHasChanged = { updateSubmitEnabled() }
        documentInfo.textHasChanged = { updateSubmitEnabled() }
        fieldAddress.textHasChanged = { updateSubmitEnabled() }
        fieldCity.textHasChanged = { updateSubmitEnabled() }
        fieldState.textHasChanged = { updateSubmitEnabled() }
        fieldZipCode.textHasChanged = { updateSubmitEnabled() }
        phoneInfo.textHasChanged = { updateSubmitEnabled() }

        // Each field gets the same scroll container.
        fieldName.setScrollView(scrollView)
        fieldLastName.setScrollView(scrollView)
        fieldEmail.setScrollView(scrollView)
        documentInfo.setScrollView(scrollView)
        fieldAddress.setScrollView(scrollView)
        fieldCity.setScrollView(scrollView)
        fieldState.setScrollView(scrollView)
        fieldZipCode.setScrollView(scrollView)
        phoneInfo.setScrollView(scrollView)

        // Names are capped at 50 characters, and phone and document input at 20.
        fieldName.setMaxLength(50)
        fieldLastName.setMaxLength(50)
        phoneInfo.setMaxLength(20)
        documentInfo.setMaxLength(20)

        // Define regex filter for fieldName and fieldLastName to remove symbols
        val symbolRegex =
            "[\\d.,;:?!()\\[\\]{}\"'`+\\-*/=≠><$€£¥&@#\\\\|~_^%¡¡¿‽†‡★”«»„”№¢¢₹₱–—·±•√π÷×§∆°©®™✓‹›']"

        // Any character that matches this class is filtered out of the first and last name fields.
        fieldName.setRegexFilter(symbolRegex)
        fieldLastName.setRegexFilter(symbolRegex)

        submitButton.setOnClickListener { onSubmitClick(it) }
        // The close button is looked up here rather than stored as a field, since it is only
        // needed for this listener.
        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener { onCloseClick(it) }
    }

    /**
     * Acción al presionar el botón de envío.
     */
    private fun onSubmitClick(view: View) = submitForm()

    /**
     * Acción al presionar el botón de cierre.
     */
    private fun onCloseClick(view: View) {
        // The close event is tracked before the callback runs, so it is logged even when bind was
        // never called.
        trackClose()
        onClose?.invoke()
    }

    /**
     * Muestra los campos requeridos en función del método.
     */
    private fun applyRequirements(form: PaymentActionForm) {
        // A null requiredFields matches neither branch, so every visibility stays as set in the
        // layout.
        val requirePaymentUserForm = form.requiredFields
        // When noFieldsRequired is true, name, last name, email, phone and document are all shown;
        // address, gender and issuers are not touched in this branch.
        if (requirePaymentUserForm?.noFieldsRequired == true) {
            setNameVisibility(true)
            setLastNameVisibility(true)
            setEmailVisibility(true)
            setPhoneVisibility(true, form.type)
            setDocumentVisibility(true, form.countryCode, form.type)
        } else if (requirePaymentUserForm != null) {
            // Each flag is passed through NullableBooleans.toBooleanOrFalse before it decides the
            // matching field's visibility.
            setNameVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.firstName))
            setLastNameVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.lastName))
            setEmailVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.email))
            setPhoneVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.phone), form.type)
            setDocumentVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.document), form.countryCode, form.type)
            setAddressVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.billingAddress), form.countryCode)
            setGenderVisibility(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.gender))
            // A null or false issuers flag leaves issuerList and the city spinner unchanged.
            updateIssuers(NullableBooleans.toBooleanOrFalse(requirePaymentUserForm.issuers), form)
        }
    }

    /**
     * Rellena el formulario con datos previos.
     */
    private fun fillForm(userData: CustomerPayer) {
        // Missing name, last name or email values become empty text, so earlier input in these
        // fields is overwritten.
        fieldName.text = userData.name.orEmpty()
        fieldLastName.text = userData.lastName.orEmpty()
        fieldEmail.text = userData.email.orEmpty()
        // Document, phone and gender are only filled when applyRequirements has made them visible.
        if (documentInfo.visibility == View.VISIBLE) {
            documentInfo.setText(userData.document?.documentNumber.orEmpty())
            userData.document?.documentType?.let { selectDocumentType(it) }
        }
        if (phoneInfo.visibility == View.VISIBLE) {
            // The stored number is only prefilled if CardNumberFormatter.isValidNumber accepts it,
            // while the country code below is applied either way.
            if (CardNumberFormatter.isValidNumber(userData.phone?.number.orEmpty())) {
                phoneInfo.setText(userData.phone?.number.orEmpty())
            }
            userData.phone?.countryCode?.let { selectPhoneCode(it) }
        }
        if (spinnerGender.visibility == View.VISIBLE) {
            // The stored code is turned into its on-screen label; an unknown code gives a null
            // selection.
            spinnerGender.selectedItem = genderLabel(userData.gender)
        }
        // The address fields are filled whether or not the address block is visible.
        fieldAddress.text = userData.address?.addressLine1.orEmpty()
        fieldState.text = userData.address?.state.orEmpty()
        fieldCity.text = userData.address?.city.orEmpty()
        fieldZipCode.text = userData.address?.zipCode.orEmpty()
    }

    /**
     * Construye la entidad de dirección a partir de los campos.
     */
    private fun buildAddress(): BillingAddress? {
        // A hidden address block yields no address at all, rather than an address with empty
        // parts.
        return if (fieldAddress.visibility == View.VISIBLE) {
            BillingAddress(
                addressLine1 = fieldAddress.text,
                addressLine2 = "",
                country = countries.value?.firstOrNull { it.name == spinnerCountries.selectedItem }?.code.orEmpty(),
                city = fieldCity.text,
                state = fieldState.text,
                zipCode = fieldZipCode.text,
            )
        } else {
            null
        }
    }

    private fun selectedIssuerId(): String? {
        // This returns null when no issuer list was ever bound, or when no bank name matches the
        // spinner selection.
        val list = issuerList ?: return null
        val item = spinnerCity.selectedItem
        return list.firstOrNull { it.name == item }?.id
    }

    /**
     * Only "CO" and "BR" have a code of their own; updateDocuments uses it to narrow the addi
     * document options.
     */
    private fun documentTypeFor(countryCode: String?): String = when (countryCode) {
        "CO" -> "CC"
        "BR" -> "CPF"
        else -> ""
    }

    /**
     * Construye la entidad de documento.
     */
    private fun buildDocument(): CustomerDocument? {
        // The document type code is recovered from the selected item's description, limited to
        // checkoutModel.countryCode, since the view only exposes what is shown.
        return if (documentInfo.visibility == View.VISIBLE) {
            CustomerDocument(
                documentNumber = documentInfo.getText(),
                documentType = documentTypes.value?.firstOrNull {
                    it.description == documentInfo.getSelectedItemComplete()?.description
                            && checkoutModel.countryCode == it.country
                }?.code.orEmpty(),
            )
        } else {
            null
        }
    }

    private fun getEmail(): String? {
        // A hidden email field sends null instead of its text.
        return if (fieldEmail.visibility == View.VISIBLE) fieldEmail.text else null
    }

    private fun getEventTracker(): AnalyticsTracker? {
        return analytics
    }

    private fun getSelectedGender(): String? {
        val selected = spinnerGender.selectedItem
        // The selected label is compared with the localized strings and mapped to "F" or "M";
        // anything else, including no selection, gives null. genderLabel does the reverse, so "F"
        // maps to its label and back to "F".
        return when (selected) {
            context.getString(R.string.genderFemale) -> "F"
            context.getString(R.string.genderMale) -> "M"
            else -> null
        }
    }

    private fun genderLabel(genderCode: String?): String? {
        val label = when (genderCode) {
            "F" -> R.string.genderFemale
            "M" -> R.string.genderMale
            else -> return null
        }
        return context.getString(label)
    }

    /**
     * Construye el objeto CustomerPayer completo desde los campos visibles.
     */
    private fun buildFormData(): CustomerPayer {
        return CustomerPayer(
            name = fieldName.text.stripAccentsUpper(),
            lastName = fieldLastName.text,
            email = getEmail(),
            document = buildDocument(),
            phone = buildPhone(),
            address = buildAddress(),
            gender = getSelectedGender(),
        )
    }

    /**
     * Crea el objeto teléfono seleccionado.
     */
    private fun buildPhone(): CustomerPhone? {
        return if (phoneInfo.visibility == View.VISIBLE) {
            CustomerPhone(
                number = phoneInfo.text,
                countryCode = phoneInfo.selectedItem.toString(),
            )
        } else {
            null
        }
    }

    /**
     * Actualiza opciones de teléfono según la lista de países disponibles.
     */
    private fun updatePhoneOptions() {
        // Each option's code joins the country icon and its prefix, with regexValidator passed as
        // the option's regex. If prefixPhone.name is "1", the code reads icon followed by " +1",
        // and phoneCode becomes "+1" when that country is the checkout country.
        phoneInfo.options = (countries.value.orEmpty().map {
            if (checkoutModel.countryCode == it.code) phoneCode = "+${it.prefixPhone.name}"
            ListItem(code = "${it.icon} +${it.prefixPhone.name}", description = "", regex = it.prefixPhone.regexValidator)
        })
    }

    /**
     * Dispara analítica al cerrar el formulario.
     */
    fun trackClose() {
        // This is public, so a host can log a close even when the close button is not used; the
        // reason is always "close_button".
        trackEvent(AnalyticsEvent.paymentMethodForm_closed.name, "close_button")
    }

    /**
     * Valida campos, envía eventos y notifica datos diligenciados.
     */
    private fun submitForm() {
        // The payer data and issuer id are built before validation, but they are only delivered
        // when isFormValid passes; on failure nothing is sent.
        val formData = buildFormData()
        val issuerId = selectedIssuerId()
        if (isFormValid()) {
            trackEvent(AnalyticsEvent.paymentMethodForm_submitted.name)
            onCompleteForm?.invoke(issuerId, formData)
        }
    }

    /**
     * Envía eventos genéricos con metadatos.
     */
    private fun trackEvent(event: String, reason: String? = null) {
        // Every event carries the same form type and step, and reason is set only for the close
        // event.
        val params = ParamsDTO(
            formType = "one_step",
            step = "step_one",
            reason = reason,
        )
        // When no tracker is injected, the call is skipped through the safe call.
        getEventTracker()?.trackWithCallback(EventDTO(event = event, params = params), context, checkoutModel)
    }

    /**
     * Vincula datos iniciales y callbacks de acciones principales.
     */
    fun bind(paymentActionForm: PaymentActionForm, onClose: () -> Unit, onCompleteForm: (String?, CustomerPayer) -> Unit) {
        // The callbacks are stored before anything is drawn, so a submit after bind always reaches
        // the current caller.
        this.onClose = onClose
        this.onCompleteForm = onCompleteForm

        // bindHeader sets visibility through applyRequirements, and fillForm depends on it, so
        // this order must be kept.
        bindHeader(paymentActionForm)
        fillForm(paymentActionForm.customerData)
    }

    /**
     * Escucha cambios en checkboxes y actualiza estado del botón.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The checkbox state sets the button directly, without isFormValid; the next text change
        // recomputes it from the field checks.
        submitButton.isEnabled = isChecked
    }
}
