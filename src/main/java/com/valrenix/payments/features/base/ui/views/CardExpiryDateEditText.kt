/*
 * An input field for a card expiry date typed as MM/YY. Its internal watcher reinserts a slash
 * after every two digits, with input capped at five characters. It then checks the month and year
 * against today's date and updates the error and hint display. The month and year checks write
 * their own messages into textViewError, and validateExpiryDate turns their combined result into
 * showError. Callers can attach extra text watchers and a listener for state changes.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import java.text.SimpleDateFormat
import java.util.Calendar
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import com.valrenix.payments.features.base.utils.SimpleTextWatcher

class CardExpiryDateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseInputField(context, attrs) {
    private var stateListener: ((FieldState) -> Unit)? = null
    private val cardExpirationDateTextWatcher: ExpiryDateTextWatcher by lazy {
        ExpiryDateTextWatcher(context)
    }

    init {
        editText.addTextChangedListener(cardExpirationDateTextWatcher)
        // Five characters is exactly the length of "MM/YY".
        addInputFilter(InputFilter.LengthFilter(5))
    }

    /**
     * Sets a listener that is notified whenever the field state changes.
     */
    fun setStateWatcher(callback: (FieldState) -> Unit) {
        stateListener = callback
    }

    override fun setTextFieldState(state: FieldState) {
        currentState = state
        stateListener?.invoke(state)
    }

    fun setWatcher(watcher: SimpleTextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /**
     * lastText stops the watcher from formatting its own output again. When setText re-triggers
     * afterTextChanged, the text equals lastText and nothing is redone.
     */
    private inner class ExpiryDateTextWatcher(private val context: Context) : SimpleTextWatcher() {
        private var lastText = ""
        override fun afterTextChanged(editable: Editable) {
            // Clearing the field loads the required-date message. Whether it is shown depends on
            // the validation that runs next.
            if (editable.toString().isEmpty()) {
                textViewError.text = context.getString(R.string.expiry_date_required)
            }
            if (editable.toString() != lastText) {
                // Slashes are stripped and then re-chunked. For example, typing "123" gives chunks
                // "12" and "3", so the text becomes "12/3".
                val formatted = editable.toString().replace("/", "").chunked(2).joinToString("/")
                lastText = formatted
                setText(formatted)
                validateExpiryDate()
                textHasChanged?.invoke(editable.length)

                // An unfocused, empty field shows the static hint. Otherwise the hint is animated
                // aside and cleared.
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

    fun getErrorText(): String {
        return textViewError.text.toString()
    }

    /**
     * Requires at least "MM/" (three characters) before it reads the month. By default it accepts
     * months 1 to 12. With the flag, used when the expiry year is the current year, the month must
     * not be earlier than the current month. In June, for example, "05" fails and "06" passes.
     */
    private fun isMonthValid(currentDate: Calendar, checkAgainstCurrentMonth: Boolean = false) : Boolean {
        return if (editText.length() >= 3) {
            val expirationMonth = editText.text.toString().take(2)
            val expirationMonthNumb = CardNumberFormatter.toNumber(expirationMonth)

            val currentMonth = SimpleDateFormat("MM").format(currentDate.time)
            val currentMonthNumb = CardNumberFormatter.toNumber(currentMonth)

            val isValidMonth = if (checkAgainstCurrentMonth) {
                expirationMonthNumb >= currentMonthNumb
            } else {
                expirationMonthNumb > 0 && expirationMonthNumb <= 12
            }

            if (!isValidMonth) {
                updateErrorText(monthIsValid = false, yearIsValid = true)
            }
            isValidMonth
        } else {
            false
        }
    }

    private fun isYearValid(currentDate: Calendar) : Boolean {
        // The year is read only when all five characters are present. substring(3..4) takes the
        // two digits after the slash, which are compared with the current two-digit year.
        return if (editText.length() == 5) {
            val expirationYear = editText.text.toString().substring(3..4)
            val expirationYearNumb = CardNumberFormatter.toNumber(expirationYear)

            val currentYear = SimpleDateFormat("yy").format(currentDate.time)
            val currentYearNumb = CardNumberFormatter.toNumber(currentYear)

            // Expiry years up to 20 years ahead of the current one are accepted.
            when {
                expirationYearNumb == currentYearNumb -> isMonthValid(currentDate, checkAgainstCurrentMonth = true)
                expirationYearNumb > currentYearNumb && expirationYearNumb <= currentYearNumb + 20 -> true
                else -> {
                    updateErrorText(monthIsValid = true, yearIsValid = false)
                    false
                }
            }
        } else {
            false
        }
    }

    /**
     * If both flags are false, the month message takes precedence.
     */
    private fun updateErrorText(monthIsValid: Boolean, yearIsValid: Boolean) {
        when {
            !monthIsValid -> textViewError.text = context.getString(R.string.expiry_month_invalid)
            !yearIsValid -> textViewError.text = context.getString(R.string.expiry_year_invalid)
        }
    }

    fun validateExpiryDate() {
        val currentDate = Calendar.getInstance()
        // The && short-circuits, so a bad month skips the year check and only the month message is
        // written.
        showError(if (!(isMonthValid(currentDate) && isYearValid(currentDate))) true else false)
    }


}
