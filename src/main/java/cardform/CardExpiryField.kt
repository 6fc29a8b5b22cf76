/*
 * Provides a card expiry input that formats typed digits as MM/YY, checks the date against today
 * and reports month and year through the model callbacks. The init block attaches
 * ExpiryTextWatcher, pins the cursor to the end, caps the text at five characters and wires focus
 * handling. Each edit passes through the watcher, which reformats the text, calls validateDate for
 * non-empty text and refreshes label, hint and background. validateDate feeds isValidMonth and
 * isValidYear into showErrors, which either shows one error or passes the two parts on.
 */
package cardform

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import androidx.lifecycle.Lifecycle
import com.valrenix.components.ui.editText.BaseEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import com.valrenix.payments.features.base.utils.SimpleTextWatcher
import com.ridery.R
import edittext.BaseEditText as EditTextComponentViewModel

abstract class CardExpiryField(
    context: Context,
    private val model: EditTextComponentViewModel,
    lifecycle: Lifecycle
) : BaseEditText(context, lifecycle, model) {
    /**
     * Called only when the watcher rewrites the text, not on the repeat edit that its own setText
     * causes.
     */
    var textHasChanged: (() -> Unit)? = null

    private val cardExpirationDateTextWatcher by lazy { ExpiryTextWatcher(this) }

    init {
        with(editText) {
            addTextChangedListener(cardExpirationDateTextWatcher)
        }

        // Any selection change moves the cursor back to the end, so digits are added or removed at
        // the tail and the pair grouping stays consistent.
        setOnSelectionChangedListener { editText.setSelection(editText.text?.length ?: 0) }
        addFilter(InputFilter.LengthFilter(5))

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) model.onFocusChange?.invoke()
            when {
                // A focused field, or one holding text, shows the label; only an unfocused empty
                // field falls back to the hint.
                editText.hasFocus() -> {
                    showLabel()
                    clearHint()
                }
                editText.text.isNullOrEmpty() -> {
                    hideLabel()
                    showHint()
                }
                else -> {
                    showLabel()
                    clearHint()
                }
            }
            model.decorator?.let { updateBackground(it, model.cornerRadius, hasFocus) }
        }

        editText.setOnClickListener { model.onFocusChange?.invoke() }
    }

    /**
     * Needs at least three characters, such as 12/3, before reading the first two as the month.
     * Without fromCurrentMonth it checks 1..12. With it, as used for the current year, the month
     * must not be earlier than today's: with today in month 06, an entry of 05 fails and 06
     * passes.
     */
    private fun isValidMonth(dateToday: Calendar, fromCurrentMonth: Boolean = false): Boolean {
        if (editText.length() < 3) return false

        val monthString = editText.text.toString().substring(0, 2)
        val monthInt = CardNumberFormatter.parseNumber(monthString)

        val monthTodayString = SimpleDateFormat("MM").format(dateToday.time)
        val monthToday = CardNumberFormatter.parseNumber(monthTodayString)

        return if (fromCurrentMonth) {
            monthInt >= monthToday
        } else {
            monthInt in 1..12
        }
    }

    private fun isValidYear(dateToday: Calendar): Boolean {
        // Only a complete MM/YY is judged; positions 3 and 4 hold the two-digit year, which is
        // compared with today's two-digit year.
        if (editText.length() != 5) return false

        val yearString = editText.text.toString().substring(3, 5)
        val yearInt = CardNumberFormatter.parseNumber(yearString)

        val yearTodayString = SimpleDateFormat("yy").format(dateToday.time)
        val yearToday = CardNumberFormatter.parseNumber(yearTodayString)

        // Expiry years are accepted up to 20 years ahead of the current one.
        return if (yearInt == yearToday) {
            isValidMonth(dateToday, true)
        } else {
            yearInt in (yearToday + 1)..(yearToday + 20)
        }
    }

    /**
     * Replaces an existing LengthFilter instead of adding a second one, and leaves any other
     * filters in place.
     */
    private fun addFilter(filter: InputFilter) {
        val filters = editText.filters.toMutableList()
        val existingIndex = filters.indexOfFirst { it is InputFilter.LengthFilter }
        if (existingIndex >= 0) {
            filters[existingIndex] = filter
        } else {
            filters.add(filter)
        }
        editText.filters = filters.toTypedArray()
    }

    class ExpiryTextWatcher(private val expiryField: CardExpiryField) : SimpleTextWatcher() {
        /**
         * The last text the watcher wrote; comparing against it stops the setText inside
         * afterTextChanged from reformatting again in a loop.
         */
        private var lastText: String = ""

        override fun afterTextChanged(text: Editable) {
            if (text.toString() != lastText) {
                // Keep only digits and put a slash between each pair of them.
                lastText = text.toString().replace("[^0-9]".toRegex(), "")
                    .chunked(2)
                    .joinToString("/")
                // For input 1225 this gives 12/25, and 123 gives 12/3; a slash typed after two
                // digits is dropped, because only digits are kept before regrouping.
                expiryField.editText.setText(lastText)
                expiryField.textHasChanged?.invoke()
            }

            if (text.isNotEmpty()) {
                // Validation runs on every non-empty edit, so partial input such as 1 already
                // shows the month error.
                expiryField.validateDate()
            }

            when {
                expiryField.editText.hasFocus() -> {
                    expiryField.showLabel()
                    expiryField.clearHint()
                }
                expiryField.editText.text.isNullOrEmpty() -> {
                    expiryField.hideLabel()
                    expiryField.showHint()
                }
                else -> {
                    expiryField.showLabel()
                    expiryField.clearHint()
                }
            }

            expiryField.model.decorator?.let {
                expiryField.updateBackground(it, expiryField.model.cornerRadius, expiryField.editText.hasFocus())
            }
        }
    }

    protected open fun showErrors(
        isMonthError: Boolean,
        isYearError: Boolean,
        errorMessageMonth: String,
        errorMessageYear: String,
    ) {
        // A month error takes precedence over a year error and sends null to the month callback;
        // only one message is shown at a time.
        if (isMonthError) {
            showError(errorMessageMonth, model.decorator, model.cornerRadius)
            model.onChangeMonth?.invoke(null)
            return
        }
        if (isYearError) {
            showError(errorMessageYear, model.decorator, model.cornerRadius)
            model.onChangeYear?.invoke(null)
            return
        }
        // Reached only when both checks pass, which guarantees five characters, so substring(3, 5)
        // is in range.
        errorComponent?.visibility = GONE
        setStyleBaseEditText(model)
        model.onChangeMonth?.invoke(editText.text.toString().substring(0, 2))
        model.onChangeYear?.invoke(editText.text.toString().substring(3, 5))
    }

    fun validateDate() {
        val dateToday = Calendar.getInstance()

        val isMonthError: Boolean = !isValidMonth(dateToday)
        val isYearError: Boolean = !isValidYear(dateToday)

        val errorMessageMonth = context.getString(R.string.card_form_invalid_month)
        val errorMessageYear = context.getString(R.string.card_form_invalid_year)

        showErrors(isMonthError, isYearError, errorMessageMonth, errorMessageYear)
    }
}
