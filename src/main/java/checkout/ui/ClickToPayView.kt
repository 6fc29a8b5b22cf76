/*
 * Runs a Click to Pay checkout inside an inflated layout. A WebView loads a local page from
 * buildSrcHtml, native code calls it through evaluateJavascript, and the page answers through the
 * ShowMessageInNative interface. setUp must come first: it stores the form and callbacks, loads
 * brand icons, configures the WebView and loads the page. When the page finishes loading it gets
 * initSdk, and the INIT answer requests cards. handleWebMessage routes each answer by method name,
 * toggling the email, OTP, card list, new card, security-code-only, learn more and WebView
 * containers, and the flow ends in onCompleteForm, onError or onClose.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.view.View.inflate
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.ui.cardpayment.CardListView
import com.valrenix.payments.features.base.ui.views.CardNumberEditText
import com.valrenix.payments.features.base.ui.views.CustomYunoSwitch
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
import com.valrenix.payments.features.base.ui.views.YunoLoader
import com.valrenix.payments.features.payment.ui.views.CardDataStackView
import com.valrenix.payments.features.payment.ui.views.HeaderDynamicC2p
import com.valrenix.payments.features.payment.ui.views.OtpCodeView
import api.client.Environment
import api.client.ApiFactory
import app.locale.LocaleContextWrapper
import cyvivel.YunoClient
import cyvivel.languageCode
import checkout.flow.getClickToPayType
import app.di.SdkBootstrap
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.WalletInformation
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentActionForm
import app.payment.models.PaymentCardInformation
import org.json.JSONException
import org.json.JSONObject
import cardinput.CardInputPresenter
import repositories.PaymentMethodsRepositoryConfig
import repositories.ParamsRepositoryPayment
import repositories.UserDocumentRepository
import spans.appendText
import spans.appendClickable
import app.payments2.TooltipPosition
import app.payments2.buildSrcHtml
import app.payments2.buildCvvTooltip
import app.payments2.buildTooltip
import app.payments2.showTooltipAt
import app.payments2.stripAccentsUpper
import app.payments2.hideKeyboard
import app.payment.ui.CardFormState
import okhttp3.Cookie

/**
 * Building an instance reads the integration parameters, styles the link texts and wires the
 * listeners, but nothing reaches the WebView until setUp runs.
 */
class ClickToPayView(val context: Context) {

    /**
     * Inflated with no parent, so the caller must add it to a hierarchy; attaching and detaching
     * this view starts and stops the card information subscription.
     */
    val view: View = inflate(context, R.layout.click_to_pay, null)
    private var onClose: (() -> Unit)? = null
    private var onError: ((Int) -> Unit)? = null
    /**
     * Called once the checkout page reports COMPLETE; submitCheckoutResponse always passes null as
     * the installments argument.
     */
    private var onCompleteForm:
        ((PaymentCardInformation, CustomerPayer, InstallmentsInformation?, WalletInformation) -> Unit)? = null
    private val loading = view.findViewById<YunoLoader>(R.id.loadingView)
    private val containerEmail = view.findViewById<ConstraintLayout>(R.id.containerEmail)
    private val containerCards = view.findViewById<ConstraintLayout>(R.id.containerCards)
    private val containerWebView = view.findViewById<ConstraintLayout>(R.id.containerWebView)
    private val containerHeader = view.findViewById<ConstraintLayout>(R.id.containerHeader)
    private val containerLearnMore = view.findViewById<ConstraintLayout>(R.id.containerLearnMore)
    private val containerOtp = view.findViewById<ConstraintLayout>(R.id.containerOtp)
    private val containerCardList = view.findViewById<ConstraintLayout>(R.id.containerCardList)
    /**
     * Created in code rather than found in the layout, and re-added to cardListScroll each time
     * showCardList runs.
     */
    private val cardListView = CardListView(context)
    private val textViewNotYou = view.findViewById<TextView>(R.id.textViewNotYou)
    private val cardListScroll = view.findViewById<NestedScrollView>(R.id.scrollViewCardsList)
    /**
     * Raw payload of the last card list shown; it stays empty until a list is shown and is emptied
     * again on SIGNOUT, and the Previous button reads it.
     */
    private var cardListMessage = ""
    private val containerButtonsCards = view.findViewById<LinearLayout>(R.id.containerButtonsCards)
    private val webView = view.findViewById<WebView>(R.id.webView)
    private val textViewErrorInvalidParameters = view.findViewById<TextView>(R.id.textViewErrorInvalidParameters)
    private var textFieldEmail: TextFieldItemView = view.findViewById(R.id.textField_email)
    private var cardNumberField: CardNumberEditText = view.findViewById(R.id.textField_number)
    private val cardDataStackView: CardDataStackView = view.findViewById(R.id.cardDataStackView)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val textViewEmailTitle: TextView = view.findViewById(R.id.textView_email_title2)
    private val textViewCardsDescription: TextView = view.findViewById(R.id.textView_cards_description)
    private var textFieldName: TextFieldItemView = view.findViewById(R.id.textField_name)
    private var textFieldLastName: TextFieldItemView = view.findViewById(R.id.textField_last_name)
    private var buttonCompleteEmail: Button = view.findViewById(R.id.button_complete_email)
    private var buttonCompleteCard: Button = view.findViewById(R.id.button_complete_card)
    private var buttonPreviousCard: Button = view.findViewById(R.id.button_previous_card)
    private var imageViewCloseLearnMore: ImageView = view.findViewById(R.id.imageView_close_learn_more)
    private var buttonOkLearnMore: Button = view.findViewById(R.id.button_ok_learn_more)
    private var buttonCompleteOtp: Button = view.findViewById(R.id.button_complete_ot)
    /**
     * Last validation payload from INITIATEVALIDATION or INITIATEVALIDATIONCHANNEL; a rejected OTP
     * redraws the code step from it, so the channel texts stay the same.
     */
    private var validationInput: String = ""
    /**
     * Set when a card list arrives or an OTP passes, and cleared by signOut; with cardListMessage
     * it decides whether Previous goes to the email step or the card list.
     */
    private var cardsReceived: Boolean = false
    private var imageViewInfo: ImageView = view.findViewById(R.id.imageView_info)
    private val textViewSecurePayment: TextView = view.findViewById(R.id.textView_secure_payment)
    private val otpCodeView: OtpCodeView = view.findViewById(R.id.otpCodeView)
    private val textViewEmail: TextView = view.findViewById(R.id.textView_email)
    private val textViewNotYouLink: TextView = view.findViewById(R.id.textView_not_you)
    private val textViewErrorOtp = view.findViewById<TextView>(R.id.textViewErrorOtp)
    private val textViewResendCodeMobile: TextView = view.findViewById(R.id.textView_resend_code_mobile)
    private val textViewResendCodeEmail: TextView = view.findViewById(R.id.textView_resend_code_email)
    private val textViewOtpSubtitle: TextView = view.findViewById(R.id.textView_subtitle_otp_description)
    private val checkBoxRememberBrowser: AppCompatCheckBox = view.findViewById(R.id.checkBox_remember_browser)
    private val containerCvv: ConstraintLayout = view.findViewById(R.id.container_cvv)
    private val textFieldCvvOnly = view.findViewById<TextFieldItemView>(R.id.textFieldCvvOnly)
    private val linearLayoutDocumentOnlyCvv = view.findViewById<LinearLayout>(R.id.linearLayoutDocumentOnlyCvv)
    private val textFieldDocumentOnly = view.findViewById<TextFieldItemView>(R.id.textFieldDocumentOnly)
    private val spinnerDocumentOnly = view.findViewById<SpinnerFieldItemView>(R.id.spinnerDocumentOnly)
    /**
     * Non-null only while the security-code-only step is open for a saved card; the complete
     * button checks it to choose between saved-card checkout and encrypting a new card.
     */
    private var selectedCardIdForCvv: String? = null
    private val extraInfoDocument = view.findViewById<LinearLayout>(R.id.extraInfoDocument)
    private val spinnerDocumentType = view.findViewById<SpinnerFieldItemView>(R.id.spinnerDocumentType)
    private val textFieldDocumentNumber = view.findViewById<TextFieldItemView>(R.id.textFieldDocumentNumber)
    /**
     * The three repositories come from the SdkBootstrap injector while the instance is built, so
     * initialize in the init block can read them.
     */
    private var paymentParamsRepository: ParamsRepositoryPayment? = SdkBootstrap.getInjector(context).inject()
    private var userDocumentRepository: UserDocumentRepository = SdkBootstrap.getInjector(context).inject()
    private var cardsState: PaymentMethodsRepositoryConfig? = SdkBootstrap.getInjector(context).inject()
    private val headerBrandsLearnMore: HeaderDynamicC2p = view.findViewById(R.id.dinamic_brands_learn_more)
    private val headerBrands: HeaderDynamicC2p = view.findViewById(R.id.dinamic_brands_header)
    private val switchCardType: CustomYunoSwitch = view.findViewById(R.id.switch_cardType)
    private val imageViewSwitchTooltip: ImageView = view.findViewById(R.id.switch_tooltip)
    private val containerSwitchCardType: ConstraintLayout = view.findViewById(R.id.switch_cardType_container)
    /**
     * Fallback brand list for when the payment configuration has no entry for the form's country;
     * loadBrandImages may replace it, and the card number validation rules also read it.
     */
    private var brandCodes: List<String> = listOf("MASTERCARD", "VISA", "AMERICAN_EXPRESS")
    /**
     * The four integration values are assigned in initialize from the init block, each falling
     * back to an empty string, so they are set before any other method reads them.
     */
    private lateinit var integrationDpaName: String
    private lateinit var integrationCode: String
    private lateinit var integrationType: String
    private lateinit var integrationDpaId: String
    /**
     * Assigned only in setUp; any method that reads it before then throws the Kotlin lateinit
     * exception.
     */
    private lateinit var paymentActionForm: PaymentActionForm
    /**
     * True when the presenter detected the IIN automatically; while the new card form is visible,
     * updateButtonsState keeps the complete button disabled until this is true.
     */
    private var cardInfoReady: Boolean = false
    /**
     * Card product type from the latest presenter state; submitted as the card type when the
     * credit/debit switch is hidden.
     */
    private var cardProductType: String? = null
    private var cardInfoDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Built on first access; setupListeners touches it in the init block, so it is in fact created
     * while the instance is built, with five injected dependencies whose types come from the
     * constructor.
     */
    private val cardInputPresenter by lazy {
        CardInputPresenter(
            SdkBootstrap.getInjector(context).inject(),
            SdkBootstrap.getInjector(context).inject(),
            SdkBootstrap.getInjector(context).inject(),
            SdkBootstrap.getInjector(context).inject(),
            SdkBootstrap.getInjector(context).inject()
        )
    }

    /**
     * initialize has to run before the listeners, because the clicks they handle read the
     * integration values.
     */
    init {
        initialize()
        setupLinkTexts()
        setupListeners()
    }

    /**
     * Checks run in this order on the raw answer and the first match wins: a message holding both
     * "COMPLETE" and "CANCEL" gives COMPLETE, and text matching none of them falls back to
     * UNKNOWN_ERROR.
     */
    private fun parseResultCode(message: String): ResultCode = when {
        message.contains("COMPLETE") -> ResultCode.COMPLETE
        message.contains("CANCEL") -> ResultCode.CANCEL
        message.contains("UNKNOWN_ERROR") -> ResultCode.UNKNOWN_ERROR
        message.contains("SWITCH_CONSUMER") -> ResultCode.SWITCH_CONSUMER
        message.contains("CHANGE_CARD") -> ResultCode.CHANGE_CARD
        message.contains("INVALID_PARAMETER") -> ResultCode.INVALID_PARAMETER
        else -> ResultCode.UNKNOWN_ERROR
    }

    /**
     * The message is a saved card id, coming either from the list selection or from
     * selectedCardIdForCvv. The WebView is shown because the page takes over the UI for checkout,
     * and the list, form and security code step are hidden.
     */
    private fun checkoutWithSelectedCard(message: String) {
        setWebViewVisible(true)
        containerHeader.isVisible = false
        hideKeyboard()
        // evaluateJavascript returns at once, so the containers below are hidden while the script
        // runs; the result arrives later as CHECKOUTWITHCARD.
        runJavascriptCommand(message, ActionType.CHECKOUT_WITH_CARD)
        setCardListVisible(false)
        setCardsVisible(false)
        setSelectedCardView(false)
        textViewSecurePayment.visibility = View.GONE
    }

    /**
     * Receives the page's ENCRYPTCARD answer and hands it to checkoutWithNewCard on the page,
     * together with the email, names and the remember-browser choice.
     */
    private fun checkoutWithNewCard(encryptedCard: String) {
        containerHeader.isVisible = false
        textViewErrorInvalidParameters.isVisible = false
        hideKeyboard()
        runJavascriptCommand(encryptedCard, ActionType.CHECKOUT_NEW_CARD)
        setCardsVisible(false)
        setWebViewVisible(true)
    }

    // Dispatches the callbacks of the Click to Pay script by the name of the method that answered.
    private fun handleWebMessage(message: String, method: String) {
        // Answers reach this method on the main thread, posted by the JavaScript interface; a
        // method name matching no branch is ignored.
        when (method) {
            "CHECKOUTWITHCARD", "CHECKOUTWITHNEWCARD" -> handleWebAction(message)
            "ENCRYPTCARD" -> {
                // An invalid-parameter answer keeps the form open and shows the inline error
                // instead of calling onError, so the user can correct the card data.
                if (message.contains("INVALID_PARAMETER")) {
                    textViewErrorInvalidParameters.isVisible = true
                } else {
                    checkoutWithNewCard(message)
                }
            }
            "ADDNEWCARD" -> showNewCardForm()
            "GETCARDS" -> {
                // A plain substring test on the raw payload, so any answer that names a digital
                // card id counts as a card list; otherwise the flow falls back to the email step.
                if (message.contains("srcDigitalCardId")) {
                    cardsReceived = true
                    showCardList(message)
                } else {
                    resetEmailInput()
                }
            }
            "NOTYUOREQUESTED" -> resetEmailInput()
            "SIGNOUT" -> {
                // Clearing the stored list, together with signOut resetting cardsReceived,
                // makes Previous return to the email step.
                cardListMessage = ""
                // The GETCARDS answer after sign out decides between the card list and the email
                // step.
                runJavascriptCommand(actionType = ActionType.GET_CARDS)
            }
            "INITIATEVALIDATIONCHANNEL" -> {
                // Stored before the OTP step is drawn so that a later CODE_INVALID answer can
                // redraw the same channels.
                validationInput = message
                setOtpVisible(true, message)
            }
            "SELECTSRCDIGITALCARDID" -> checkoutWithSelectedCard(message)
            "INIT" -> requestCards()
            "ERROR" -> handleWebError(message)
            "INITIATEVALIDATION" -> {
                validationInput = message
                setOtpVisible(true, message)
            }
            "VALIDATEOTP" -> handleOtpResponse(message)
            "IDLOOKUP" -> {
                // Substring test on the lookup answer: a known consumer moves on to OTP
                // validation, and anyone else goes straight to the new card form.
                if (message.contains("true")) {
                    requestIdValidation()
                } else {
                    showNewCardForm()
                }
            }
        }
    }

    /**
     * Reads paymentActionForm.countryCode, so it must run after setUp assigns the form. It takes
     * the first Mastercard group entry for that country across all Click to Pay groups; for
     * example, an entry allowing only VISA makes brandCodes ["VISA"] and shows one icon.
     */
    private fun loadBrandImages() {
        cardsState?.paymentMethods?.clickToPay
            ?.flatMap { group -> group.mastercard }
            ?.firstOrNull { countryBrands -> countryBrands.country == paymentActionForm.countryCode }
            ?.allowedCardBrands
            ?.let { brands -> brandCodes = brands }
        headerBrands.setBrandImageViews(createBrandImages(brandCodes))
        headerBrandsLearnMore.setBrandImageViews(createBrandImages(brandCodes))
        // The learn more panel shows the icons without its own header text.
        headerBrandsLearnMore.textViewHeader.visibility = View.GONE
    }

    /**
     * Lays one brand icon out for the header rows; brand codes other than the three listed map to
     * 0 instead of a drawable.
     */
    private fun addCardIcons(imageView: ImageView, cardType: String) {
        val cardDrawable = when (cardType) {
            "MASTERCARD" -> R.drawable.ic_mastercard_vector
            "VISA" -> R.drawable.ic_visa_vector
            "AMERICAN_EXPRESS" -> R.drawable.ic_american_express_vector
            else -> null
        }
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Only a left margin is set, so icons are spaced apart by the brand icon margin and
            // the first one is indented by it as well.
            setMargins(context.resources.getDimensionPixelSize(R.dimen.brand_icon_margin), 0, 0, 0)
        }
        imageView.setImageResource(cardDrawable ?: 0)
    }

    /**
     * Runs on every presenter update, building a new tooltip and click listener each time; the
     * caller makes it visible only for Brazilian cards.
     */
    private fun setupCardTypeSwitch(isVisible: Boolean) {
        val switchTooltip = buildTooltip(context, context.getString(R.string.card_type_switch_tooltip_message))
        switchCardType.setTexts(
            context.getString(R.string.card_type_credit),
            context.getString(R.string.card_type_debit)
        )
        imageViewSwitchTooltip.setOnClickListener {
            switchTooltip.showTooltipAt(it, TooltipPosition.DROPDOWN)
        }
        // When hidden, submitCheckoutResponse uses cardProductType instead of the switch.
        containerSwitchCardType.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs every time the new card form opens. It fills the document type spinner with the form
     * country's types, switches the number field's regex when a type is picked, and pre-fills both
     * from the customer's document when the form has one.
     */
    private fun setupDocumentSpinner(form: PaymentActionForm) {
        spinnerDocumentType.optionsByCode = userDocumentRepository.getValue()
            ?.filter { documentType -> documentType.country == form.countryCode }
            ?.map { documentType -> ListItem(documentType.code, documentType.description) }
            ?: emptyList()
        // The selection is matched on both code and country, because the same code may exist in
        // several countries with different regexes.
        spinnerDocumentType.onItemByCodeSelected = { item, _ ->
            userDocumentRepository.getValue()
                ?.firstOrNull { documentType ->
                    documentType.code == item?.code && documentType.country == form.countryCode
                }
                ?.let { documentType -> textFieldDocumentNumber.setRegex(documentType.regex) }
        }
        form.customerData.document?.let { document ->
            spinnerDocumentType.selectedItem = document.documentType
            // A document with no number leaves the field empty instead of null.
            textFieldDocumentNumber.text = document.documentNumber ?: ""
        }
    }

    /**
     * Same setup as setupDocumentSpinner, but for the document row of the security-code-only step,
     * which it also makes visible.
     */
    private fun setupDocumentOnlyCvv(form: PaymentActionForm) {
        linearLayoutDocumentOnlyCvv.isVisible = true
        spinnerDocumentOnly.optionsByCode = userDocumentRepository.getValue()
            ?.filter { documentType -> documentType.country == form.countryCode }
            ?.map { documentType -> ListItem(documentType.code, documentType.description) }
            ?: emptyList()
        spinnerDocumentOnly.onItemByCodeSelected = { item, _ ->
            userDocumentRepository.getValue()
                ?.firstOrNull { documentType ->
                    documentType.code == item?.code && documentType.country == form.countryCode
                }
                ?.let { documentType -> textFieldDocumentOnly.setRegex(documentType.regex) }
        }
        form.customerData.document?.let { document ->
            spinnerDocumentOnly.selectedItem = document.documentType
            textFieldDocumentOnly.text = document.documentNumber ?: ""
        }
    }

    // Puts a help icon with the security code tooltip into the visible security code field.
    private fun setVerificationCodeVisible(isAmericanExpress: Boolean = false) {
        // Index 1 of a field's background container holds the help icon an earlier call added.
        // Removing it first keeps icons from stacking, but the else-if clears only one field per
        // call.
        if (cardDataStackView.textFieldVerificationCode.backgroundContainer.childCount > 1) {
            cardDataStackView.textFieldVerificationCode.backgroundContainer.removeViewAt(1)
        } else if (textFieldCvvOnly.backgroundContainer.childCount > 1) {
            textFieldCvvOnly.backgroundContainer.removeViewAt(1)
        }
        val cvvTooltip = buildCvvTooltip(context, isAmericanExpress)
        cvvTooltip.setOnBalloonClickListener { cvvTooltip.dismiss() }
        // The help icon is square, sized from the help icon dimension, with a right margin taken
        // from a separate dimension.
        val helpImage = AppCompatImageView(context)
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.help_icon_size)
        val params = LinearLayout.LayoutParams(imageSize, imageSize)
        params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.help_icon_margin)
        helpImage.setImageResource(R.drawable.ic_help_help)
        // The new card form's security code field gets the icon when that form is visible;
        // otherwise the security-code-only field does.
        val hostField = if (containerCards.isVisible) {
            cardDataStackView.textFieldVerificationCode
        } else {
            textFieldCvvOnly
        }
        hostField.backgroundContainer.addView(helpImage, params)
        // Marks the tooltip popup as not needing the input method, so showing it does not change
        // the keyboard.
        cvvTooltip.bodyWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        helpImage.setOnClickListener {
            cvvTooltip.showAlignBottom(helpImage)
        }
    }

    /**
     * Called for each state the presenter emits. It passes the brand to the card number field,
     * takes the CVV regex from the detected brand and picks the Amex tooltip by brand name. With
     * no brand, the CVV regex falls back to three or four digits.
     */
    private fun onCardInfoReceived(cardInfo: CardFormState) {
        cardProductType = cardInfo.typeCard
        cardNumberField.setUpView(cardInfo.selectedBrand)
        cardNumberField.setValidationRules(brandCodes, cardInfo)
        cardInfo.selectedBrand?.let { brand ->
            cardDataStackView.textFieldVerificationCode.setRegex(brand.cvvValidation)
            setVerificationCodeVisible(brand.name == "AMERICAN_EXPRESS")
        } ?: run {
            cardDataStackView.textFieldVerificationCode.setRegex("^[0-9]{4}|^[0-9]{3}\$")
        }
        // The credit/debit switch appears only when the card's country code is BR.
        setupCardTypeSwitch(cardInfo.countryCode == "BR")
        // The focus watcher in setupListeners also marks the card number ready when the field
        // loses focus, so this value is not the only source of readiness.
        cardInfoReady = cardInfo.iinAutomaticallyDetected
        cardNumberField.setCardNumberInformationIsReady(cardInfoReady)
    }

    /**
     * Takes the validation payload as JSON. The two top-level reads are outside the try, so only a
     * missing or malformed supportedValidationChannels array falls back to the top-level masked
     * channel.
     */
    private fun parseOtpChannels(otpResponse: String) {
        val jsonObject = JSONObject(otpResponse)
        val maskedValidationChannel = jsonObject.getString("maskedValidationChannel")
        val network = jsonObject.getString("network")
        try {
            val channels = jsonObject.getJSONArray("supportedValidationChannels")
            // Exactly two channels show the resend-by-email link, and any other count hides it.
            // Either way, textViewEmail shows the first channel's mask and the subtitle uses the
            // top-level mask and network.
            if (channels.length() == 2) {
                textViewResendCodeEmail.visibility = View.VISIBLE
                val otpChannel = channels.getJSONObject(0).getString("maskedValidationChannel")
                textViewEmail.text = otpChannel
                textViewOtpSubtitle.text = context.getString(
                    R.string.otp_subtitle,
                    network,
                    maskedValidationChannel
                )
            } else {
                textViewResendCodeEmail.visibility = View.GONE
                val otpChannel = channels.getJSONObject(0).getString("maskedValidationChannel")
                textViewEmail.text = otpChannel
                textViewOtpSubtitle.text = context.getString(
                    R.string.otp_subtitle,
                    network,
                    maskedValidationChannel
                )
            }
        } catch (e: JSONException) {
            // Without a channel array, the top-level masked channel fills both texts.
            textViewEmail.text = maskedValidationChannel
            textViewOtpSubtitle.text = context.getString(R.string.otp_subtitle, network, maskedValidationChannel)
        }
    }

    /**
     * Builds the styled and clickable texts once, from the init block. The email title and the
     * card description open the learn more panel, both not-you links sign the consumer out, and
     * the two resend links restart validation over email or SMS.
     */
    private fun setupLinkTexts() {
        textViewSecurePayment.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextSecurePayment)) {
                append(context.getString(R.string.payment_secure))
            }
            inSpans(TextAppearanceSpan(context, R.style.TextSecurePaymentBrand)) {
                appendText(context.getString(R.string.payment_name_YUNO))
            }
        }

        // Clickable spans only receive taps when the TextView uses LinkMovementMethod, so each
        // linked text sets it before its text.
        textViewEmailTitle.movementMethod = LinkMovementMethod.getInstance()
        textViewEmailTitle.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayEmail)) {
                appendText(context.getString(R.string.payment_click_to_pay_email2))
            }
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayEmail)) {
                appendClickable({ hideHeaderAndClearFocus() }) {
                    appendText(context.getString(R.string.click_to_pay_card_description2))
                }
            }
        }

        textViewCardsDescription.movementMethod = LinkMovementMethod.getInstance()
        textViewCardsDescription.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayDescription)) {
                appendText(context.getString(R.string.click_to_pay_card_description1))
            }
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayDescription)) {
                appendClickable({ hideHeaderAndClearFocus() }) {
                    appendText(context.getString(R.string.click_to_pay_card_description2))
                }
            }
        }

        textViewNotYouLink.movementMethod = LinkMovementMethod.getInstance()
        textViewNotYouLink.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayLink)) {
                appendClickable({ signOut() }) {
                    appendText(context.getString(R.string.click_to_pay_otp_not_yuo))
                }
            }
        }

        textViewResendCodeEmail.movementMethod = LinkMovementMethod.getInstance()
        textViewResendCodeEmail.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayLink)) {
                // Hides the OTP step and shows the loader until the page answers with
                // INITIATEVALIDATIONCHANNEL, which shows the OTP step again with the new channel
                // data.
                appendClickable({
                    hideKeyboard()
                    setOtpVisible(false)
                    loading.isVisible = true
                    runJavascriptCommand("EMAIL", ActionType.INITIATE_VALIDATION_BY_CHANNEL)
                }) {
                    appendText(context.getString(R.string.click_to_pay_otp_resend_email))
                }
            }
        }

        textViewResendCodeMobile.movementMethod = LinkMovementMethod.getInstance()
        textViewResendCodeMobile.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayLink)) {
                appendClickable({
                    hideKeyboard()
                    setOtpVisible(false)
                    loading.isVisible = true
                    runJavascriptCommand("SMS", ActionType.INITIATE_VALIDATION_BY_CHANNEL)
                }) {
                    appendText(context.getString(R.string.click_to_pay_otp_resend_mobile))
                }
            }
        }

        textViewNotYou.movementMethod = LinkMovementMethod.getInstance()
        textViewNotYou.text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextClickToPayDescription)) {
                appendClickable({ signOut() }) {
                    appendText(context.getString(R.string.click_to_pay_card_list_not_you))
                }
            }
        }
    }

    /**
     * The button is disabled before the code is sent so that a second tap cannot repeat the
     * request; the OTP view callback enables it again once six digits are typed.
     */
    private fun validateOtp(otp: String) {
        setOtpVisible(false)
        loading.isVisible = true
        hideKeyboard()
        buttonCompleteOtp.isEnabled = false
        runJavascriptCommand(otp, ActionType.VALIDATE_OTP)
    }

    /**
     * The expiry text is split on "/" into two parts, so "08/27" gives month "08" and year "27".
     * Spaces are removed from the number, so "4111 1111 1111 1111" becomes "4111111111111111". The
     * page answers with ENCRYPTCARD.
     */
    private fun encryptCardData() {
        val (month, year) = cardDataStackView.textFieldExpirationDate.getText().split("/")
        val text = JSONObject()
            .put("primaryAccountNumber", cardNumberField.getText().replace(" ", ""))
            .put("panExpirationMonth", month)
            .put("panExpirationYear", year)
            .put("cardSecurityCode", cardDataStackView.textFieldVerificationCode.text)
            .put("cardholderFirstName", textFieldName.text)
            .put("cardholderLastName", textFieldLastName.text)
            .toString()
        runJavascriptCommand(text, ActionType.ENCRYPT_CARD)
    }

    /**
     * Turns on JavaScript, DOM storage and script-opened windows, which the checkout page needs.
     * It stores a cookie named by the DPA merchant name, with the DPA id as its value, for the
     * host that matches the client environment.
     */
    private fun initMastercardCheckout() {
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.javaScriptEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        val cookie = Cookie.Builder()
            .name(integrationDpaName)
            .value(integrationDpaId)
            .domain(
                if (YunoClient.getInstance(context).environment == Environment.production) {
                    "src.mastercard.com"
                } else {
                    "sandbox.src.mastercard.com"
                }
            )
            .path("/srci/merchant/2/lib.js?dpaId=${integrationDpaId}_dpa0&locale=${getLanguageCode()}")
            .build()
        cookieManager.setCookie(
            if (YunoClient.getInstance(context).environment != Environment.production) {
                "sandbox.src.mastercard.com"
            } else {
                "src.mastercard.com"
            },
            cookie.toString()
        )
        // Writes the cookie to persistent storage before the page load that follows in setUp.
        CookieManager.getInstance().flush()
        // Must be registered before loadCheckoutPage, because a WebView exposes interfaces to
        // pages loaded after registration. Only the @JavascriptInterface method is callable from
        // the page, and it runs off the main thread, so it posts to mainHandler.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun showMessageInNative(message: String, method: String) {
                mainHandler.post {
                    handleWebMessage(message, method)
                }
            }
        }, "ShowMessageInNative")
    }

    /**
     * The page answers with GETCARDS.
     */
    private fun requestCards() {
        runJavascriptCommand(actionType = ActionType.GET_CARDS)
    }

    /**
     * Keeps the payload for the Previous button and rebuilds the list from it. A pick opens the
     * security code step when the form requires a security code, and otherwise goes straight to
     * checkout with the picked card id.
     */
    private fun showCardList(message: String) {
        cardListMessage = message
        cardListView.clearCards()
        containerHeader.isVisible = true
        loading.isVisible = false
        // A NestedScrollView accepts only one direct child, so the old list view is removed before
        // it is added again below.
        cardListScroll.removeAllViews()
        hideKeyboard()
        setEmailVisible(false)
        setCardsVisible(false)
        setOtpVisible(false)
        setSelectedCardView(false)
        setCardListVisible(true)
        cardListView.setUpView(message)
        cardListScroll.addView(cardListView)
        cardListView.onSelectedCard = {
            setCardListVisible(false)
            if (paymentActionForm.requiredFields?.securityCode == true) {
                setSelectedCardView(true, it)
            } else {
                checkoutWithSelectedCard(it)
            }
        }
        // The use-a-different-card entry goes to the new card form.
        cardListView.componentUseDifferent.setOnClickListener {
            showNewCardForm()
        }
    }

    private fun submitIdLookUp() {
        runJavascriptCommand(textFieldEmail.text.replace(" ", ""), ActionType.ID_LOOK_UP)
        buttonCompleteEmail.isEnabled = false
        hideKeyboard()
        setEmailVisible(false)
        loading.isVisible = true
        textViewSecurePayment.visibility = View.GONE
    }

    /**
     * The client is set before loading so that initSdk goes to the page when it finishes. Any
     * later page that finishes loading in this WebView sends initSdk again.
     */
    private fun loadCheckoutPage() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                runJavascriptCommand(actionType = ActionType.INIT)
            }
        }
        // The asset base URL lets the generated HTML load files bundled with the app by relative
        // path.
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            buildSrcHtml(integrationDpaId, getLanguageCode(), paymentActionForm.countryCode, context),
            "text/html",
            "UTF-8",
            null
        )
    }

    /**
     * Each time it opens, setCardsVisible(true) clears the card fields and rebuilds the document
     * spinner.
     */
    private fun showNewCardForm() {
        if (webView.isVisible) {
            setWebViewVisible(false)
        }
        setOtpVisible(false)
        setEmailVisible(false)
        setCardListVisible(false)
        setCardsVisible(true)
    }

    /**
     * Builds one call to the page script for each action. JSONObject.quote turns values into
     * escaped string literals, so a quote typed in a field cannot end the script string. The
     * result callback is null because answers arrive through ShowMessageInNative.
     */
    private fun runJavascriptCommand(message: String? = null, actionType: ActionType) {
        val script = when (actionType) {
            ActionType.INIT -> "initSdk(${JSONObject.quote(integrationDpaId)}, ${JSONObject.quote(integrationDpaName)}, ${JSONObject.quote(getLanguageCode())}, ${JSONObject.quote(paymentActionForm.countryCode)})"
            ActionType.GET_CARDS -> "getCards()"
            ActionType.ID_LOOK_UP -> "idLookUp(${JSONObject.quote(message)})"
            ActionType.INITIATE_VALIDATION -> "initiateValidation()"
            ActionType.INITIATE_VALIDATION_BY_CHANNEL -> "initiateValidationChannel(${JSONObject.quote(message)})"
            // The card JSON is passed as a string literal and is parsed and stringified again on
            // the page before encryptCard receives it.
            ActionType.ENCRYPT_CARD -> "encryptCard(JSON.stringify(JSON.parse(${JSONObject.quote(message)})))"
            // The remember-browser flag is sent as the string "true" or "false", not as a boolean.
            ActionType.CHECKOUT_NEW_CARD -> "checkoutWithNewCard(JSON.stringify(JSON.parse(${JSONObject.quote(message)})), ${JSONObject.quote(textFieldEmail.text)},${JSONObject.quote(textFieldName.text)}, ${JSONObject.quote(textFieldLastName.text)}, \"${checkBoxRememberBrowser.isChecked}\")"
            ActionType.CHECKOUT_WITH_CARD -> "checkoutWithCard(${JSONObject.quote(message)}, \"${checkBoxRememberBrowser.isChecked}\",${JSONObject.quote(getLanguageCode())}, ${JSONObject.quote(paymentActionForm.countryCode)})"
            ActionType.SIGN_OUT -> "signOut()"
            ActionType.VALIDATE_OTP -> "validateOTP(${JSONObject.quote(message)})"
        }
        webView.evaluateJavascript(script, null)
    }

    /**
     * Clears the email and leaves the continue button disabled until a text change makes it valid
     * again.
     */
    private fun resetEmailInput() {
        if (webView.isVisible) {
            setWebViewVisible(false)
        }
        textFieldEmail.text = ""
        textFieldEmail.clearError()
        buttonCompleteEmail.isEnabled = false
        setOtpVisible(false)
        setCardsVisible(false)
        setCardListVisible(false)
        setEmailVisible(true)
    }

    /**
     * Clears focus from every input and hides the keyboard so the learn more panel opens without
     * the keyboard over it.
     */
    private fun hideHeaderAndClearFocus() {
        containerHeader.isVisible = false
        cardNumberField.clearFocus()
        cardDataStackView.textFieldExpirationDate.clearFocus()
        cardDataStackView.textFieldVerificationCode.clearFocus()
        textFieldName.clearFocus()
        textFieldLastName.clearFocus()
        textFieldEmail.clearFocus()
        hideKeyboard()
        setLearnMoreVisible(true)
    }

    /**
     * Resets the local session state before asking the page to sign out; the SIGNOUT answer then
     * clears cardListMessage and requests cards again.
     */
    private fun signOut() {
        cardsReceived = false
        setOtpVisible(false)
        setCardListVisible(false)
        loading.isVisible = true
        checkBoxRememberBrowser.isChecked = false
        textViewErrorOtp.isVisible = false
        runJavascriptCommand(actionType = ActionType.SIGN_OUT)
    }

    /**
     * Runs on every attach, replacing the stored disposable; each detach disposes the current one.
     */
    private fun observeCardInformation() {
        cardInfoDisposable = cardInputPresenter.getCardScreenStatus().subscribe { cardInfo -> onCardInfoReceived(cardInfo) }
    }

    /**
     * Empties all new card inputs and their errors; the card number field is also reset by its
     * caller, setCardsVisible.
     */
    private fun clearCardFields() {
        cardNumberField.setText("")
        cardDataStackView.textFieldExpirationDate.setText("")
        cardDataStackView.textFieldVerificationCode.text = ""
        textFieldName.text = ""
        textFieldLastName.text = ""
        cardNumberField.clearErrorIfNeeded()
        cardDataStackView.textFieldExpirationDate.clearErrorIfNeeded()
        cardDataStackView.textFieldVerificationCode.clearError()
        textFieldName.clearError()
        textFieldLastName.clearError()
    }

    /**
     * Runs on each text change of the tracked fields. For example, on the security-code-only step
     * containerCards is hidden, so cardInfoReady is ignored and only the CVV and document checks
     * count.
     */
    private fun updateButtonsState() {
        buttonCompleteEmail.isEnabled = isEmailValid()
        buttonCompleteCard.isEnabled = isCardFormValid() && if (containerCards.isVisible) cardInfoReady else true
    }

    private fun createBrandImages(cardList: List<String>): List<ImageView> =
        cardList.map { cardType ->
            ImageView(context).apply {
                addCardIcons(this, cardType)
            }
        }

    /**
     * Validity depends on the step. With the new card form visible, every card, name and document
     * number field must pass; otherwise the security-code-only field decides, plus its document
     * field when that row is shown.
     */
    private fun isCardFormValid(): Boolean {
        if (containerCards.isVisible) {
            if (!cardNumberField.isValid() ||
                !cardDataStackView.textFieldExpirationDate.isValid() ||
                !cardDataStackView.textFieldVerificationCode.isInputValid ||
                !textFieldName.isInputValid ||
                !textFieldLastName.isInputValid ||
                !textFieldDocumentNumber.isInputValid
            ) {
                return false
            }
        } else {
            if (!textFieldCvvOnly.isInputValid) {
                return false
            }
            if (if (linearLayoutDocumentOnlyCvv.isVisible) !textFieldDocumentOnly.isInputValid else false) {
                return false
            }
        }
        return true
    }

    /**
     * Anything other than the localized credit label counts as DEBIT.
     */
    private fun getCardType(): String =
        if (switchCardType.checkedText == context.getString(R.string.card_type_credit)) "CREDIT" else "DEBIT"

    private fun isEmailValid(): Boolean = textFieldEmail.isInputValid

    /**
     * The field is chosen by whichever document row is visible; null means the payer is sent
     * without a document.
     */
    private fun getDocumentNumber(): String? {
        val documentField = if (containerCards.isVisible && extraInfoDocument.isVisible) {
            textFieldDocumentNumber
        } else if (linearLayoutDocumentOnlyCvv.isVisible) {
            textFieldDocumentOnly
        } else {
            return null
        }
        return documentField.text
    }

    /**
     * Maps the spinner's selected description back to the repository code for the form country.
     * With no visible row or no match, it returns an empty string.
     */
    private fun getDocumentTypeCode(): String {
        val documentDescription = if (containerCards.isVisible && extraInfoDocument.isVisible) {
            spinnerDocumentType.selectedItemByCode?.description
        } else if (linearLayoutDocumentOnlyCvv.isVisible) {
            spinnerDocumentOnly.selectedItemByCode?.description
        } else {
            null
        }
        return userDocumentRepository.getValue()
            ?.firstOrNull { documentType ->
                documentType.description == documentDescription &&
                    documentType.country == paymentActionForm.countryCode
            }
            ?.code ?: ""
    }

    /**
     * Reads the three wallet values from the page's raw answer by substring, so each key must be
     * followed by exactly one colon, one space and a quote. If a key is absent, substringAfter
     * returns the whole answer and the value becomes the text before its first quote.
     */
    private fun submitCheckoutResponse(response: String) {
        setWebViewVisible(false)
        val checkoutResponse = response.substringAfter("checkoutResponse\": \"").substringBefore("\"")
        val merchantTransactionId = response.substringAfter("merchant-transaction-id\": \"").substringBefore("\"")
        val flowId = response.substringAfter("x-src-cx-flow-id\": \"").substringBefore("\"")
        // Saved-card checkouts leave the expiry field empty, so month and year are sent as null;
        // "08/27" gives 8 and 27 after toInt.
        val expirationDate = if (cardDataStackView.textFieldExpirationDate.getText().isNotEmpty()) {
            cardDataStackView.textFieldExpirationDate.getText().split("/")
        } else {
            null
        }
        // The security code comes from the security-code-only field when it has text, and from the
        // new card form otherwise.
        onCompleteForm?.invoke(
            PaymentCardInformation(
                name = textFieldName.text.stripAccentsUpper(),
                number = cardNumberField.getText(),
                type = if (containerSwitchCardType.isVisible) getCardType() else cardProductType,
                expirationMonth = expirationDate?.get(0)?.toInt(),
                expirationYear = expirationDate?.get(1)?.toInt(),
                securityCode = (
                    if (textFieldCvvOnly.text.isNotEmpty()) textFieldCvvOnly
                    else cardDataStackView.textFieldVerificationCode
                    ).text
            ),
            CustomerPayer(document = getDocumentNumber()?.let { CustomerDocument(it, getDocumentTypeCode()) }),
            null,
            WalletInformation(checkoutResponse, flowId, merchantTransactionId, integrationCode, integrationType)
        )
    }

    /**
     * The configured client language wins; without one, the normalized language of the context
     * locale is used.
     */
    private fun getLanguageCode(): String =
        YunoClient.getInstance(context).config.language?.languageCode()
            ?: ApiFactory.normalizeLanguage(LocaleContextWrapper.getLanguage2(context))

    // Reads the Click to Pay integration parameters of the merchant's payment configuration.
    private fun initialize() {
        // Takes the first configured payment whose type equals getClickToPayType(); if there is
        // none, all four integration values become empty strings.
        val paymentDTO = paymentParamsRepository?.getValue()
            ?.firstOrNull { payment -> payment.paymentMethodType == getClickToPayType() }
        integrationDpaName = paymentDTO?.params
            ?.firstOrNull { param -> param.paramId == "DPA_MERCHANT_NAME" }
            ?.value ?: ""
        integrationCode = paymentDTO?.accountIntegrationCode ?: ""
        integrationType = paymentDTO?.params
            ?.firstOrNull { param -> param.paramId == "BRAND" }
            ?.value ?: ""
        integrationDpaId = paymentDTO?.params
            ?.firstOrNull { param -> param.paramId == "MERCHANT_ACCOUNT_ID" }
            ?.value ?: ""
    }

    /**
     * Used for both checkout answers. COMPLETE submits the form data, CHANGE_CARD asks for the
     * card list again, and SWITCH_CONSUMER signs the consumer out.
     */
    private fun handleWebAction(message: String) {
        when (parseResultCode(message)) {
            ResultCode.CANCEL -> onClose?.invoke()
            ResultCode.COMPLETE -> submitCheckoutResponse(message)
            ResultCode.UNKNOWN_ERROR -> onError?.invoke(R.string.click_to_pay_error_unknown)
            ResultCode.INVALID_PARAMETER -> onError?.invoke(R.string.click_to_pay_error_invalid_parameter)
            ResultCode.CHANGE_CARD -> requestCards()
            ResultCode.SWITCH_CONSUMER -> signOut()
        }
    }

    private fun handleOtpResponse(response: String) {
        response.removeSurrounding("\"")
        // The checks are substring tests on the raw answer. Both error branches reopen the OTP
        // step from validationInput with empty digits and fall through to show the error label.
        if (response.contains("CODE_INVALID")) {
            loading.isVisible = false
            setOtpVisible(true, validationInput)
            otpCodeView.clearDigits()
            textViewErrorOtp.setText(R.string.click_to_pay_otp_code_invalid)
        } else if (response.contains("ACCT_INACCESSIBLE") || response.contains("RETRIES_EXCEEDED")) {
            loading.isVisible = false
            setOtpVisible(true, validationInput)
            otpCodeView.clearDigits()
            textViewErrorOtp.setText(R.string.click_to_pay_otp_retries_exceeded)
        } else {
            // Any answer without an error code counts as success and sets cardsReceived, even when
            // no card id is present and the new card form opens instead of a list.
            val hasCards = response.contains("srcDigitalCardId")
            cardsReceived = true
            if (hasCards) {
                showCardList(response)
            } else {
                showNewCardForm()
            }
            // Returning here keeps the OTP error label hidden on success.
            return
        }
        textViewErrorOtp.isVisible = true
    }

    /**
     * The secure payment label appears and disappears with the card list.
     */
    private fun setCardListVisible(isVisible: Boolean) {
        if (isVisible) {
            containerCardList.isVisible = true
            textViewSecurePayment.visibility = View.VISIBLE
        } else {
            containerCardList.isVisible = false
            textViewSecurePayment.visibility = View.GONE
        }
    }

    /**
     * Showing the form rebuilds the document spinner, shows the document row only when the form
     * requires a document, and clears every input. Hiding it also removes the invalid-parameter
     * error.
     */
    private fun setCardsVisible(isVisible: Boolean) {
        if (isVisible) {
            setupDocumentSpinner(paymentActionForm)
            extraInfoDocument.isVisible = paymentActionForm.requiredFields?.document == true
            containerHeader.isVisible = true
            loading.isVisible = false
            containerCards.isVisible = true
            containerButtonsCards.isVisible = true
            textViewSecurePayment.visibility = View.VISIBLE
            cardNumberField.reset()
            clearCardFields()
            setVerificationCodeVisible()
        } else {
            containerCards.isVisible = false
            containerButtonsCards.isVisible = false
            textViewErrorInvalidParameters.isVisible = false
        }
    }

    /**
     * Hiding leaves the header and the secure payment label as they are; other steps set them.
     */
    private fun setEmailVisible(isVisible: Boolean) {
        if (isVisible) {
            containerHeader.isVisible = true
            loading.isVisible = false
            containerEmail.isVisible = true
            textFieldEmail.visibility = View.VISIBLE
            buttonCompleteEmail.visibility = View.VISIBLE
            textViewSecurePayment.visibility = View.VISIBLE
        } else {
            containerEmail.isVisible = false
            textFieldEmail.visibility = View.GONE
            buttonCompleteEmail.visibility = View.GONE
        }
    }

    /**
     * Closing the panel restores the action row of the step beneath: the card buttons if the new
     * card form is visible, otherwise the email button.
     */
    private fun setLearnMoreVisible(isVisible: Boolean) {
        if (isVisible) {
            containerHeader.isVisible = false
            containerLearnMore.isVisible = true
            textViewSecurePayment.visibility = View.GONE
            buttonCompleteEmail.visibility = View.GONE
            containerButtonsCards.isVisible = false
        } else {
            containerLearnMore.isVisible = false
            containerHeader.isVisible = true
            textViewSecurePayment.visibility = View.VISIBLE
            if (containerCards.isVisible) {
                containerButtonsCards.isVisible = true
            } else {
                buttonCompleteEmail.visibility = View.VISIBLE
            }
        }
    }

    // Shows the security code step for a card chosen from the list.
    private fun setSelectedCardView(isVisible: Boolean, cardId: String = "") {
        // Opening the step clears earlier CVV and document input and remembers the card id for the
        // complete button; the document row is set up only when the form requires a document.
        if (isVisible) {
            textFieldCvvOnly.text = ""
            textFieldCvvOnly.clearError()
            textFieldDocumentOnly.text = ""
            textFieldDocumentOnly.clearError()
            containerCvv.visibility = View.VISIBLE
            containerButtonsCards.isVisible = true
            if (paymentActionForm.requiredFields?.document == true) {
                setupDocumentOnlyCvv(paymentActionForm)
            }
            setVerificationCodeVisible()
            selectedCardIdForCvv = cardId
            textViewSecurePayment.visibility = View.VISIBLE
        } else {
            containerCvv.visibility = View.GONE
            containerButtonsCards.isVisible = false
            selectedCardIdForCvv = null
            textViewSecurePayment.visibility = View.GONE
        }
    }

    /**
     * Showing the step hides email and card form and parses the channel texts from the payload.
     * Hiding it clears the digits and error, then restores the card buttons or the email button,
     * whichever step is still visible.
     */
    private fun setOtpVisible(isVisible: Boolean, otpResponse: String = "") {
        if (isVisible) {
            containerHeader.isVisible = true
            loading.isVisible = false
            containerOtp.isVisible = true
            setEmailVisible(false)
            setCardsVisible(false)
            parseOtpChannels(otpResponse)
            buttonCompleteOtp.visibility = View.VISIBLE
            buttonCompleteEmail.visibility = View.GONE
            containerButtonsCards.isVisible = false
            textViewSecurePayment.visibility = View.VISIBLE
        } else {
            textViewSecurePayment.visibility = View.GONE
            otpCodeView.clearDigits()
            textViewErrorOtp.isVisible = false
            containerOtp.isVisible = false
            buttonCompleteOtp.visibility = View.GONE
            containerHeader.isVisible = true
            if (containerCards.isVisible) {
                containerButtonsCards.isVisible = true
            } else if (containerEmail.isVisible) {
                buttonCompleteEmail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hiding does not show another step; callers choose what comes next.
     */
    private fun setWebViewVisible(isVisible: Boolean) {
        if (isVisible) {
            loading.isVisible = false
            containerWebView.isVisible = true
            webView.isVisible = true
            textViewSecurePayment.visibility = View.GONE
        } else {
            containerWebView.isVisible = false
            webView.isVisible = false
        }
    }

    /**
     * The answer arrives wrapped in quotes and is compared unquoted, so "\"AUTH_ERROR\"" is read
     * as AUTH_ERROR and shows the unknown error message. Any other value only hides the WebView
     * and the OTP step.
     */
    private fun handleWebError(error: String) {
        loading.isVisible = false
        setWebViewVisible(false)
        setOtpVisible(false)
        when (error.removeSurrounding("\"")) {
            "INVALID_PARAMETER" -> onError?.invoke(R.string.click_to_pay_error_invalid_parameter)
            "SERVICE_ERROR",
            "AUTH_ERROR",
            "ACCT_INACCESSIBLE",
            "RETRIES_EXCEEDED",
            "NOT_FOUND",
            "UNKNOWN_ERROR" -> onError?.invoke(R.string.click_to_pay_error_unknown)
        }
    }

    private fun hideKeyboard() {
        view.hideKeyboard()
    }

    /**
     * The page answers with INITIATEVALIDATION.
     */
    private fun requestIdValidation() {
        runJavascriptCommand(actionType = ActionType.INITIATE_VALIDATION)
    }

    /**
     * Runs once from init. It connects every tracked field to updateButtonsState, restricts the
     * name inputs, wires the navigation buttons and the OTP input, and ties the presenter's
     * lifetime to the view's attach state.
     */
    private fun setupListeners() {
        val otpTooltip = buildTooltip(context, context.getString(R.string.click_to_pay_otp_tooltip))
        view.findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            onClose?.invoke()
        }
        buttonCompleteEmail.setOnClickListener {
            submitIdLookUp()
        }
        textFieldDocumentOnly.textHasChanged = { updateButtonsState() }
        textFieldEmail.textHasChanged = { updateButtonsState() }
        cardNumberField.textHasChanged = { updateButtonsState() }
        cardDataStackView.textFieldExpirationDate.textHasChanged = { updateButtonsState() }
        cardDataStackView.textFieldVerificationCode.textHasChanged = { updateButtonsState() }
        textFieldName.textHasChanged = { updateButtonsState() }
        textFieldLastName.textHasChanged = { updateButtonsState() }
        textFieldCvvOnly.textHasChanged = { updateButtonsState() }
        textFieldDocumentNumber.textHasChanged = { updateButtonsState() }
        cardNumberField.setFocusWatcher { hasFocus ->
            if (!hasFocus) {
                cardNumberField.setCardNumberInformationIsReady(true)
            }
        }
        // Both name fields are limited to 50 characters.
        textFieldName.setMaxLength(50)
        textFieldLastName.setMaxLength(50)
        // First and last name get the same character class, so both follow one input rule.
        textFieldName.setRegexFilter("[\\d.,;:?!()\\[\\]{}\"'`+\\-*/=\u2260><\$\u20ac\u00a3\u00a5&@#\\\\|~_^%\u00a1\u00a1\u00bf\u203d\u2020\u2021\u2605\u201d\u00ab\u00bb\u201e\u201d\u2116\u00a2\u00a2\u20b9\u20b1\u2013\u2014\u00b7\u00b1\u2022\u221a\u03c0\u00f7\u00d7\u00a7\u2206\u00b0\u00a9\u00ae\u2122\u2713\u2039\u203a']")
        textFieldLastName.setRegexFilter("[\\d.,;:?!()\\[\\]{}\"'`+\\-*/=\u2260><\$\u20ac\u00a3\u00a5&@#\\\\|~_^%\u00a1\u00a1\u00bf\u203d\u2020\u2021\u2605\u201d\u00ab\u00bb\u201e\u201d\u2116\u00a2\u00a2\u20b9\u20b1\u2013\u2014\u00b7\u00b1\u2022\u221a\u03c0\u00f7\u00d7\u00a7\u2206\u00b0\u00a9\u00ae\u2122\u2713\u2039\u203a']")
        buttonCompleteCard.setOnClickListener {
            // A stored card id means the security-code-only step is open, so the saved card is
            // checked out; otherwise the new card data is encrypted first.
            if (selectedCardIdForCvv.isNullOrEmpty()) {
                encryptCardData()
            } else {
                checkoutWithSelectedCard(selectedCardIdForCvv ?: "")
            }
        }
        buttonPreviousCard.setOnClickListener {
            // With no stored list and no card session, Previous returns to the email step;
            // otherwise it redraws the last card list.
            if (cardListMessage.isEmpty() && !cardsReceived) {
                resetEmailInput()
            } else {
                showCardList(cardListMessage)
            }
        }
        // IIN lookups start only at six characters: "411111" triggers one, and "41111" does not.
        cardNumberField.setOnDebounce { iin ->
            if (iin.length >= 6) {
                cardInputPresenter.onIinChanged(iin)
            }
            cardNumberField.isValid()
        }
        cardInputPresenter.setEditText(cardNumberField)
        // Subscribing on attach and disposing on detach keeps presenter updates from reaching
        // views that are off screen.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                observeCardInformation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                cardInfoDisposable?.dispose()
                cardInputPresenter.onCleared()
            }
        })
        imageViewCloseLearnMore.setOnClickListener {
            setLearnMoreVisible(false)
        }
        buttonOkLearnMore.setOnClickListener {
            setLearnMoreVisible(false)
        }
        // The callback runs on each digit change. A full six-digit code enables the button and
        // replaces its click listener, so a tap always submits the latest complete code; a shorter
        // code disables it.
        otpCodeView.configure(6) { otp ->
            if (otp.length == 6) {
                buttonCompleteOtp.isEnabled = true
                textViewErrorOtp.isVisible = false
                buttonCompleteOtp.setOnClickListener {
                    validateOtp(otp)
                }
            } else {
                buttonCompleteOtp.isEnabled = false
            }
        }
        imageViewInfo.setOnClickListener {
            otpTooltip.showTooltipAt(it, TooltipPosition.TOP)
        }
    }

    /**
     * The order matters: the form must be stored before loadBrandImages and loadCheckoutPage read
     * its country, and initMastercardCheckout must register the interface and cookie before the
     * page loads.
     */
    fun setUp(
        paymentActionForm: PaymentActionForm,
        onClose: () -> Unit,
        onCompleteForm: (PaymentCardInformation, CustomerPayer, InstallmentsInformation?, WalletInformation) -> Unit,
        onError: (Int) -> Unit
    ) {
        this.onClose = onClose
        this.onCompleteForm = onCompleteForm
        this.paymentActionForm = paymentActionForm
        this.onError = onError
        loadBrandImages()
        initMastercardCheckout()
        loadCheckoutPage()
    }
}
