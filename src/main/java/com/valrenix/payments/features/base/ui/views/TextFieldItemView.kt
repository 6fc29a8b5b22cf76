/*
 * Builds a bordered input field out of a floating label, a ValidatedEditText and an error line,
 * and keeps them in one of three FieldState values. Regex results from the edit text come back
 * through onAction into updateErrorState, while focus changes and text changes each decide whether
 * the label shows or the hint sits inside the edit text. setTextFieldState is the one place that
 * stores the state, swaps the background drawable, recolors the edit text and notifies the state
 * watcher. Callers read validity through isInputValid or getValidateRegexHasNotError, and only the
 * latter also shows or hides the error line.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import com.valrenix.payments.features.base.utils.SimpleTextWatcher
import com.valrenix.components.extensions.scrollToView

/**
 * Text field item view with base validation implementation
 */
class TextFieldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ActionListener {
    private val floatingLabel: TextView = TextView(context)
    /**
     * Passing this as the action makes every regex check in the edit text's watcher call onAction
     * here, so the container's border follows the validation result.
     */
    private val editText: ValidatedEditText = ValidatedEditText(context, action = this)
    private val errorTextView: TextView = TextView(context)
    /**
     * Holds the background drawable for the current state; its vertical padding switches between
     * fieldPadding and fieldPaddingWithLabel as the label hides or shows.
     */
    val backgroundContainer: LinearLayout = LinearLayout(context)
    private val inputContainer: LinearLayout = LinearLayout(context)
    /**
     * Kept apart from editText.hint because clearHint blanks the edit text's hint while the label
     * is up; updateHint restores it from here, and showLabel uses it as label text when none was
     * set.
     */
    private var hint: CharSequence? = null
    /**
     * Only setTextFieldState writes this; it decides whether focus changes keep the error look and
     * whether validation reports a failure.
     */
    private var textFieldState = FieldState.NORMAL
    private var labelShown = false //by default the label is not show
    /**
     * When false, updateErrorState still changes the state and border but leaves the error text's
     * visibility as it was, which after setupInitialState is GONE.
     */
    private var errorMessageVisible = true

    private var focusWatcher: ((hasFocus: Boolean) -> Unit)? = null
    /**
     * Called from afterTextChanged on every edit, including text set in code, before the label and
     * hint are updated.
     */
    var textHasChanged: (() -> Unit)? = null
    private var stateWatcher: ((FieldState) -> Unit)? = null
    private var scrollView: NestedScrollView? = null

    internal val errorText: String
        get() = errorTextView.text.toString()
    /**
     * Returns the current value in the edit text
     */
    var text: String
        get() = editText.text.toString()
        /**
         * Setting text runs the edit text's filters and watchers, so it also revalidates against
         * the regex and updates the label.
         */
        internal set(value) = editText.setText(value)

    internal fun setErrorMessageVisibility(visible: Boolean) {
        errorMessageVisible = visible
    }

    internal fun setFocusWatcher(onFocusChange: (Boolean) -> Unit) {
        focusWatcher = onFocusChange
    }

    internal fun setStateWatcher(onStateChange: (FieldState) -> Unit) {
        stateWatcher = onStateChange
    }

    internal fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    /**
     * Set filter max length
     */
    fun setMaxLength(maxLength: Int) {
        // Each call appends another LengthFilter instead of replacing earlier ones, so with
        // several limits the smallest one caps the input.
        editText.filters += InputFilter.LengthFilter(maxLength)
    }

    /**
     * Set filter regex validation
     */
    fun setRegexFilter(regex: String) {
        // The regex describes characters to reject: each inserted character is tested on its own
        // and dropped if the pattern finds a match in it. With [0-9], typing or pasting a1b2
        // inserts ab; the returned builder replaces the inserted text.
        editText.filters += InputFilter { source, _, _, _, _, _ ->
            val builder = StringBuilder()
            source.forEach {
                val regexPattern = Regex(regex)
                if (!regexPattern.containsMatchIn(it.toString())) {
                    builder.append(it)
                }
            }
            builder
        }
    }

    /**
     * Returns true if the text field content match with the regex validation
     */
    fun getValidateRegexHasNotError(): Boolean {
        // Hidden fields always pass. For a visible field, empty text or an existing ERROR state
        // shows the error and returns false; otherwise the error is cleared and the state falls
        // back to FOCUS or NORMAL.
        if (visibility == VISIBLE) {
            if (textFieldState == FieldState.ERROR || text.isEmpty()) {
                updateErrorState(true)
                return false
            } else {
                updateErrorState(false)
            }
        }
        return true
    }

    /**
     * Remove error state if it contains an error
     */
    fun clearError() {
        // Fields not in ERROR are left alone, so the state watcher is not notified for them.
        if (textFieldState == FieldState.ERROR) {
            updateErrorState(false)
        }
    }

    /**
     * Remove current focus and normalize the UI state
     */
    fun dismissFocus() {
        // The state is set before clearFocus because, if the edit text had focus, clearing it runs
        // the focus listener, which keeps an ERROR state with its message and otherwise sets
        // NORMAL again.
        setTextFieldState(if (textFieldState != FieldState.ERROR) FieldState.NORMAL else FieldState.ERROR)
        editText.clearFocus()
    }

    /**
     * Sets the validation regex and re-applies it to the current text
     */
    internal fun setRegex(regex: String) {
        editText.apply {
            setRegexValidator(regex)
            //Force the edit text to apply the regex rules
            if (length() > 0) {
                // Setting the same text again fires afterTextChanged in ValidatedEditText, so the
                // new pattern is checked against the current value; an empty field is skipped and
                // keeps its state.
                setText(text.toString())
            }
        }
    }

    internal fun setWatcher(watcher: SimpleTextWatcher) {
        // Added next to the internal watchers; each registered watcher receives every change.
        editText.addTextChangedListener(watcher)
    }

    //region Private functions
    /**
     * Read every XML layout property and set it as its equivalence
     */
    private fun readAttributes(attr: AttributeSet) {
        // Each attribute is applied only when present, so missing ones keep their defaults; the
        // TypedArray is recycled after all reads, and no read may follow recycle.
        context.obtainStyledAttributes(attr, R.styleable.TextFieldItemView).apply {
            // Field Label
            if (this.hasValue(R.styleable.TextFieldItemView_label)) {
                // showLabel falls back to the hint only when no label text was set here.
                floatingLabel.text = getString(R.styleable.TextFieldItemView_label)
            }
            // Field Hint
            if (this.hasValue(R.styleable.TextFieldItemView_hint)) {
                hint = getString(R.styleable.TextFieldItemView_hint)
            }
            // Input type value
            if (this.hasValue(R.styleable.TextFieldItemView_inputType)) {
                editText.inputType = getInt(R.styleable.TextFieldItemView_inputType, 0)
            }
            // Lenght value
            if (this.hasValue(R.styleable.TextFieldItemView_maxLength)) {
                val length = getInt(R.styleable.TextFieldItemView_maxLength, 0)
                // A maxLength of 0 counts as unset and adds no filter.
                if (length != 0) {
                    editText.filters += InputFilter.LengthFilter(length)
                }
            }
            // Error message
            if (this.hasValue(R.styleable.TextFieldItemView_errorMessage)) {
                errorTextView.text = getString(R.styleable.TextFieldItemView_errorMessage)
            }
            // Regex filter value
            if (this.hasValue(R.styleable.TextFieldItemView_regex)) {
                // A missing string becomes an empty pattern, which ValidationWatcher treats as
                // blank and never validates.
                editText.setRegexValidator(getString(R.styleable.TextFieldItemView_regex) ?: "")
            }

            recycle()
        }
    }

    /**
     * Set the state of the layout, normal state, error state or focus state
     * Also updates the UI with a custom background reference to create the rounded corners
     */
    private fun setTextFieldState(state: FieldState) {
        // Each branch updates the stored state, the background drawable and the edit text color
        // together so the three stay in step.
        when(state) {
            FieldState.NORMAL -> {
                textFieldState = FieldState.NORMAL
                backgroundContainer.setBackgroundResource(R.drawable.field_background_normal)
                editText.setEditTextState(FieldState.NORMAL)
            }
            FieldState.FOCUS -> {
                textFieldState = FieldState.FOCUS
                backgroundContainer.setBackgroundResource(R.drawable.field_background_focused)
                editText.setEditTextState(FieldState.FOCUS)
            }
            FieldState.ERROR -> {
                textFieldState = FieldState.ERROR
                backgroundContainer.setBackgroundResource(R.drawable.field_background_error)
                editText.setEditTextState(FieldState.ERROR)
            }
        }
        // The watcher is notified on every call, even when the state did not change.
        stateWatcher?.invoke(state)
    }

    private fun updateErrorState(hasError: Boolean) {
        if (errorMessageVisible){
            errorTextView.visibility = if (hasError) View.VISIBLE else View.GONE
        }
        // Error wins over focus; without an error the field returns to FOCUS if this layout or a
        // child holds focus, since hasFocus on a ViewGroup also counts focused descendants, else
        // NORMAL.
        setTextFieldState(
            if (hasError) FieldState.ERROR
            else if (hasFocus()) FieldState.FOCUS
            else FieldState.NORMAL
        )
    }

    private fun updateHint() {
        editText.hint = hint
    }

    private fun clearHint() {
        editText.hint = ""
    }

    private fun showLabel() {
        // The labelShown guard keeps repeated text changes while focused from restarting the
        // animation or resetting padding.
        if (!labelShown) {
            // Once filled from the hint, the label text stays, so later hint values do not reach
            // it.
            if (floatingLabel.text.isNullOrEmpty()) floatingLabel.text = hint
            backgroundContainer.setPadding(
                0,
                resources.getDimension(R.dimen.fieldPaddingWithLabel).toInt(),
                0,
                resources.getDimension(R.dimen.fieldPaddingWithLabel).toInt()
            )
            // Starts the label one of its own heights below its place and slides it up to rest
            // over 25 ms.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )
            animation.duration = 25
            floatingLabel.startAnimation(animation)
            floatingLabel.visibility = View.VISIBLE
            labelShown = true
        }
    }

    private fun hideLabel() {
        // Unlike showLabel there is no guard, so padding and visibility are reset on every call.
        backgroundContainer.setPadding(
            0,
            resources.getDimension(R.dimen.fieldPadding).toInt(),
            0,
            resources.getDimension(R.dimen.fieldPadding).toInt()
        )
        floatingLabel.visibility = View.GONE
        labelShown = false
    }

    private fun buildLayout() {
        // Add the floating label
        var params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Indents the label by the same fieldPadding the edit text uses on its sides, so both
        // texts start at the same x.
        params.leftMargin = resources.getDimension(R.dimen.fieldPadding).toInt()
        inputContainer.addView(floatingLabel, params)

        // Add the edit text field
        params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // This same params object is passed to the later addView calls and the weight of 1 below
        // is written into it, so every view holding it, this edit text included, carries that
        // weight.
        inputContainer.addView(editText, params)

        // Add the wight property
        params.weight = 1f

        // Add the input container
        backgroundContainer.addView(inputContainer, params)

        // Add everything to the root view
        addView(backgroundContainer, params)
        // Added last so the error line sits below the bordered field in the vertical root.
        addView(errorTextView, params)
    }

    private fun styleErrorView() {
        errorTextView.apply {
            TextViewCompat.setTextAppearance(this, R.style.errorTextAppearance)
            this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
            this.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.errorIconPadding)
            this.gravity = Gravity.CENTER_VERTICAL
        }
    }

    private fun setupInitialState() {
        // For the moment the error message is hide by default
        errorTextView.visibility = View.GONE
        // Styles are applied before hideLabel and updateHint set the starting layout; updateHint
        // copies any hint read from XML, so this must run after readAttributes.
        TextViewCompat.setTextAppearance(floatingLabel, R.style.labelTextAppearance)
        styleErrorView()
        // Hide the label
        hideLabel()
        // We set the hint to the edit text by default
        updateHint()
        // By default the state is normal
        setTextFieldState(FieldState.NORMAL)
    }

    private fun setupTextWatcher() {
        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                textHasChanged?.invoke()
                // While focused the label always shows; unfocused, it shows only when text is
                // present. This mirrors the focus listener so text changes made in code also
                // update the label.
                if (!editText.hasFocus()) {
                    if (editText.text.isNullOrEmpty()) {
                        hideLabel()
                        updateHint()
                    } else {
                        showLabel()
                        clearHint()
                    }
                } else {
                    showLabel()
                    clearHint()
                }
            }
        })
        // Keeps spaces out of the start: inserted text equal to a single space at position 0 is
        // replaced by nothing, and text entered into an empty field loses all its spaces, so
        // pasting " 12 3" into an empty field gives "123". Later input passes unchanged.
        editText.filters += InputFilter { source, _, _, dest, dstart, _ ->
            when {
                (dstart == 0) && (source == " ") -> ""
                dest.isEmpty() -> source?.toString()?.replace(" ", "")
                else -> source
            }
        }
    }
    //endregion

    init {
        orientation = VERTICAL
        backgroundContainer.orientation = HORIZONTAL
        backgroundContainer.gravity = Gravity.CENTER_VERTICAL
        inputContainer.orientation = VERTICAL
        backgroundContainer.setPadding(
            0,
            resources.getDimension(R.dimen.fieldPadding).toInt(),
            0,
            resources.getDimension(R.dimen.fieldPadding).toInt()
        )
        // Request keyboard focus in case the user touches the rounded edge
        backgroundContainer.setOnClickListener {
            editText.requestFocus()
        }
        // The children must be in place before readAttributes writes their text and before
        // setupInitialState hides the label.
        buildLayout()

        attrs?.let { readAttributes(it) }
        setupInitialState()

        // An ERROR state survives focus changes: updateErrorState(true) re-shows the error and
        // keeps the error border on both gain and loss. Otherwise gaining focus sets FOCUS and
        // calls scrollToView on the scroll view from setScrollView, if any, and losing focus sets
        // NORMAL.
        editText.setOnFocusChangeListener { _, focused ->
            when {
                textFieldState == FieldState.ERROR -> updateErrorState(true)
                focused -> {
                    setTextFieldState(FieldState.FOCUS)
                    scrollView?.scrollToView(this)
                }
                else -> setTextFieldState(FieldState.NORMAL)
            }
            if (!focused) {
                if (editText.text.isNullOrEmpty()) {
                    hideLabel()
                    updateHint()
                } else {
                    showLabel()
                    clearHint()
                }
            } else {
                showLabel()
                clearHint()
            }
            // Called last, once state and label are settled.
            focusWatcher?.invoke(focused)
        }

        // Registered after ValidatedEditText added its own validation watcher in its constructor,
        // so on each change the regex result arrives before this watcher runs.
        setupTextWatcher()
    }

    override fun onAction(errorState: Boolean) {
        // Receives ValidatedEditText's regex result: true shows the error and ERROR state, false
        // returns to FOCUS or NORMAL.
        updateErrorState(errorState)
    }

    /**
     * Return true if the view is not visible, or if the text of the TextField has a value and the TextField was not in ERROR state
     */
    val isInputValid: Boolean
        get() = if (this.visibility == View.VISIBLE) textFieldState != FieldState.ERROR && text.isNotEmpty() else true
}
