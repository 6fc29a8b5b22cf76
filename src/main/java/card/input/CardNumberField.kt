/*
 * Card-number input that groups typed digits into blocks of four and, once six digits are present,
 * sends them to a CardInputPresenter. The presenter's CardFormState then sets the brand icon, the
 * length cap, the CVV regex and the card details reported through the model. The presenter stream
 * is subscribed on attach and cleared on detach. currentCardModel is shared state: each assignment
 * re-validates the visible text against that brand's regex.
 */
package card.input

import com.ridery.R

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import cardinput.CardInputPresenter
import app.payment.ui.CardBrand
import app.payment.ui.CardFormState
import app.cardnumber.CardInformation
import app.cardnumber.CardNumberEditTextModel
import com.valrenix.components.ui.editText.BaseEditText
import component2.BoxDecorator
import component2.CornerRadius
import app.di.injector
import edittext.BaseEditText as EditTextModel
import edittext.ValidationRule
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import repositories.UserDocumentRepository
import com.valrenix.payments.features.base.utils.SimpleTextWatcher
import com.valrenix.components.extensions.bind
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import app.analytics.IinLookup
import app.analytics.InstallmentsSource

internal abstract class CardNumberField(
    context: Context,
    private val model: EditTextModel,
    lifecycle: Lifecycle
) : BaseEditText(
    context,
    lifecycle,
    model
) {
    /**
     * Length caps for the input filter, of which only the first entry is ever applied; this
     * default holds until a brand supplies its own list.
     */
    private var maxLengths: List<Int> = listOf(23)

    /**
     * Brand resolved for the current prefix, or null when none is known; because the setter
     * re-validates the text, a brand change updates the error state at once.
     */
    private var currentCardModel: CardBrand? = null
        set(value) {
            field = value
            updateCardNumber(editText.text.toString())
        }

    /**
     * Built lazily on first use, with every dependency resolved from the context's injector.
     */
    private val viewModel by lazy {
        CardInputPresenter(
            context.injector.inject<IinLookup>(),
            context.injector.inject<InstallmentsSource>(),
            context.injector.inject<UserDocumentRepository>(),
            context.injector.inject<ParamsRepositoryFraud>(),
            context.injector.inject<ParamsRepositoryPayment>()
        )
    }

    private val cardNumberTextWatcher by lazy {
        object : SimpleTextWatcher() {
            private var lastText: String = ""

            /**
             * The setText call below re-enters this method, but lastText then equals the new text,
             * so the guard skips regrouping and stops the recursion.
             */
            override fun afterTextChanged(text: Editable) {
                if (text.toString() != lastText) {
                    val textWhitOutSpaces = text.toString().replace(" ", "")
                    // For example, pasting "4111111111" becomes "4111 1111 11".
                    lastText = textWhitOutSpaces.chunked(4).joinToString(" ")
                    editText.setText(lastText)
                    // With fewer than six digits no brand applies, so "4111 1" (five digits)
                    // clears the icon, length cap, brand and reported values.
                    if (textWhitOutSpaces.length < 6) {
                        resetCardNumber()
                    }
                    // After a reset the brand is null and this does nothing; otherwise the
                    // regrouped text is re-validated against the kept brand.
                    updateCardNumber(lastText)
                }
                // The label shows while focused or non-empty; only an unfocused empty field falls
                // back to the hint.
                if (!editText.hasFocus()) {
                    if (editText.text.isNullOrEmpty()) {
                        hideLabel()
                        showHint()
                    } else {
                        showLabel()
                        clearHint()
                    }
                } else {
                    showLabel()
                    clearHint()
                }
            }
        }
    }

    init {
        editText.addTextChangedListener(cardNumberTextWatcher)
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLengths.first()))
        // Forces the cursor to the end of the text on every selection change.
        setOnSelectionChangedListener {
            editText.setSelection(editText.text?.length ?: 0)
        }
        setUpNumberValidation()

        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                model.onFocusChange?.invoke()
            }
            if (!editText.hasFocus()) {
                if (editText.text.isNullOrEmpty()) {
                    hideLabel()
                    showHint()
                } else {
                    showLabel()
                    clearHint()
                }
            } else {
                showLabel()
                clearHint()
            }

            // The background is redrawn for the new focus state only when the model provides a
            // decorator.
            model.decorator?.let { updateBackground(it, model.cornerRadius, hasFocus) }
        }

        editText.setOnClickListener {
            model.onFocusChange?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with onCleared in onDetachedFromWindow, so each attach subscribes to the
        // presenter's state stream again.
        observeViewModel()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.onCleared()
    }

    private fun resetCardNumber() {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        maxLengths = listOf(23)
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLengths.first()))
        currentCardModel = null
        // Restores the default CVV regex, then reports null text and null card information so
        // consumers drop earlier values.
        model.onChangeCvvRegex?.invoke("^[0-9]{4}|^[0-9]{3}$")
        model.onChangeText?.invoke(null)
        (model as? CardNumberEditTextModel)?.onChangeCardNumber?.invoke(null)
    }

    /**
     * Rasterizes the drawable at the fixed card-icon dimensions so every brand icon has the same
     * size; returns null when the resource cannot be loaded.
     */
    private fun createCardIcon(@DrawableRes icon: Int): BitmapDrawable? =
        ContextCompat.getDrawable(context, icon)?.let {
            val iconWidth = context.resources.getDimensionPixelSize(R.dimen.cardIconWidth)
            val iconHeight = context.resources.getDimensionPixelSize(R.dimen.cardIconHeight)
            it.toBitmap(iconWidth, iconHeight)
        }?.let { bitmap -> BitmapDrawable(context.resources, bitmap) }

    private fun setUpNumberValidation() {
        editText.bind {
            // Spaces from grouping are stripped first, so "4111 11" becomes "411111" and reaches
            // the presenter as a six-digit prefix.
            val editedValue = it.replace("\\s".toRegex(), "")
            if (editedValue.length >= 6) {
                viewModel.onIinChanged(editedValue)
                model.onChangeText?.invoke(it)
            }
        }

    }

    private fun observeViewModel() {
        viewModel.getCardScreenStatus().subscribe {
            setUpEditText(it)
        }
    }

    /**
     * Without a brand no rule exists, so nothing is validated; otherwise the formatted text is
     * checked against the brand's regex.
     */
    private fun updateCardNumber(text: String) {
        currentCardModel?.let {
            validate(
                model,
                ValidationRule(
                    errorMessage = context.getString(R.string.card_error_number),
                    regex = it.validation
                ),
                CardNumberFormatter.format(text)
            )
        }
    }

    /**
     * A null brand takes the full reset path, including the CVV and callback notifications.
     */
    private fun setCardModel(cardModel: CardBrand?) {
        if (cardModel != null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, createCardIcon(cardModel.icon), null
            )
            maxLengths = cardModel.length
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLengths.first()))
        } else {
            resetCardNumber()
        }
    }

    /**
     * The CVV regex changes only when the brand supplies one, while card information is sent on
     * every emission, even with no brand.
     */
    private fun setUpEditText(cardScreenInput: CardFormState) {
        setUpView(cardScreenInput.selectedBrand)
        cardScreenInput.selectedBrand?.cvvValidation?.let { cvvRegex ->
            model.onChangeCvvRegex?.invoke(cvvRegex)
        }
        (model as? CardNumberEditTextModel)?.let {
            it.onChangeCardNumber?.invoke(
                CardInformation(
                    iin = cardScreenInput.iin,
                    type = cardScreenInput.typeCard,
                    brand = cardScreenInput.scheme,
                    issuerName = cardScreenInput.issuerName,
                    issuerCode = cardScreenInput.issuerCode
                )
            )
        }
    }

    /**
     * setCardModel runs before the assignment so the new icon and length cap are in place when the
     * setter validates; two nulls in a row still trigger a reset.
     */
    private fun setUpView(cardModel: CardBrand?) {
        if (currentCardModel == null || currentCardModel != cardModel) {
            setCardModel(cardModel)
            currentCardModel = cardModel
        }
    }

    override fun showError(errorMessage: String, trailingDecorator: BoxDecorator?, cornerRadius: CornerRadius) {
        // Reported text is cleared before the error is shown, so consumers never keep a number
        // that failed validation.
        model.onChangeText?.invoke(null)
        super.showError(errorMessage, trailingDecorator, cornerRadius)
    }
}
