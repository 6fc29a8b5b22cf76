/*
 * Shows one selectable card-payment option with the method's logo and name, collects card number,
 * expiry, security code, holder name, document and installments, and turns them into card,
 * customer and installment models. setUpView stores the method and applies its required fields,
 * which can hide the document and security-code fields and load document options. setUpEditText
 * reacts to a CardFormState: it sets up fields for the selected brand, caches brand, token and
 * type values and, when installments are required, asks the presenter for installments while a
 * shimmer shows. updateInstallments later replaces the shimmer with spinner options. setChecked
 * clears fields on deselection, rebuilds the models and notifies informationHasChanged. All
 * lateinit views and collaborators must be assigned before any of these methods run.
 */
package app.ui.cardpayment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.FieldsRequired
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation
import app.payment.models.PaymentMethodModel
import app.payment.ui.CardFormState
import app.payment.ui.InstallmentStatus
import app.payments.model.UserDocumentModel
import app.payments2.TooltipPosition
import app.payments2.buildCvvTooltip
import app.payments2.buildTooltip
import app.payments2.showTooltipAt
import app.payments2.stripAccentsUpper
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.ridery.R
import com.valrenix.payments.features.base.ui.views.CardExpiryDateEditText
import com.valrenix.payments.features.base.ui.views.CardNumberEditText
import com.valrenix.payments.features.base.ui.views.CustomYunoSwitch
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
import com.valrenix.payments.features.payment.ui.views.DocumentInformationView
import com.valrenix.payments.network.services.cardIIn.models.Installment
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import androidx.appcompat.content.res.AppCompatResources
import cardinput.CardInputPresenter
import cyvivel.YunoClient
import repositories.UserDocumentRepository

class CardFormView protected constructor() : LinearLayout(null) {

    private lateinit var root: ConstraintLayout
    private lateinit var logo: ImageView
    private lateinit var title: TextView
    private lateinit var cardNumberField: CardNumberEditText
    private lateinit var expiryField: CardExpiryDateEditText
    private lateinit var securityCodeField: TextFieldItemView
    private lateinit var holderNameField: TextFieldItemView
    private lateinit var documentField: DocumentInformationView
    private lateinit var documentLabel: TextView
    private lateinit var installmentsSpinner: SpinnerFieldItemView
    private lateinit var loadingShimmer: ShimmerFrameLayout
    private lateinit var saveCardCheckBox: AppCompatCheckBox
    private lateinit var cardTypeSwitch: CustomYunoSwitch
    private lateinit var tooltipIcon: ImageView
    /**
     * Read through viewModel, which takes the Lazy's value on every access.
     */
    private lateinit var viewModelLazy: Lazy<CardInputPresenter>
    private val viewModel: CardInputPresenter
        get() = viewModelLazy.value
    private lateinit var documentTypesState: UserDocumentRepository
    private lateinit var cardConfig: CheckoutModel
    private var isSaveEnabled = false
    private var defaultCardType: String? = null
    private var cardHolderName: String? = null
    private var documentType: String? = null
    private var cardBrand: String? = null
    private var cardToken: String? = null
    /**
     * Output models, rewritten by updateModels; informationHasChanged runs only after all of them
     * are set, so a listener sees current values.
     */
    internal var paymentModel: PaymentMethodModel? = null
    internal var cardModel: PaymentCardInformation? = null
    internal var customerModel: CustomerPayer? = null
    internal var installmentsModel: InstallmentsInformation? = null
    internal var informationHasChanged: (() -> Unit)? = null
    /**
     * Null means nothing is hidden: the document and security-code checks compare with false,
     * while installments are fetched only when explicitly true.
     */
    private var requiredFieldsModel: FieldsRequired? = null

    private fun setUpEditText(state: CardFormState) {
        cardNumberField.setUpView(state.selectedBrand)
        val type = state.selectedBrand
        // The security code field is hidden for the "UATP" brand or when the required fields
        // exclude it; every known brand validates input with that brand's regex.
        securityCodeField.setVisibility(if (type?.name != "UATP" && requiredFieldsModel?.securityCode != false) View.VISIBLE else View.GONE)
        if (type != null) {
            securityCodeField.setRegex(type.cvvValidation)
            addSecurityCodeHint(type.name == "AMERICAN_EXPRESS")
        }
        isSaveEnabled = state.isSaveEnabled
        defaultCardType = state.typeCard
        documentType = state.documentType
        cardHolderName = state.cardHolderName
        defaultCardType = state.typeCard
        cardBrand = state.scheme
        cardToken = state.cardToken
        // A null or false installments flag skips the presenter fetch entirely, and the spinner
        // keeps its current state.
        if (requiredFieldsModel?.installments == true) {
            viewModel.fetchInstallments(
                iin = state.iin ?: "",
                type = state.typeCard,
                issuerName = state.issuerName,
                issuerCode = state.issuerCode,
                checkoutSession = cardConfig.checkoutSession
            )
            // Spaces are stripped first, so "4111 1111 1111" becomes 12 digits and starts the
            // shimmer, while 11 or fewer digits hide the spinner.
            updateInstallmentsVisibility(cardNumberField.getText().replace(" ", ""))
        }
        // Only a countryCode of exactly "BR" shows the credit/debit switch.
        updateCardTypeSwitch(state.countryCode == "BR")
    }

    /**
     * Rebuilds the tooltip and click listener on every call. The switch's visibility set here
     * later decides whether updateModels reads the switch or falls back to defaultCardType.
     */
    private fun updateCardTypeSwitch(isBrazil: Boolean) {
        val cardTypeTooltipText = context.getString(R.string.switchTooltipMessage)
        val tooltip = buildTooltip(context, cardTypeTooltipText)
        val leftText = context.getString(R.string.cardTypeCredit)
        val rightText = context.getString(R.string.cardTypeDebit)
        cardTypeSwitch.setTexts(leftText, rightText)
        tooltipIcon.setOnClickListener { view ->
            tooltip.showTooltipAt(view, TooltipPosition.DROPDOWN)
        }
        cardTypeSwitch.visibility = if (isBrazil) View.VISIBLE else View.GONE
        tooltipIcon.visibility = if (isBrazil) View.VISIBLE else View.GONE
    }

    private fun addSecurityCodeHint(isAmex: Boolean) {
        // The child at index 1 is the icon added by an earlier call; removing it keeps a single
        // icon when the brand changes.
        if (securityCodeField.backgroundContainer.childCount > 1) {
            securityCodeField.backgroundContainer.removeViewAt(1)
        }
        val tooltip = buildCvvTooltip(context, isAmex)
        tooltip.setOnBalloonClickListener {
            if (tooltip.isShowing) tooltip.dismiss()
        }
        val infoIcon = AppCompatImageView(context)
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.iconSize)
        val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
        layoutParams.rightMargin =
            context.resources.getDimensionPixelSize(R.dimen.iconRightMargin)
        infoIcon.setImageResource(R.drawable.infoIcon)
        securityCodeField.backgroundContainer.addView(infoIcon, layoutParams)
        // The tooltip does not need the soft keyboard, so it can show over it while the field has
        // focus.
        tooltip.bodyWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        infoIcon.setOnClickListener { tooltip.showAlignBottom(infoIcon) }
    }

    private fun resetFields() {
        expiryField.reset()
        cardNumberField.reset()
        holderNameField.dismissFocus()
        documentField.resetFieldState()
        securityCodeField.dismissFocus()
    }

    /**
     * Any checked text other than the credit label, including an unset one, yields "DEBIT".
     */
    private val cardTypeValue: String
        private get() = if (cardTypeSwitch.checkedText ==
            context.getString(R.string.cardTypeCredit)
        ) "CREDIT" else "DEBIT"
    /**
     * A hidden document field gives null, so updateModels builds no CustomerDocument.
     */
    private val documentNumber: String?
        private get() = if (documentField.visibility == View.VISIBLE) {
            documentField.getText()
        } else {
            null
        }

    /**
     * Matches on description and the checkout's country; if several match, the last one wins. No
     * match or a null repository value returns the empty string.
     */
    private fun getDocumentTypeCode(): String {
        val documentTypesModel =
            documentTypesState.getValue().orEmpty()
        var code = ""
        documentTypesModel.forEach { documentTypeModel ->
            if (documentTypeModel.description == documentField.getSelectedItemComplete()?.description &&
                documentTypeModel.country == cardConfig.countryCode
            ) {
                code = documentTypeModel.code
            }
        }
        return code
    }

    /**
     * Returns null while the spinner is hidden, which covers loading and card numbers under 12
     * digits. Otherwise the selected item's code becomes the Int and its id the second value.
     */
    private val installments: InstallmentsInformation?
        private get() {
            if (installmentsSpinner.visibility == View.VISIBLE) {
                val installmentItem = installmentsSpinner.selectedItemByCode
                val installment = installmentsSpinner.selectedItemByCode
                return InstallmentsInformation(
                    Integer.parseInt(installmentItem?.code ?: ""),
                    installment?.id ?: ""
                )
            }
            return null
        }
    private val securityCode: String?
        private get() = if (securityCodeField.visibility == View.VISIBLE)
            securityCodeField.text else null

    /**
     * Each Installment becomes a ListItem with its installment value as code, a shared label, and
     * the parent model's code as id.
     */
    private fun updateInstallments(installments: InstallmentsModel?) {
        setLoading(false)
        val items = installments?.installment?.map { installment: Installment ->
            ListItem(
                installment.installment,
                context.getString(R.string.paymentFormInstallments),
                installments.code
            )
        }
        // Copies the items field by field into the spinner's options. A null model leaves the
        // previous options in place.
        items?.let { listItems ->
            installmentsSpinner.optionsByCode = (
                listItems.map { listItem: ListItem ->
                    ListItem(
                        listItem.code,
                        listItem.description,
                        listItem.id
                    )
                }
            )
        }
        // A null model or an empty list hides the spinner, and setLoading(false) above has already
        // hidden the shimmer.
        installmentsSpinner.visibility =
            if (items != null && items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The argument is the card number without its spaces.
     */
    private fun updateInstallmentsVisibility(cardNumber: String) {
        if (cardNumber.length < 12) {
            installmentsSpinner.visibility = View.GONE
        } else {
            setLoading(true)
        }
    }

    /**
     * Only document types for the checkout's country are offered. A null repository value clears
     * the options.
     */
    private fun updateDocumentTypes() {
        val items = documentTypesState.getValue()
            ?.filter { it.country == cardConfig.countryCode }
            ?.map { userDocument: UserDocumentModel ->
                ListItem(userDocument.code, userDocument.description)
            }
        documentField.options = (items ?: emptyList())
    }

    /**
     * Fields are only ever hidden here, never shown again. Document options are loaded only if the
     * field is still visible afterwards.
     */
    private fun updateRequiredFieldsVisibility() {
        if (requiredFieldsModel?.document == false) {
            documentField.visibility = View.GONE
            documentLabel.visibility = View.GONE
        }
        if (requiredFieldsModel?.securityCode == false) {
            securityCodeField.visibility = View.GONE
        }
        if (documentField.visibility == View.VISIBLE) {
            updateDocumentTypes()
        }
    }

    private fun setLoading(loading: Boolean) {
        // Loading hides the spinner. Stopping leaves spinner visibility to updateInstallments.
        if (loading) {
            if (installmentsSpinner.visibility == View.VISIBLE) {
                installmentsSpinner.visibility = View.GONE
            }
            loadingShimmer.startShimmer()
            loadingShimmer.visibility = View.VISIBLE
        } else {
            loadingShimmer.stopShimmer()
            loadingShimmer.visibility = View.GONE
        }
    }

    private fun updateModels() {
        // Expects "MM/YY": "08/27" gives month 8 and year 27, while "1" gives month 1 and a null
        // year.
        val expiryDate = expiryField.getText().split("/")
        val expiryMonth = expiryDate.getOrNull(0) ?: ""
        val expiryYear = expiryDate.getOrNull(1) ?: ""
        // The holder name goes into the model as the result of stripAccentsUpper.
        val name = holderNameField.text.stripAccentsUpper()
        val number = cardNumberField.getText().replace(" ", "")
        val month = if (expiryMonth.length > 0) Integer.parseInt(expiryMonth) else null
        val year = if (expiryYear.length > 0) Integer.parseInt(expiryYear) else null
        val securityCode = this.securityCode
        // The checkbox counts only when the client configuration enables saving cards; otherwise
        // toSave is false.
        val saveCard = if (YunoClient.getInstance(context).config.saveCardEnabled) {
            saveCardCheckBox.isChecked
        } else {
            false
        }
        // A hidden switch falls back to the type cached from the last CardFormState.
        val cardType = if (cardTypeSwitch.visibility == View.VISIBLE) {
            cardTypeValue
        } else {
            defaultCardType
        }
        cardModel = PaymentCardInformation(
            name = name,
            number = number,
            brand = cardBrand,
            type = cardType,
            expirationMonth = month,
            expirationYear = year,
            securityCode = securityCode,
            toSave = saveCard,
        )
        // The document type code is looked up only when a document number exists.
        val document = documentNumber?.let {
            CustomerDocument(
                it, getDocumentTypeCode()
            )
        }
        // The fraud session and third-party session values come from the presenter on every
        // rebuild.
        val fraudSession = viewModel.getFraudSessionId(cardConfig, context)
        val openPayAntifraudData = viewModel.getOpenPayMessage(context)
        customerModel =
            CustomerPayer(
                document = document,
                deviceFingerPrint = fraudSession,
                thirdPartySessionId = openPayAntifraudData
            )
        // Null when the spinner is hidden, so earlier installment choices are dropped.
        installmentsModel = installments
        informationHasChanged?.invoke()
    }

    /**
     * Passes only the model on; any other state in InstallmentStatus is ignored here.
     */
    private fun setInstallments(installmentsState: InstallmentStatus) {
        updateInstallments(installmentsState.installmentsModel)
    }

    /**
     * Must run before the required-field checks in setUpEditText and updateModels, which read
     * requiredFieldsModel.
     */
    private fun setRequiredFields(requiredFields: FieldsRequired) {
        requiredFieldsModel = requiredFields
        updateRequiredFieldsVisibility()
    }

    // The listener is accepted but not used.
    fun setOnCheckedChangeListener(listener: OnCardCheckedListener) {
    }

    /**
     * Required fields are applied only when the method provides them, so a null keeps any earlier
     * field visibility.
     */
    fun setUpView(paymentMethodModel: PaymentMethodModel) {
        this.paymentModel = paymentMethodModel
        paymentMethodModel.requiredFields?.let { setRequiredFields(it) }
        Glide.with(context).load(paymentMethodModel.urlImage).into(logo)
        title.text = paymentMethodModel.name
    }

    fun setChecked(checked: Boolean) {
        // Clearing happens before updateModels, so a deselected form publishes models built from
        // emptied fields.
        if (!checked) {
            resetFields()
        }
        // Runs on both selection and deselection, so informationHasChanged fires either way.
        updateModels()
        val drawableRes: Int
        if (checked) {
            root.setBackgroundResource(R.drawable.backgroundSelected)
            drawableRes = R.drawable.iconSelected
        } else {
            root.setBackgroundResource(R.drawable.backgroundUnselected)
            drawableRes = R.drawable.iconUnselected
        }
        val drawable =
            AppCompatResources.getDrawable(context, drawableRes)
        // The state icon is drawn at the end of the title text.
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
