/*
 * Extends AppCompatEditText with a regex check that runs after every text change and reports the
 * result both to its own text color and to an optional ActionListener. The superclass is built
 * from the context alone, so XML values take effect only through readAttributes. ValidationWatcher
 * reads regexValidator and firstInitialization on each change, so a pattern set later applies from
 * the next edit on.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat
import com.valrenix.components.extensions.EditTextStyles

/**
 * action is held by ValidationWatcher and receives true for a failed match and false otherwise.
 */
class ValidatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    action: ActionListener? = null
) : AppCompatEditText(context) {
    private var selectionListener: (() -> Unit)? = null
    var regexValidator: String? = null
    /**
     * Stays true until the text is non-empty once; while true, empty text counts as valid, so a
     * field that starts empty shows no error. After that, clearing the field is checked against
     * the pattern like any other value.
     */
    internal var firstInitialization = true

    /**
     * Created on first access, which is the addTextChangedListener call in init.
     */
    private val textWatcher by lazy { ValidationWatcher(this, action) }

    /**
     * Validates the input against the regex and reports the resulting error state
     */
    private class ValidationWatcher(private val editText: ValidatedEditText, private val action: ActionListener?): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not used
        }

        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                editText.firstInitialization = false
            }

            if (!editText.firstInitialization) {
                editText.regexValidator?.let {
                    if (!it.isBlank()) {
                        // The whole trimmed text must match, not just part of it: with [0-9]{4}, "
                        // 1234 " passes while "12" and "12345" fail. A null or blank pattern
                        // reports nothing.
                        if (Regex(it).matches(s.toString().trim())) {
                            editText.updateEditTextState(false)
                            action?.onAction(false)
                        } else {
                            editText.updateEditTextState(true)
                            action?.onAction(true)
                        }
                    }
                }
            }

            // Covers empty text before the first input, where validation was skipped above, and
            // reports no error.
            if (s.isEmpty() && editText.firstInitialization) {
                editText.updateEditTextState(false)
                action?.onAction(false)
            }
        }
    }

    /**
     * Apply the color to the Edit text according to the state of the view
     */
    private fun updateEditTextState(hasError: Boolean) {
        // Same priority as in TextFieldItemView: error first, then focus, then normal.
        setEditTextState(if (hasError) FieldState.ERROR else if (hasFocus()) FieldState.FOCUS else FieldState.NORMAL)
    }

    /**
     * Set the text color according to the state of the view
     */
    internal fun setEditTextState(state: FieldState) {
        // ERROR shares the default color with NORMAL, so the error look comes from the parent's
        // background and error text; any other state returns without changing the color.
        EditTextStyles.applyColor(this, context, when(state) {
            FieldState.NORMAL, FieldState.ERROR -> R.color.textDefault
            FieldState.FOCUS -> R.color.textFocused
            else -> return
        })
    }

    internal fun setRegexValidator(regex: String?) {
        regexValidator = regex
    }

    internal fun setSelectionChangedListener(listener: () -> Unit) {
        selectionListener = listener
    }

    /**
     * Set the custom text watcher to the edit text
     */
    internal fun setTextWatcher(watcher: TextWatcher) {
        addTextChangedListener(watcher)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The listener runs before the superclass handles the new selection; the safe call skips
        // it while none is set.
        selectionListener?.invoke()
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * Reads all XML attributes and map them to their propper class property
     */
    private fun readAttributes(attr: AttributeSet?) {
        attr?.let {
            context.obtainStyledAttributes(it, R.styleable.BaseEditText).apply {
                // Hint value
                if (this.hasValue(R.styleable.BaseEditText_hint)) {
                    hint = getString(R.styleable.BaseEditText_hint)
                }
                // Input type value
                if (this.hasValue(R.styleable.BaseEditText_inputType)) {
                    inputType = getInt(R.styleable.BaseEditText_inputType, 0)
                }
                // Regex filter value
                if (this.hasValue(R.styleable.BaseEditText_regex)) {
                    regexValidator = getString(R.styleable.BaseEditText_regex)
                }
                recycle()
            }
        }
    }

    private fun applyDefaultStyle() {
        // Set the text to show and ellipsize if gets to big
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END

        // Add default attributes
        TextViewCompat.setTextAppearance(this, R.style.inputTextAppearance)
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.fieldPadding),
            resources.getDimensionPixelOffset(R.dimen.editTextVerticalPadding),
            resources.getDimensionPixelOffset(R.dimen.fieldPadding),
            resources.getDimensionPixelOffset(R.dimen.editTextVerticalPadding)
        )
        // Removes the default edit text background, so any border has to come from the parent
        // view.
        setBackgroundResource(0)
        // By default the color is FieldState.NORMAL
        setEditTextState(FieldState.NORMAL)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyDefaultStyle()
        // Attributes are read after the default style so XML values win, and the watcher is added
        // last.
        readAttributes(attrs)
        addTextChangedListener(textWatcher)
    }
}
