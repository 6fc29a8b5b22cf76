/*
 * A card number input that groups digits in fours, shows brand icons, and validates length,
 * accepted brand and the Luhn checksum. setUpView applies a CardBrand, which sets its icon, its
 * allowed lengths and a matching length filter; a null brand resets all of these.
 * setValidationRules stores the accepted brands that validateBrand checks.
 * setCardNumberInformationIsReady decides whether a failed check in isValid shows an error.
 * isValid and getValidateRegexHasNotError both drive showError, but they apply different rules.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import com.valrenix.payments.features.base.utils.SimpleTextWatcher
import com.valrenix.components.extensions.bind
import app.payment.ui.CardBrand
import app.payment.ui.CardFormState

class CardNumberEditText : BaseInputField {
    private var cardModel: CardBrand? = null
    private var allowedBrands: List<String>? = null
    private var selectedBrand: String? = null
    /**
     * Captured at construction from the layout's error text, and restored whenever the brand check
     * passes.
     */
    private val defaultErrorText = textViewError.text.toString()
    /**
     * The default of 23 characters is the formatted length of 19 digits: five groups plus four
     * spaces.
     */
    private var allowedLengths: List<Int> = listOf(23)
    private var cardInfoReady: Boolean = false
    private val cardNumberTextWatcher: CardNumberTextWatcher by lazy {
        CardNumberTextWatcher()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        editText.addTextChangedListener(cardNumberTextWatcher)
        // The last entry of allowedLengths is used as the maximum input length.
        addInputFilter(InputFilter.LengthFilter(allowedLengths.last()))
    }

    fun setOnDebounce(onDebounce: (String) -> Unit) {
        editText.bind {
            // Whitespace is removed, so the callback receives the number without group spaces.
            onDebounce(it.replace(Regex("\\s"), ""))
        }
    }

    private inner class CardNumberTextWatcher : SimpleTextWatcher() {
        private var lastText = ""
        override fun afterTextChanged(editable: Editable) {
            // With no brand set, any non-empty text removes previously added icons.
            if (cardModel == null && editable.toString().isNotEmpty()) {
                clearIcons()
            }
            if (editable.toString() != lastText) {
                // For example, "4111111111111111" becomes "4111 1111 1111 1111". The resulting
                // setText re-enters this watcher and stops at the lastText check.
                val formatted = editable.toString().replace(" ", "").chunked(4).joinToString(" ")
                lastText = formatted
                setText(formatted)
                textHasChanged?.invoke(editable.length)

                if (!editText.hasFocus() && (editText.text == null || editText.text!!.isEmpty())) {
                    hideHint()
                    showHint()
                } else {
                    showHintAnimated()
                    clearHint()
                }
            }
        }
    }

    internal fun setCardNumberInformationIsReady(isReady: Boolean) {
        cardInfoReady = isReady
        // isValid is called only to refresh the error display; its result is discarded.
        isValid()
    }

    private fun addCardIcons(icons: List<Int>, width: Int?, height: Int?) {
        clearIcons()
        icons.forEach { icon ->
            val imageView = AppCompatImageView(context)
            val layoutParams =
                LinearLayout.LayoutParams(
                    width ?: context.resources.getDimensionPixelSize(R.dimen.card_icon_width),
                    height ?: context.resources.getDimensionPixelSize(R.dimen.card_icon_height)
                ).apply {
                    rightMargin = context.resources.getDimensionPixelSize(if (icons.last() == icon) R.dimen.card_icon_last_margin_end else R.dimen.card_icon_margin_end).toInt()
                }
            imageView.setImageResource(icon)
            backgroundContainer.addView(imageView, layoutParams)
        }
    }

    fun setUpView(cardModel: CardBrand?) {
        // The brand is reapplied only when none is stored or it differs from the current one. A
        // repeated null therefore resets the field every time.
        if (this.cardModel == null || this.cardModel != cardModel) {
            setCardModel(cardModel)
            this.cardModel = cardModel
        }
    }

    fun setWatcher(watcher: SimpleTextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    private fun setCardModel(model: CardBrand?) {
        if (model != null) {
            if (model.icon != 0) {
                val logo = listOf(model.icon)
                // Non-default brands pass explicit sizes. The default brand passes null, so
                // addCardIcons falls back to its standard icon dimensions.
                val width = if (model != CardBrands.defaultBrand) context.resources.getDimensionPixelSize(R.dimen.card_brand_icon_width) else null
                val height = if (model != CardBrands.defaultBrand) context.resources.getDimensionPixelSize(R.dimen.card_icon_width) else null
                addCardIcons(icons = logo, width = width, height = height)
            }
            allowedLengths = model.length
            addInputFilter(InputFilter.LengthFilter(allowedLengths.last()))
        }
        else {
            resetCardModel()
        }
    }

    private fun resetCardModel() {
        allowedLengths = listOf(23)
        addInputFilter(InputFilter.LengthFilter(allowedLengths.last()))
        selectedBrand = null
        allowedBrands = null
        clearIcons()
    }

    fun setValidationRules(brandsAllowed: List<String>?, cardState: CardFormState?) {
        // Rules are stored only when both the list and the scheme are non-null. Otherwise the
        // earlier rules are kept.
        val brand = cardState?.scheme
        if(brandsAllowed != null && brand != null) {
            allowedBrands = brandsAllowed
            selectedBrand = brand
        }
    }

    private fun validateBrand(): Boolean {
        // With no rules stored, every brand passes.
        return if (allowedBrands == null || allowedBrands!!.contains(selectedBrand)) {
            textViewError.text = defaultErrorText
            true
        } else {
            textViewError.text = context.getString(R.string.card_brand_not_allowed)
            false
        }
    }

    private fun isLengthValid(clearNumber: String): Boolean {
        return when {
            // With two or more lengths, the first two form an inclusive range, so [16, 19] accepts
            // lengths 16 to 19. With one length, only an exact match passes.
            allowedLengths.size > 1 -> allowedLengths.first() <= clearNumber.length && clearNumber.length <= allowedLengths[1]
            clearNumber.length != allowedLengths.first() -> false
            else -> true
        }
    }

    private fun isNumberValid(): Boolean {
        // With no brand, one to six characters are rejected before the Luhn check runs.
        if (cardModel == null && editText.text.toString().length in 1..6) {
            return false
        }
        return if (cardModel != null && !isLengthValid(editText.text.toString())) {
            false
        } else {
            isLuhnValid(CardNumberFormatter.unformat(getText()))
        }
    }

    override fun isValid(): Boolean {
        // The brand check runs first and sets the error text, so a disallowed brand shows its own
        // message. On failure with non-empty text, the error is shown only once card information
        // is ready; empty text leaves the error state untouched.
        return if (getText().isNotEmpty() && validateBrand() && isNumberValid() && isLuhnValid(CardNumberFormatter.unformat(getText()))) {
            showError(false)
            true
        } else {
            if (getText().isNotEmpty()) {
                showError(cardInfoReady)
            }
            false
        }
    }

    override fun getValidateRegexHasNotError(): Boolean {
        return if (getText().isNotEmpty() && isNumberValid() && isLuhnValid(CardNumberFormatter.unformat(getText()))) {
            showError(false)
            true
        } else {
            // Unlike isValid, this skips the brand check, and empty text always shows the error.
            if (getText().isEmpty() || cardInfoReady) {
                showError(true)
            } else {
                showError(false)
            }
            false
        }
    }

    fun clearIcons() {
        // Keeps the container's first child and removes every icon added after it.
        val countIcons = backgroundContainer.children.count()
        if (countIcons > 0) {
            backgroundContainer.removeViews(1, countIcons - 1)
        }
    }
}
