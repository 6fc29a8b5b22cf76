/*
 * Builds a card payment form from one inflated layout and re-evaluates the complete button on
 * every field edit. Card number input is debounced, and once it has at least six characters it
 * goes to CardInputPresenter for an IIN lookup. The resulting CardFormState comes back through
 * onCardInfoLoaded, which stores the card details, adjusts the verification code pattern and
 * tooltip, and toggles the voucher text, verification code and credit/debit switch. Presenter
 * subscriptions exist only while the view is attached to a window. Required-field settings from
 * setFieldsRequired hide inputs now and are consulted again by later card statuses.
 */
package app.payment.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.di.injection
import app.payment.models.FieldsRequired
import app.payments2.TooltipPosition
import app.payments2.buildCvvTooltip
import app.payments2.buildTooltip
import app.payments2.showTooltipAt
import cardinput.CardInputPresenter
import com.facebook.shimmer.ShimmerFrameLayout
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import repositories.UserDocumentRepository
import app.analytics.IinLookup
import app.analytics.InstallmentsSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.valrenix.payments.features.base.ui.views.CardNumberEditText
import com.valrenix.payments.features.base.ui.views.CustomYunoSwitch
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
import com.valrenix.payments.features.payment.ui.views.CardDataStackView
import com.valrenix.payments.features.payment.ui.views.PhoneInformationView
import com.ridery.R
import app.text.ClickableSpanBuilder
import com.skydoves.balloon.Balloon
import cyvivel.YunoClient

/**
 * Abstract card form view.
 * Contains shared logic: validation, observers, setup methods.
 */
internal abstract class BaseCardFormView(val context: Context) {

    /**
     * Inflated without a parent. Every field below is looked up in this view, so the layout must
     * contain each of these ids.
     */
    val view: View = View.inflate(context, R.layout.payment_card_form, null)

    protected val cardNumberField: CardNumberEditText =
        view.findViewById(R.id.textField_number)
    protected val cardDataStack: CardDataStackView =
        view.findViewById(R.id.cardDataStackView)
    private val voucherCopyText: TextView =
        view.findViewById(R.id.textView_voucher_copy)
    protected val nameField: TextFieldItemView =
        view.findViewById(R.id.textField_name)
    protected val documentTypeSpinner: SpinnerFieldItemView =
        view.findViewById(R.id.spinner_document_type)
    protected val userDocumentField: TextFieldItemView =
        view.findViewById(R.id.textField_user_document)
    protected val completeButton: Button =
        view.findViewById(R.id.button_complete_form)
    protected val phoneInformationView: PhoneInformationView =
        view.findViewById(R.id.layout_phone_information)
    protected val saveCardCheckBox: AppCompatCheckBox =
        view.findViewById(R.id.checkBox_save_card)
    protected val installmentsSpinner: SpinnerFieldItemView =
        view.findViewById(R.id.spinner_installments)
    protected val installmentsShimmer: ShimmerFrameLayout =
        view.findViewById(R.id.shimmer_installments)
    private val securePaymentText: TextView =
        view.findViewById(R.id.textView_secure_payment)
    protected val cardTypeSwitch: CustomYunoSwitch =
        view.findViewById(R.id.switch_cardType)
    private val tooltipIcon: ImageView =
        view.findViewById(R.id.switch_tooltip)

    /**
     * These card details are written only by onCardInfoLoaded and read by subclasses. They stay
     * null until the first card status arrives.
     */
    protected var cardBrand: String? = null
        private set
    protected var bankCode: String? = null
        private set
    protected var paymentType: String? = null
        private set
    protected var documentType: String? = null
        private set
    protected var issuerName: String? = null
        private set
    /**
     * Copied from the presenter's iinAutomaticallyDetected flag. While it is false, the complete
     * button stays disabled whatever the fields contain.
     */
    private var cardInfoReady = false
    /**
     * Null until setFieldsRequired is called. Every check compares against false, so null hides
     * nothing.
     */
    private var fieldsRequired: FieldsRequired? = null
    /**
     * Holds the subscriptions made on attach. Clearing them on detach means a later attach starts
     * fresh rather than stacking duplicate subscribers.
     */
    private val observers = CompositeDisposable()

    /**
     * First accessed by setEditText inside setupFieldListeners during init, so the dependencies
     * are resolved while the object is being constructed.
     */
    protected val viewModel: CardInputPresenter by lazy {
        val iinLookup: IinLookup = injection(context)
        val installmentsSource: InstallmentsSource = injection(context)
        val userDocumentRepository: UserDocumentRepository = injection(context)
        val paramsRepositoryFraud: ParamsRepositoryFraud = injection(context)
        val paramsRepositoryPayment: ParamsRepositoryPayment = injection(context)
        CardInputPresenter(
            iinLookup,
            installmentsSource,
            userDocumentRepository,
            paramsRepositoryFraud,
            paramsRepositoryPayment
        )
    }

    /**
     * Listeners are wired before anything else. The verification code starts with a default
     * pattern that onCardInfoLoaded later replaces per brand. The save-card checkbox follows the
     * client configuration.
     */
    init {
        setupFieldListeners()
        setupSecurePaymentText()
        cardDataStack.textFieldVerificationCode.setRegex("^[0-9]{4}|^[0-9]{3}$")
        saveCardCheckBox.isVisible = YunoClient.getInstance(context).config.saveCardEnabled
        addTooltipCvv()
    }

    /**
     * Runs on every attach. Card statuses go to onCardInfoLoaded and installment statuses to the
     * overridable onStatusChanged.
     */
    private fun observeViewModel() {
        observers.add(viewModel.getCardScreenStatus().subscribe(::onCardInfoLoaded))

        observers.add(viewModel.getInstallmentStatus().subscribe { status ->
            onStatusChanged(status)
        })
    }

    /**
     * Does nothing by default; subclasses override it to react to installment status.
     */
    open fun onStatusChanged(status: InstallmentStatus) {}

    private fun setupFieldListeners() {
        cardDataStack.textFieldExpirationDate.textHasChanged = { updateCompleteButton() }
        // Uses the same threshold of six as the debounce below. Any value under six marks the card
        // information as not ready.
        cardNumberField.textHasChanged = { value ->
            updateCompleteButton()
            if (value < 6) {
                cardNumberField.setCardNumberInformationIsReady(false)
            }
        }

        nameField.textHasChanged = { updateCompleteButton() }
        userDocumentField.textHasChanged = { updateCompleteButton() }
        cardDataStack.textFieldVerificationCode.textHasChanged = { updateCompleteButton() }
        phoneInformationView.textHasChanged = { updateCompleteButton() }

        nameField.setMaxLength(50)
        nameField.setRegexFilter("[\\d.,;:?!()\\[\\]{}\"'`+\\-*/=≠><$€£¥&@#\\\\|~_^%¡¡¿‽†‡★”«»„”№¢¢₹₱–—·±•√π÷×§∆°©®™✓‹›']")
        userDocumentField.setMaxLength(20)
        phoneInformationView.setMaxLength(20)

        // After typing pauses, only input of six or more characters is sent for lookup: "41111" is
        // skipped but "411111" is sent. The field is validated in both cases.
        cardNumberField.setOnDebounce {
            if (it.length >= 6) {
                viewModel.onIinChanged(it)
            }
            cardNumberField.isValid()
        }
        viewModel.setEditText(cardNumberField)

        // Detaching clears the subscriptions and calls onCleared. Because the lazy presenter
        // instance is kept, a later attach subscribes to that same presenter again.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                observeViewModel()
            }

            override fun onViewDetachedFromWindow(view: View) {
                observers.clear()
                viewModel.onCleared()
            }
        })

        // Losing focus marks the card number information ready at any length, undoing the
        // not-ready flag set while the input was short.
        cardNumberField.setFocusWatcher { hasFocus ->
            if (!hasFocus) {
                cardNumberField.setCardNumberInformationIsReady(true)
            }
        }
    }

    /**
     * Both conditions must hold. For example, if every field is valid but the last status had
     * iinAutomaticallyDetected false, the button stays disabled.
     */
    private fun updateCompleteButton() {
        completeButton.isEnabled = isFormComplete() && cardInfoReady
    }

    /**
     * Runs on each card status, so the tooltip and its click listener are rebuilt every time. The
     * switch and its icon share one visibility flag.
     */
    private fun setupCardTypeSwitch(show: Boolean) {
        val tooltip = buildTooltip(context, context.getString(R.string.card_type_switch_tooltip_message))

        cardTypeSwitch.setTexts(
            context.getString(R.string.card_type_credit),
            context.getString(R.string.card_type_debit)
        )

        tooltipIcon.setOnClickListener { view ->
            onTooltipClick(tooltip, view)
        }

        cardTypeSwitch.isVisible = show
        tooltipIcon.isVisible = show
    }

    /**
     * Child index 1 of the container is taken to be the icon added by an earlier call. Removing it
     * first keeps a single icon when the brand changes. The Amex flag selects the tooltip variant.
     */
    private fun addTooltipCvv(warningAmex: Boolean = false) {
        if (cardDataStack.textFieldVerificationCode.backgroundContainer.childCount > 1) {
            cardDataStack.textFieldVerificationCode.backgroundContainer.removeViewAt(1)
        }
        val tooltipCvvText = buildCvvTooltip(context, warningAmex)
        // Tapping the balloon itself closes it.
        tooltipCvvText.setOnBalloonClickListener {
            if (tooltipCvvText.isShowing) {
                tooltipCvvText.dismiss()
            }
        }
        val tooltipImage = AppCompatImageView(context)
        val layoutParams = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.tooltip_icon_size),
            context.resources.getDimensionPixelSize(R.dimen.tooltip_icon_size)
        )
        layoutParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.tooltip_icon_margin)
        tooltipImage.setImageResource(R.drawable.ic_tooltip)

        cardDataStack.textFieldVerificationCode.backgroundContainer.addView(tooltipImage, layoutParams)

        // The popup is marked as not needing the input method, so it does not interact with the
        // soft keyboard while the verification code is being typed.
        tooltipCvvText.bodyWindow.inputMethodMode =
            PopupWindow.INPUT_METHOD_NOT_NEEDED

        tooltipImage.setOnClickListener { view ->
            showTooltipImage(tooltipCvvText, tooltipImage, view)
        }
    }

    /**
     * An empty code counts as valid and any shown error is cleared. Only non-empty input is
     * checked against the current pattern.
     */
    private fun validateVerificationCode(): Boolean {
        return if (cardDataStack.textFieldVerificationCode.text.isEmpty()) {
            cardDataStack.textFieldVerificationCode.clearError()
            true
        } else {
            cardDataStack.textFieldVerificationCode.isInputValid
        }
    }

    /**
     * Same rule as the verification code: an empty expiry date passes and clears its error, while
     * non-empty input is validated.
     */
    private fun validateExpirationDate(): Boolean {
        return if (cardDataStack.textFieldExpirationDate.getText().isEmpty()) {
            cardDataStack.textFieldExpirationDate.clearErrorIfNeeded()
            true
        } else {
            cardDataStack.textFieldExpirationDate.isValid()
        }
    }

    /**
     * Builds two runs, the message and then the brand name. Each run gets its own appearance span
     * covering exactly the range it added, found from the builder length before and after the
     * append.
     */
    private fun setupSecurePaymentText() {
        val builder = SpannableStringBuilder()
        val font = TextAppearanceSpan(context, R.style.secure_payment_text)
        var spanStart = builder.length
        builder.append(context.getString(R.string.secure_payment_message))
        builder.setSpan(font, spanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val linkSpan = TextAppearanceSpan(context, R.style.secure_payment_brand)
        spanStart = builder.length
        val link = context.getString(R.string.payment_name_YUNO)
        ClickableSpanBuilder.appendText(builder, link)
        builder.setSpan(linkSpan, spanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        securePaymentText.text = builder
    }

    /**
     * Non-voucher payments need both fields valid. Vouchers allow either field to be empty. The
     * non-short-circuit `and` runs both validators so both fields update their error state.
     */
    private fun validateCardFields(): Boolean {
        return if (paymentType != "VOUCHER") {
            cardDataStack.textFieldExpirationDate.isValid() && cardDataStack.textFieldVerificationCode.isInputValid
        } else validateExpirationDate() and validateVerificationCode()
    }

    /**
     * A selected brand supplies its own verification code pattern and rebuilds the tooltip, with
     * the Amex warning when the brand name is AMERICAN_EXPRESS. Without a brand, the default
     * pattern is restored.
     */
    open fun onCardInfoLoaded(status: CardFormState) {
        cardNumberField.setUpView(status.selectedBrand)
        paymentType = status.typeCard
        cardBrand = status.scheme
        bankCode = status.issuerCode
        documentType = status.documentType
        issuerName = status.issuerName
        status.selectedBrand?.apply {
            cardDataStack.textFieldVerificationCode.setRegex(cvvValidation)
            addTooltipCvv(name == "AMERICAN_EXPRESS")
        } ?: cardDataStack.textFieldVerificationCode.setRegex("^[0-9]{4}|^[0-9]{3}$")
        // Overwritten by every status, so a later status without automatic detection makes the
        // card information not ready again.
        cardInfoReady = status.iinAutomaticallyDetected
        cardNumberField.setCardNumberInformationIsReady(cardInfoReady)
        voucherCopyText.isVisible = status.typeCard == "VOUCHER"
        // The verification code field is shown for every brand except UATP, including when there
        // is no card information, unless the required fields say no security code.
        cardDataStack.setVerificationCodeVisible(
            status.selectedBrand?.name != "UATP" && fieldsRequired?.securityCode != false
        )
        // The switch appears only for Brazil and only for non-voucher cards. Country "BR" with
        // type "VOUCHER" hides it.
        setupCardTypeSwitch(status.countryCode == "BR" && status.typeCard != "VOUCHER")
        updateCompleteButton()
    }

    protected fun getFieldsRequired(): FieldsRequired? = fieldsRequired

    /**
     * Applied at once, and kept so that later card statuses still respect the security code
     * setting.
     */
    fun setFieldsRequired(fieldsRequired: FieldsRequired) {
        this.fieldsRequired = fieldsRequired
        applyFieldsRequired()
    }

    /**
     * Called on every text change through updateCompleteButton. All five checks must pass.
     */
    protected fun isFormComplete(): Boolean {
        return cardNumberField.isValid() &&
                validateCardFields() &&
                nameField.isInputValid &&
                userDocumentField.isInputValid &&
                phoneInformationView.isValid()
    }

    /**
     * Only hides fields. A later value of true does not show them again, and null changes nothing.
     */
    open fun applyFieldsRequired() {
        if (fieldsRequired?.document == false) {
            documentTypeSpinner.isVisible = false
            userDocumentField.isVisible = false
        }
        if (fieldsRequired?.securityCode == false) {
            cardDataStack.setVerificationCodeVisible(false)
        }
    }

    companion object {
        /**
         * Shows the balloon as a dropdown anchored on the view that was clicked.
         */
        private fun onTooltipClick(tooltipCvvText: Balloon, view: View) {
            tooltipCvvText.showTooltipAt(view, TooltipPosition.DROPDOWN)
        }

        /**
         * Anchors the balloon below the tooltip icon itself.
         */
        private fun showTooltipImage(
            tooltipCvvText: Balloon,
            tooltipImage: AppCompatImageView,
            view: View
        ) {
            tooltipCvvText.showAlignBottom(tooltipImage)
        }
    }
}
