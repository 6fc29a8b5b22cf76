/*
 * Runs a three-step card entry form (card number; name with optional document and phone; expiry
 * and verification code) over a card preview whose front and back faces flip and recolour as the
 * user types. Text watchers copy each field onto the preview labels and call
 * refreshNextButtonState, which enables the next button, sets its label and rebinds its click to
 * goToNextStep or, on the last step, validateAndAdvance. Card state comes from CardInputPresenter
 * streams that are subscribed only while rootView is attached. onCardStatusChanged stores the
 * payment method, country and readiness flag that the step and validation methods read. Voucher
 * payments relax the expiry and code checks, and subclasses supply the submit action through
 * setOnSubmitListener.
 */
package app.payment.ui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.TransitionDrawable
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.di.SdkBootstrap
import app.payments2.TooltipPosition
import app.payments2.buildCvvTooltip
import app.payments2.buildTooltip
import app.payments2.showTooltipAt
import cardinput.CardInputPresenter
import com.valrenix.payments.features.base.ui.views.CardBrands
import com.valrenix.payments.features.base.ui.views.CardNumberEditText
import com.valrenix.payments.features.base.ui.views.CustomYunoSwitch
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
import com.valrenix.payments.features.payment.ui.views.CardDataStackView
import com.valrenix.payments.features.payment.ui.views.PhoneInformationView
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import repositories.UserDocumentRepository
import com.ridery.R
import cyvivel.YunoClient
import app.analytics.IinLookup
import app.analytics.InstallmentsSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.valrenix.payments.features.base.utils.SimpleTextWatcher

/**
 * Construction inflates the layout, wires fields and watchers and, through setupFields calling
 * setEditText, resolves useCaseBundle, so the container lookups happen inside the constructor
 * rather than later.
 */
internal abstract class CardStepsFormView(private val context: Context) {

    companion object {
        /**
         * Length in milliseconds of the background crossfade in animateBackground.
         */
        private const val ANIMATION_DURATION_MS = 250
        /**
         * Multiplied by screen density in updateCameraDistance; e.g. density 2.0 gives a camera
         * distance of 16000 for both card faces.
         */
        private const val PERSPECTIVE_CAMERA_DISTANCE = 8000
        /**
         * Maximum length of the name field.
         */
        private const val DEFAULT_MAX_LENGTH = 50
        /**
         * Shared by the document field and the phone field.
         */
        private const val DOC_MAX_LENGTH = 20
        /**
         * Default verification-code pattern, used until a selected brand supplies its own
         * cvvValidation and again whenever the brand is cleared.
         */
        private const val VERIFICATION_CODE_REGEX = "^[0-9]{4}|^[0-9]{3}$"
        /**
         * Character-class filter handed to nameField.setRegexFilter in setupFields.
         */
        private const val NO_NAME_REGEX =
            "[\\d.,;:?!()\\[\\]{}\"'`+\\-*/=≠><$€£¥&@#\\\\|~_^%¡¡¿‽†‡★”«»„”№¢¢₹₱–—·±•√π÷×§∆°©®™✓‹›']"
    }

    /**
     * Inflated without a parent. Every view field below is looked up in it, and property
     * initializers run in declaration order, so it must stay declared first.
     */
    val rootView: View = View.inflate(context, R.layout.card_steps_form, null)

    /**
     * Hook for installment updates; observeState routes every value from getInstallmentStatus
     * here. Does nothing by default.
     */
    open fun onPaymentStatus(status: InstallmentStatus) {}

    private val frontLayout: ConstraintLayout =
        rootView.findViewById(R.id.layout_card_front)
    private val backLayout: ConstraintLayout =
        rootView.findViewById(R.id.layout_card_back)
    /**
     * True while the front face is showing. Set to true in init and toggled only by flipCard,
     * which the step and focus handlers call to bring the needed face forward.
     */
    private var isFrontVisible = false

    /**
     * Set from the selected brand in onCardStatusChanged; when true, showExpirationStep hides the
     * verification code.
     */
    private var isUatpCard = false

    /**
     * Both animators are reused for every flip, and flipCard retargets them to whichever face
     * leaves and whichever arrives.
     */
    private val frontToBackAnimator: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.card_flip_out) as AnimatorSet

    private val backToFrontAnimator: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.card_flip_in) as AnimatorSet

    protected val titleView: TextView =
        rootView.findViewById(R.id.textView_title)
    private val cardNumberLabel: TextView =
        rootView.findViewById(R.id.textView_card_number)
    private val nameLabel: TextView =
        rootView.findViewById(R.id.textView_card_name)
    private val expirationLabel: TextView =
        rootView.findViewById(R.id.textView_card_expiration)
    private val cardNumberHint: TextView =
        rootView.findViewById(R.id.textView_card_code_back)
    private val brandIcon: ImageView =
        rootView.findViewById(R.id.imageView_card_brand)
    protected val saveCardCheckBox: AppCompatCheckBox =
        rootView.findViewById(R.id.checkBox_save_card)
    protected val documentInfoLayout: LinearLayout =
        rootView.findViewById(R.id.linearLayout_document_info)
    protected val documentTypeSpinner: SpinnerFieldItemView =
        rootView.findViewById(R.id.spinner_document_type)
    protected val userDocumentField: TextFieldItemView =
        rootView.findViewById(R.id.textField_user_document)
    protected val nameField: TextFieldItemView =
        rootView.findViewById(R.id.textField_name)
    protected val phoneField: PhoneInformationView =
        rootView.findViewById(R.id.layout_phone_information)
    protected val cardNumberField: CardNumberEditText =
        rootView.findViewById(R.id.textField_number)

    protected val cardDataStack: CardDataStackView =
        rootView.findViewById(R.id.cardDataStackView)
    private val voucherCopy: TextView =
        rootView.findViewById(R.id.textView_voucher_copy)

    protected val installmentsSpinner: SpinnerFieldItemView =
        rootView.findViewById(R.id.spinner_installments_step)
    private val cardCodeFrontLabel: TextView =
        rootView.findViewById(R.id.textView_card_code_front)
    private val cvvLabel: TextView =
        rootView.findViewById(R.id.textView_cvv_label)
    private val titleHint: TextView =
        rootView.findViewById(R.id.textView_title_hint)
    private val nextButton: Button =
        rootView.findViewById(R.id.button_next_step)
    private val previousButton: Button =
        rootView.findViewById(R.id.button_previous_step)

    protected val cardTypeSwitch: CustomYunoSwitch =
        rootView.findViewById(R.id.switch_cardType)
    private val tooltipIcon: ImageView =
        rootView.findViewById(R.id.switch_tooltip)

    /**
     * Holds the presenter subscriptions. It is cleared on detach and refilled on attach; a
     * CompositeDisposable allows this because clear, unlike dispose, leaves it usable.
     */
    private val observers = CompositeDisposable()

    // Dependencies are resolved from the SDK container on first use
    protected val useCaseBundle: CardInputPresenter by lazy {
        // Each dependency is fetched from the container for the same context.
        CardInputPresenter(
            SdkBootstrap.getContainer(context).inject<IinLookup>(),
            SdkBootstrap.getContainer(context).inject<InstallmentsSource>(),
            SdkBootstrap.getContainer(context).inject<UserDocumentRepository>(),
            SdkBootstrap.getContainer(context).inject<ParamsRepositoryFraud>(),
            SdkBootstrap.getContainer(context).inject<ParamsRepositoryPayment>()
        )
    }

    /**
     * Which step the form shows. It is assigned in init before any method reads it and is changed
     * only by the three show methods.
     */
    protected lateinit var currentStep: CardField
        private set
    /**
     * Mirrors iinAutomaticallyDetected from the latest card state. On the last step the next
     * button stays disabled until it is true, except for vouchers.
     */
    private var isFormReady = false

    /**
     * Payment type from card state; the value VOUCHER relaxes the expiry and code validation
     * throughout.
     */
    protected var paymentMethod: String? = null
        private set
    protected var documentType: String? = null
        private set
    protected var customerName: String? = null
        private set
    protected var documentNumber: String? = null
        private set
    protected var flowType: String? = null
        private set
    /**
     * Country from card state; while it is null, showExpirationStep leaves the card type switch as
     * it was.
     */
    private var countryCode: String? = null
    /**
     * Invoked by validateAndAdvance when the last step passes; null until a subclass sets it.
     */
    private var onSubmitListener: (() -> Unit)? = null

    /**
     * The front flag and step are set before setupFields and setupWatchers so the handlers wired
     * there read a defined state. addTooltipCvv runs last, against the verification field that has
     * already been found.
     */
    init {
        isFrontVisible = true
        currentStep = CardField.NUMBER
        updateCameraDistance(context.resources)
        setupFields()
        setupWatchers()

        // Default code pattern until a brand is known.
        cardDataStack.textFieldVerificationCode.setRegex(VERIFICATION_CODE_REGEX)

        // Initial next-button binding. The first refreshNextButtonState replaces it with a
        // listener that routes the last step to validateAndAdvance.
        previousButton.setOnClickListener { goToPreviousStep() }
        nextButton.setOnClickListener { goToNextStep() }

        // Plain default backgrounds give animateBackground a starting layer to crossfade from.
        frontLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_card_default)
        backLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_card_default)

        addTooltipCvv()
    }

    /**
     * Scales camera distance by density so the flip's perspective is the same on every screen;
     * e.g. density 3.0 gives 24000.
     */
    private fun updateCameraDistance(resources: Resources) {
        val scale = resources.displayMetrics.density
        val distance = scale * PERSPECTIVE_CAMERA_DISTANCE

        frontLayout.setCameraDistance(distance)
        backLayout.setCameraDistance(distance)
    }

    /**
     * Crossfades each face from its current background to backgroundRes over
     * ANIMATION_DURATION_MS. The new TransitionDrawable becomes the background, so the next call
     * fades from it.
     */
    private fun animateBackground(backgroundRes: Int) {
        val frontTransition = TransitionDrawable(
            arrayOf(
                frontLayout.background,
                ContextCompat.getDrawable(context, backgroundRes)
            )
        )
        val backTransition = TransitionDrawable(
            arrayOf(
                backLayout.background,
                ContextCompat.getDrawable(context, backgroundRes)
            )
        )
        frontLayout.background = frontTransition
        backLayout.background = backTransition

        frontTransition.startTransition(ANIMATION_DURATION_MS)
        backTransition.startTransition(ANIMATION_DURATION_MS)
    }

    /**
     * When the front is showing, the front animates out and the back animates in. Otherwise the
     * same two animators swap targets so the back leaves and the front returns. The flag flips as
     * soon as the animators start, not when they finish.
     */
    private fun flipCard() {
        if (isFrontVisible) {
            frontToBackAnimator.setTarget(frontLayout)
            backToFrontAnimator.setTarget(backLayout)
            frontToBackAnimator.start()
            backToFrontAnimator.start()
            isFrontVisible = false
        } else {
            frontToBackAnimator.setTarget(backLayout)
            backToFrontAnimator.setTarget(frontLayout)
            backToFrontAnimator.start()
            frontToBackAnimator.start()
            isFrontVisible = true
        }
    }

    /**
     * Last-step action. It submits when the expiry and code are both valid, or when paying by
     * voucher and the voucher rules pass. Otherwise focus goes to the code if the expiry is filled
     * and valid, and to the expiry if not; e.g. expiry 12/29 accepted with an empty code focuses
     * the code field.
     */
    private fun validateAndAdvance() {
        val isPayableEnabled =
            (cardDataStack.textFieldExpirationDate.isValid() && cardDataStack.textFieldVerificationCode.isInputValid)
        val isVoucherEnabled = paymentMethod == "VOUCHER" && isVoucherFormValid()
        if (isPayableEnabled || isVoucherEnabled) onSubmitListener?.invoke()
        else {
            val focusTarget =
                if (cardDataStack.textFieldExpirationDate.isValid() && cardDataStack.textFieldExpirationDate.getText().isNotEmpty()) cardDataStack.textFieldVerificationCode else cardDataStack.textFieldExpirationDate
            focusTarget.requestFocus()
        }
    }

    /**
     * An empty expiry counts as valid here and has its error cleared; only the voucher branch of
     * isVoucherFormValid calls this.
     */
    private fun validateExpiration(): Boolean =
        if (cardDataStack.textFieldExpirationDate.getText().isEmpty()) {
            cardDataStack.textFieldExpirationDate.clearErrorIfNeeded()
            true
        } else cardDataStack.textFieldExpirationDate.isValid()

    /**
     * Same rule for the code: empty passes with its error cleared, and typed text must be valid.
     */
    private fun validateCardCode(): Boolean =
        if (cardDataStack.textFieldVerificationCode.text.isEmpty()) {
            cardDataStack.textFieldVerificationCode.clearError()
            true
        } else cardDataStack.textFieldVerificationCode.isInputValid

    /**
     * For a non-voucher method, both fields must be valid. For a voucher, each field may be left
     * empty, but anything typed must be valid; e.g. a voucher with both fields empty returns true.
     */
    private fun isVoucherFormValid(): Boolean {
        return if ((paymentMethod ?: "") != "VOUCHER") {
            cardDataStack.textFieldExpirationDate.isValid() && cardDataStack.textFieldVerificationCode.isInputValid
        } else {
            val expirationValid = validateExpiration()
            val codeValid = validateCardCode()
            return expirationValid && codeValid
        }
    }

    /**
     * Requires non-empty text as well as isValid.
     */
    private fun isCardNumberValid(): Boolean =
        cardNumberField.isValid() && cardNumberField.getText().length > 0

    private fun isNameValid(): Boolean =
        nameField.isInputValid && nameField.text.length > 0

    /**
     * Filled and valid, or satisfied through the voucher rules; isCodeValid below has the same
     * shape.
     */
    private fun isExpirationValid(): Boolean =
        (cardDataStack.textFieldExpirationDate.isValid() && cardDataStack.textFieldExpirationDate.getText().length > 0) || paymentMethod == "VOUCHER" && isVoucherFormValid()

    private fun isCodeValid(): Boolean =
        (cardDataStack.textFieldVerificationCode.isInputValid && cardDataStack.textFieldVerificationCode.text.length > 0) || paymentMethod == "VOUCHER" && isVoucherFormValid()

    /**
     * Returns false whenever the document block is hidden, so callers check visibility before
     * treating a false result as a failure.
     */
    private fun isDocumentValid(): Boolean =
        documentInfoLayout.isVisible && userDocumentField.isInputValid && userDocumentField.text.length > 0

    private fun isPhoneValid(): Boolean =
        phoneField.isValid() && phoneField.text.length > 0

    /**
     * NUMBER advances without checks here, because the button is enabled only once
     * isCardNumberValid holds. NAME checks the name, document and phone, the last two only while
     * visible, and focuses the first failing one in that order. The last step does nothing here,
     * because its submit goes through validateAndAdvance.
     */
    open fun goToNextStep() {
        when (currentStep) {
            CardField.NUMBER -> showNameStep()
            CardField.NAME -> {
                val isDocumentEnabled =
                    documentInfoLayout.isVisible
                val isPhoneEnabled = phoneField.isVisible
                if (!isNameValid() || (isDocumentEnabled && !isDocumentValid()) || (isPhoneEnabled && !isPhoneValid())) {
                    val focusTarget: View? = when {
                        !isNameValid() -> nameField
                        isDocumentEnabled && !isDocumentValid() -> userDocumentField
                        isPhoneEnabled && !isPhoneValid() -> phoneField
                        else -> null
                    }
                    focusTarget?.requestFocus()
                } else {
                    showExpirationStep()
                }
            }

            else -> {}
        }
        // Refresh after every call, whether the step changed or not.
        refreshNextButtonState()
    }

    /**
     * Goes back one step. NUMBER has no previous step, and the previous button is invisible there
     * anyway.
     */
    open fun goToPreviousStep() {
        when (currentStep) {
            CardField.NAME -> showNumberStep()
            CardField.EXPIRATION_DATE_AND_CODE -> showNameStep()
            else -> {}
        }
        refreshNextButtonState()
    }

    /**
     * Brings the front face forward and shows only the name field. Document and phone visibility
     * is not set here, and both other steps hide them. Also hides the card type switch.
     */
    open fun showNameStep() {
        if (!isFrontVisible) flipCard()
        currentStep = CardField.NAME
        cardNumberField.visibility = View.GONE
        cardDataStack.visibility = View.GONE
        voucherCopy.visibility = View.GONE
        installmentsSpinner.visibility = View.GONE
        saveCardCheckBox.visibility = View.GONE
        nameField.visibility = View.VISIBLE
        nameField.requestFocus()
        previousButton.visibility = View.VISIBLE
        setupTooltip(false)
    }

    /**
     * Hides number, name, document and phone, then shows the expiry and code stack. The code is
     * hidden for UATP cards, the voucher copy appears only for vouchers, and save-card visibility
     * follows the client config flag.
     */
    open fun showExpirationStep() {
        if (!isFrontVisible) flipCard()
        currentStep = CardField.EXPIRATION_DATE_AND_CODE
        cardNumberField.visibility = View.GONE
        nameField.visibility = View.GONE
        documentInfoLayout.visibility = View.GONE
        phoneField.visibility = View.GONE
        cardDataStack.visibility = View.VISIBLE
        cardDataStack.setVerificationCodeVisible(!isUatpCard)
        voucherCopy.isVisible = paymentMethod == "VOUCHER"
        cardDataStack.textFieldExpirationDate.requestFocus()
        previousButton.visibility = View.VISIBLE
        saveCardCheckBox.isVisible = YunoClient.getInstance(context).config.saveCardEnabled
        // The card type switch appears only for country BR with a non-voucher method.
        countryCode?.let { setupTooltip(it == "BR" && paymentMethod != "VOUCHER") }
    }

    private fun showNumberStep() {
        if (!isFrontVisible) flipCard()
        currentStep = CardField.NUMBER
        nameField.visibility = View.GONE
        cardDataStack.visibility = View.GONE
        voucherCopy.visibility = View.GONE
        installmentsSpinner.visibility = View.GONE
        documentInfoLayout.visibility = View.GONE
        phoneField.visibility = View.GONE
        cardNumberField.visibility = View.VISIBLE
        cardNumberField.requestFocus()
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        previousButton.visibility = View.INVISIBLE
        setupTooltip(false)
    }

    /**
     * Whether the fields of the current step are filled in and valid (document and phone only
     * while shown), by the same checks the step buttons use.
     */
    protected fun isStepComplete(): Boolean = when (currentStep) {
        CardField.NUMBER -> isCardNumberValid()
        CardField.NAME -> isNameValid() && (!documentInfoLayout.isVisible || isDocumentValid()) &&
            (!phoneField.isVisible || isPhoneValid())
        CardField.EXPIRATION_DATE_AND_CODE -> isExpirationValid() && isCodeValid()
    }

    protected fun setOnSubmitListener(listener: () -> Unit) {
        onSubmitListener = listener
    }

    /**
     * Each watcher copies its field onto the card preview and refreshes the next button.
     */
    private fun setupWatchers() {
        cardNumberField.setWatcher(object : SimpleTextWatcher() {
            // Last formatted text. The setText below fires this watcher again, and the equality
            // check stops that second pass from reformatting without end.
            private var lastText = ""

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != lastText) {
                    // Removes existing spaces and regroups the digits in fours, e.g. 41111111
                    // becomes 4111 1111; the preview label gets the same text.
                    val cleaned = editable.toString().replace(" ", "")
                    val withSpaces = cleaned.chunked(4).joinToString(" ")
                    lastText = withSpaces
                    cardNumberField.setText(withSpaces)
                    cardNumberLabel.text = withSpaces
                    // Below six characters the presenter status is reset, matching the
                    // six-character threshold at which the debounce in setupFields calls
                    // onIinChanged.
                    if (cleaned.length < 6) {
                        useCaseBundle.resetStatus()
                    }
                }
            }
        })

        nameField.setWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                nameLabel.text = editable.toString()
                refreshNextButtonState()
            }
        })

        cardDataStack.textFieldExpirationDate.setWatcher(object : SimpleTextWatcher() {
            private var lastText = ""

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != lastText) {
                    // Strips slashes and regroups in pairs, e.g. 1229 becomes 12/29 and 122
                    // becomes 12/2; lastText guards the re-entry as in the number watcher.
                    val cleaned = editable.toString().replace("/", "")
                    val formatted = cleaned.chunked(2).joinToString("/")
                    lastText = formatted
                    cardDataStack.textFieldExpirationDate.setText(formatted)
                    expirationLabel.text = formatted
                }
                cardDataStack.textFieldExpirationDate.isValid()
                refreshNextButtonState()
            }
        })

        // Focusing the expiry brings the front face back.
        cardDataStack.textFieldExpirationDate.setFocusWatcher { focused ->
            if (focused && !isFrontVisible) flipCard()
            refreshNextButtonState()
        }

        cardDataStack.textFieldVerificationCode.setWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // When the front code label is visible, which onCardStatusChanged sets for
                // AMERICAN_EXPRESS, the code is copied there; otherwise it goes to the back-face
                // label.
                val target =
                    if (cardCodeFrontLabel.visibility != View.VISIBLE) cardNumberHint else cardCodeFrontLabel
                target.text = editable.toString()
                refreshNextButtonState()
            }
        })

        cardDataStack.textFieldVerificationCode.setFocusWatcher { focused ->
            if (focused && isFrontVisible && cardCodeFrontLabel.visibility != View.VISIBLE) flipCard()
            refreshNextButtonState()
        }

        userDocumentField.setWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                refreshNextButtonState()
            }
        })

        phoneField.editText.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                refreshNextButtonState()
            }
        })
    }

    /**
     * Runs on each attach. The card status stream drives onCardStatusChanged and the installment
     * stream drives onPaymentStatus.
     */
    private fun observeState() {
        observers.add(useCaseBundle.getCardScreenStatus().subscribe { onCardStatusChanged(it) })
        observers.add(useCaseBundle.getInstallmentStatus().subscribe { onPaymentStatus(it) })
    }

    /**
     * True applies the on-brand colour set used for recognised brands; false restores the default
     * text and hint colours.
     */
    private fun applyLabelColors(isDark: Boolean) {
        if (isDark) {
            cardNumberLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_on_brand))
            nameLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_on_brand))
            expirationLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_on_brand))
            nameLabel.setHintTextColor(ContextCompat.getColor(context, R.color.card_text_on_brand))
            expirationLabel.setHintTextColor(ContextCompat.getColor(context, R.color.card_text_on_brand))
            titleHint.setTextColor(ContextCompat.getColor(context, R.color.card_secondary_text_on_brand))
            cvvLabel.setTextColor(ContextCompat.getColor(context, R.color.card_secondary_text_on_brand))
        } else {
            cardNumberLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_default))
            titleHint.setTextColor(ContextCompat.getColor(context, R.color.card_text_default))
            cvvLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_default))
            nameLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_default))
            expirationLabel.setTextColor(ContextCompat.getColor(context, R.color.card_text_default))
            nameLabel.setHintTextColor(ContextCompat.getColor(context, R.color.card_hint_default))
            expirationLabel.setHintTextColor(ContextCompat.getColor(context, R.color.card_hint_default))
        }
    }

    /**
     * Enabled state depends on the step and on which field has focus. On the name or last step,
     * the button is disabled when none of the checked fields has focus. On the last step,
     * non-voucher payments also need isFormReady.
     */
    private fun refreshNextButtonState() {
        nextButton.isEnabled = when {
            currentStep == CardField.NUMBER -> isCardNumberValid()
            currentStep == CardField.NAME && userDocumentField.hasFocus() -> isDocumentValid()
            currentStep == CardField.NAME && nameField.hasFocus() -> isNameValid()
            currentStep == CardField.NAME && phoneField.hasFocus() -> isPhoneValid()

            currentStep == CardField.EXPIRATION_DATE_AND_CODE && cardDataStack.textFieldExpirationDate.hasFocus() ->
                if (paymentMethod == "VOUCHER") isVoucherFormValid()
                else isExpirationValid() && isFormReady

            currentStep == CardField.EXPIRATION_DATE_AND_CODE && cardDataStack.textFieldVerificationCode.hasFocus() ->
                if (paymentMethod == "VOUCHER") isVoucherFormValid()
                else isCodeValid() && isFormReady

            else -> false
        }

        // The label reads finish on the last step when the code has focus, when both fields are
        // valid, or when the method is voucher.
        val text =
            if (currentStep == CardField.EXPIRATION_DATE_AND_CODE && (cardDataStack.textFieldVerificationCode.hasFocus() || (isCodeValid() && isExpirationValid()) || paymentMethod == "VOUCHER")) R.string.button_finish else R.string.button_next
        nextButton.text = context.getString(text)
        // Rebound on every refresh so the last step submits instead of advancing.
        nextButton.setOnClickListener {
            if (currentStep == CardField.EXPIRATION_DATE_AND_CODE) validateAndAdvance() else goToNextStep()
        }
    }

    /**
     * Copies the card state into the fields that validation and step display read, then restyles
     * the preview for the selected brand.
     */
    open fun onCardStatusChanged(newState: CardFormState) {
        isFormReady = newState.iinAutomaticallyDetected
        paymentMethod = newState.typeCard
        customerName = newState.cardHolderName
        documentType = newState.documentType
        documentNumber = newState.documentNumber
        flowType = newState.flowType
        countryCode = newState.countryCode
        cardNumberField.setUpView(newState.selectedBrand)

        val card = newState.selectedBrand
        if (card != null) {
            // Only these brand names change the label colours and front code visibility. Any other
            // non-null brand keeps the previous settings, while the regex, tooltip, background and
            // icon below still update.
            when (card.name) {
                "AMERICAN_EXPRESS" -> {
                    applyLabelColors(true)
                    cardCodeFrontLabel.visibility = View.VISIBLE
                }

                "MASTERCARD", "DISCOVER", "MAESTRO", "UATP" -> {
                    applyLabelColors(true)
                    cardCodeFrontLabel.visibility = View.GONE
                }
            }
            // Rebuilds the CVV icon and popup, using the American Express variant only for that
            // brand.
            addTooltipCvv(card.name == "AMERICAN_EXPRESS")
            cardDataStack.textFieldVerificationCode.setRegex(card.cvvValidation)
            animateBackground(card.background)
            // The default brand keeps whatever icon is already shown.
            if (card != CardBrands.defaultBrand) brandIcon.setImageResource(card.icon)
            isUatpCard = card.name == "UATP"
        } else {
            // No brand selected: restore the default pattern, colours, tooltip and background, and
            // clear the icon.
            cardDataStack.textFieldVerificationCode.setRegex(VERIFICATION_CODE_REGEX)
            cardCodeFrontLabel.visibility = View.GONE
            applyLabelColors(false)
            addTooltipCvv(false)
            isUatpCard = false
            animateBackground(R.drawable.bg_card_default)
            brandIcon.setImageResource(android.R.color.transparent)
        }
        // Runs after both branches, so the number field always receives the latest readiness flag.
        cardNumberField.setCardNumberInformationIsReady(isFormReady)
    }

    /**
     * Final check in this order: number, expiry and code (skipped for vouchers), name, then
     * document and phone only while visible. The first failure switches to its step and refreshes
     * the button; e.g. a valid card with an invalid name opens the name step. Returns true only
     * when every check passes.
     */
    protected fun isFormComplete(): Boolean {
        return when {
            !cardNumberField.isValid() -> {
                showNumberStep()
                false
            }

            (!cardDataStack.textFieldExpirationDate.isValid() && paymentMethod != "VOUCHER") || (!cardDataStack.textFieldVerificationCode.isInputValid && paymentMethod != "VOUCHER") -> {
                showExpirationStep()
                false
            }

            !nameField.isInputValid -> {
                showNameStep()
                false
            }

            documentInfoLayout.isVisible && !userDocumentField.isInputValid -> {
                showNameStep()
                false
            }

            phoneField.isVisible && !phoneField.isValid() -> {
                showNameStep()
                false
            }

            else -> true
        }.also { if (!it) refreshNextButtonState() }
    }

    private fun setupFields() {
        // Applies the length limits and the name filter, then wires the debounced number lookup.
        nameField.setMaxLength(DEFAULT_MAX_LENGTH)
        nameField.setRegexFilter(NO_NAME_REGEX)
        userDocumentField.setMaxLength(DOC_MAX_LENGTH)
        phoneField.setMaxLength(DOC_MAX_LENGTH)
        // The IIN lookup starts once the debounced value has at least six characters; shorter
        // values only revalidate and refresh the button.
        cardNumberField.setOnDebounce {
            if (it.length >= 6) useCaseBundle.onIinChanged(it)
            cardNumberField.isValid()
            refreshNextButtonState()
        }
        useCaseBundle.setEditText(cardNumberField)
        // Subscriptions live only while the view is attached. Attach subscribes, and detach
        // disposes them and calls onCleared on the presenter.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                observeState()
            }

            override fun onViewDetachedFromWindow(v: View) {
                observers.clear()
                useCaseBundle.onCleared()
            }
        })
        // Leaving the number field marks its information as ready, whatever the lookup produced.
        cardNumberField.setFocusWatcher {
            if (!it) cardNumberField.setCardNumberInformationIsReady(true)
        }
    }

    /**
     * Rebuilds the tooltip and rebinds the info icon on every call; isEnable sets the visibility
     * of both the switch and the icon.
     */
    private fun setupTooltip(isEnable: Boolean) {
        val tooltip = buildTooltip(context, context.getString(R.string.switch_tooltip_message))
        cardTypeSwitch.setTexts(
            context.getString(R.string.card_type_credit),
            context.getString(R.string.card_type_debit)
        )
        tooltipIcon.setOnClickListener {
            tooltip.showTooltipAt(it, TooltipPosition.DROPDOWN)
        }
        cardTypeSwitch.visibility = if (isEnable) View.VISIBLE else View.GONE
        tooltipIcon.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    /**
     * Adds an info icon to the code field's container that opens a CVV explanation popup;
     * showSimple selects the American Express variant.
     */
    private fun addTooltipCvv(showSimple: Boolean = false) {
        // Index 0 is kept and any view at index 1 is removed, so repeated calls from
        // onCardStatusChanged replace the icon instead of stacking new ones.
        if (cardDataStack.textFieldVerificationCode.backgroundContainer.childCount > 1)
            cardDataStack.textFieldVerificationCode.backgroundContainer.removeViewAt(1)
        val popup = buildCvvTooltip(
            context,
            isAmex = showSimple
        )
        // Tapping the popup closes it.
        popup.setOnBalloonClickListener {
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
        val imageView = AppCompatImageView(context)
        val params =
            LinearLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.cvv_icon_size),
                context.resources.getDimensionPixelSize(R.dimen.cvv_icon_size)
            )
        params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.cvv_icon_margin)
        imageView.setImageResource(R.drawable.ic_cvv_info)
        cardDataStack.textFieldVerificationCode.backgroundContainer.addView(imageView, params)
        // The popup does not need the input method, so it may be placed over the keyboard.
        popup.bodyWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        imageView.setOnClickListener { popup.showAlignTop(imageView) }
    }
}
