/*
 * A vertical input widget: a floating label and a ValidatedEditText stacked in a padded, clickable
 * background row, with an error line beneath it. The init block builds the views, reads XML
 * attributes, then applies defaults and listeners, so attribute values such as hint are in place
 * before initViews and setupListeners use them. Focus changes drive currentState through
 * setTextFieldState, which swaps the background drawable and passes the state on to the edit text.
 * ERROR persists across focus changes until showError(false) clears it. The edit text gets this
 * view as its ActionListener, so its callbacks reach showError through onAction.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.valrenix.payments.features.base.ui.views.FieldState.ERROR
import com.valrenix.payments.features.base.ui.views.FieldState.FOCUS
import com.valrenix.payments.features.base.ui.views.FieldState.NORMAL
abstract class BaseInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ActionListener {

    private val errorView: TextView
    private val hintView: TextView
    private val contentContainer: LinearLayout
    val backgroundContainer: LinearLayout
    private var hint: CharSequence? = null
    val editText: ValidatedEditText

    private var focusWatcher: ((Boolean) -> Unit)? = null

    /**
     * When false, showError still changes the state and background but leaves the error text's
     * visibility as it was.
     */
    private var errorMessageVisible: Boolean = true

    /**
     * Optional pattern used by getValidateRegexHasNotError; null skips the pattern check.
     */
    private var regex: String? = null

    /**
     * Stops showHintAnimated from replaying the slide-in until hideHint resets this flag.
     */
    private var hintShown = false

    var textHasChanged: ((Int) -> Unit)? = null

    protected var currentState: FieldState = FieldState.NORMAL

    init {
        orientation = VERTICAL
        hintView = TextView(context)
        errorView = TextView(context)
        backgroundContainer = LinearLayout(context)
        backgroundContainer.orientation = HORIZONTAL
        backgroundContainer.gravity = Gravity.CENTER_VERTICAL

        contentContainer = LinearLayout(context)
        contentContainer.orientation = VERTICAL

        editText = ValidatedEditText(context, null, this)

        backgroundContainer.setPadding(0, context.resources.getDimension(R.dimen.fieldPadding).toInt(),
            0, context.resources.getDimension(R.dimen.fieldPadding).toInt())
        // A tap anywhere on the padded row focuses the edit text, which then fires the focus
        // listener in setupListeners.
        backgroundContainer.setOnClickListener {
            editText.requestFocus()
        }

        buildLayout()

        // Must run before initViews, whose showHint call copies the hint attribute into the edit
        // text.
        if (attrs != null) {
            readAttributes(attrs)
        }
        initViews()
        setupListeners()
    }

    override fun onAction(show: Boolean) {
        this.showError(show)
    }

    // Replaces an existing length filter when a new one is added
    protected fun addInputFilter(filter: InputFilter) {
        // Example: with [LengthFilter(16), X], adding LengthFilter(19) gives [X,
        // LengthFilter(19)]. A filter of any other kind is simply appended, even if an equal one
        // is already there.
        val existingFilters = editText.filters.toMutableList()
        if (existingFilters.isNotEmpty()) {
            if (filter is InputFilter.LengthFilter) {
                existingFilters.removeAll { it is InputFilter.LengthFilter }
            }
            existingFilters.add(filter)
        } else {
            existingFilters.add(filter)
        }
        editText.filters = existingFilters.toTypedArray()
    }

    private fun buildLayout() {
        var layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Only the floating label is inset by fieldPadding; the edit text gets a fresh params
        // object with no margin.
        layoutParams.leftMargin = context.resources.getDimension(R.dimen.fieldPadding).toInt()

        contentContainer.addView(hintView, layoutParams)

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        contentContainer.addView(editText, layoutParams)

        // The edit text, content column, background row and error view all share this one params
        // instance. Weight 1 lets the column take the row's spare width.
        layoutParams.weight = 1f

        backgroundContainer.addView(contentContainer, layoutParams)

        addView(backgroundContainer, layoutParams)
        addView(errorView, layoutParams)
    }

    fun clearErrorIfNeeded() {
        // Only acts in ERROR; showError(false) then falls back to FOCUS or NORMAL, depending on
        // focus.
        if (currentState == FieldState.ERROR) {
            showError(false)
        }
    }

    protected val textViewError: TextView
        get() = errorView

    fun clearHint() {
        // Blanks only the edit text's inline hint; the floating label is a separate view.
        editText.hint = ""
    }

    fun hideHint() {
        // Restores the normal padding, undoing the larger fieldPaddingWithLabel that
        // showHintAnimated applies.
        backgroundContainer.setPadding(0, context.resources.getDimension(R.dimen.fieldPadding).toInt(),
            0, context.resources.getDimension(R.dimen.fieldPadding).toInt())
        hintView.visibility = GONE
        hintShown = false
    }

    open fun isValid(): Boolean {
        // A field that is not VISIBLE always passes. A visible one must be non-empty and not in
        // ERROR. The regex is not consulted here.
        return visibility != VISIBLE || (currentState != FieldState.ERROR && getText().isNotEmpty())
    }

    protected fun showError(show: Boolean) {
        if (errorMessageVisible) {
            errorView.visibility = if (show) VISIBLE else GONE
        }
        // hasFocus() here is View's method on this layout, true when it or any descendant holds
        // focus, not the hasFocus property below.
        setTextFieldState(if (show) ERROR else if (hasFocus()) FOCUS else NORMAL)
    }

    fun showHint() {
        editText.hint = hint
    }

    // Slides the floating label in from below
    fun showHintAnimated() {
        if (!hintShown) {
            // The hint is used as the label text only when the hintText attribute left the label
            // empty.
            if (hintView.text.isNullOrEmpty()) hintView.text = hint

            backgroundContainer.setPadding(0, context.resources.getDimension(R.dimen.fieldPaddingWithLabel).toInt(),
                0, context.resources.getDimension(R.dimen.fieldPaddingWithLabel).toInt())

            // X stays fixed while Y moves from one full label height below to its resting place,
            // over 25 ms.
            val anim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )
            anim.duration = 25
            hintView.startAnimation(anim)
            hintView.visibility = VISIBLE
            hintShown = true
        }
    }

    internal fun setErrorMessageVisibility(visible: Boolean) {
        errorMessageVisible = visible
    }

    /**
     * Invoked at the end of each focus change, after the state and the label have been updated.
     */
    internal fun setFocusWatcher(onFocusChange: (Boolean) -> Unit) {
        focusWatcher = onFocusChange
    }

    fun setRegex(regex: String) {
        this.regex = regex
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    open fun setTextFieldState(state: FieldState) {
        // Stored before the when, so a state outside the three listed is still recorded but
        // changes neither the drawable nor the edit text.
        this.currentState = state
        val res = when (state) {
            NORMAL -> R.drawable.field_background
            ERROR -> R.drawable.field_background_error
            FOCUS -> R.drawable.field_background_focused
            else -> return
        }
        backgroundContainer.setBackgroundResource(res)
        applyEditTextState(state)
    }

    fun reset() {
        // Keeps ERROR but turns FOCUS into NORMAL, then drops focus.
        setTextFieldState(if (currentState == ERROR) ERROR else NORMAL)
        editText.clearFocus()
    }

    fun getText(): String {
        return editText.text.toString()
    }

    open fun getValidateRegexHasNotError(): Boolean {
        // Passes when not in ERROR, the text is non-empty, and the regex is null or matches the
        // whole text. Example: "[0-9]{3}" accepts "123" but rejects "1234". A failure sets ERROR,
        // so later calls keep failing until the error is cleared.
        return if (currentState != ERROR && getText().isNotEmpty() &&
            regex?.let { Regex(it).matches(getText()) } != false) {
            showError(false)
            true
        } else {
            showError(true)
            false
        }
    }

    private fun applyEditTextState(state: FieldState) {
        editText.setEditTextState(state)
    }

    /**
     * Reflects only the edit text's focus, unlike View.hasFocus() on this layout.
     */
    val hasFocus: Boolean
        get() = editText.hasFocus()

    private fun initViews() {
        errorView.visibility = GONE
        TextViewCompat.setTextAppearance(hintView, R.style.labelTextAppearance)

        setupErrorView()

        // Starts with the label hidden, normal padding and the inline hint shown.
        hideHint()
        showHint()

        setTextFieldState(NORMAL)
    }

    private fun setupErrorView() {
        TextViewCompat.setTextAppearance(errorView, R.style.errorTextAppearance)

        errorView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_error, 0, 0, 0
        )

        errorView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.errorIconPadding)
        errorView.gravity = Gravity.CENTER_VERTICAL
    }

    private fun setupListeners() {
        editText.setSelectionChangedListener {
            // Any selection change moves the cursor back to the end of the text.
            editText.setSelection(editText.length())
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (currentState == ERROR) {
                showError(true)
            } else {
                setTextFieldState(if (hasFocus) FOCUS else NORMAL)
            }
            // Focused, or unfocused with text: the label shows and the inline hint is blanked.
            // Unfocused and empty: the label hides and the inline hint returns.
            if (hasFocus) {
                showHintAnimated()
                clearHint()
            } else {
                val text: Editable? = editText.text
                if (text == null || text.isEmpty()) {
                    hideHint()
                    showHint()
                } else {
                    showHintAnimated()
                    clearHint()
                }
            }
            focusWatcher?.invoke(hasFocus)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.CardEditText).run {
            // Each value is applied only if present. hintText sets the label, while hint sets the
            // inline hint and the label's fallback.
            if (hasValue(R.styleable.CardEditText_hintText)) {
                hintView.text = getString(R.styleable.CardEditText_hintText)
            }
            if (hasValue(R.styleable.CardEditText_hint)) {
                hint = getString(R.styleable.CardEditText_hint)
            }
            if (hasValue(R.styleable.CardEditText_android_inputType)) {
                editText.inputType = getInt(R.styleable.CardEditText_android_inputType, InputType.TYPE_NULL)
            }
            if (hasValue(R.styleable.CardEditText_error)) {
                errorView.text = getString(R.styleable.CardEditText_error)
            }
            if (hasValue(R.styleable.CardEditText_inputRegex)) {
                regex = getString(R.styleable.CardEditText_inputRegex)
            }
            // Releases the TypedArray, so every value must be read before this line.
            recycle()
        }
    }
}
