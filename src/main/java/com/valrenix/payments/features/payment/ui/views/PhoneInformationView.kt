/*
 * A phone-number field that pairs a dial-code spinner with a digit-only edit text, a floating
 * label and an error line below. The init block builds and wires everything in a fixed order, and
 * from then on every text change runs through the watcher into validate. validate matches the dial
 * code joined to the typed digits against the current regex, then shows or hides the error line;
 * setErrorShown turns that into matching ERROR, FOCUS or NORMAL backgrounds on both the spinner
 * and the input. The focus listener and the watcher share labelShown and hint to decide whether
 * the label floats above or the hint sits inside the box.
 */
package com.valrenix.payments.features.payment.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat

import com.valrenix.payments.features.base.ui.views.ActionListener
import com.valrenix.payments.features.base.ui.views.FieldState
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.ValidatedEditText

import kotlin.text.Regex

/**
 * Implements ActionListener so that the edit text can show or hide this view's error line through
 * onAction.
 */
internal class PhoneInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ActionListener {

    private val labelView = TextView(context)
    /**
     * Receives this view as its action, so calls back into onAction reach setErrorShown.
     */
    internal val editText = ValidatedEditText(context, action = this)
    private val errorView = TextView(context)
    private val rowContainer = LinearLayout(context)
    private val inputContainer = LinearLayout(context)
    private val fieldContainer = LinearLayout(context)

    private val spinner = SpinnerFieldItemView(context)

    /**
     * Stays true until the first non-empty text arrives, and nothing shown resets it. While it is
     * true, validate does nothing, so a field that starts empty shows no error.
     */
    private var untouched = true
    /**
     * A null or blank value makes validate skip the match for non-empty text. It is set from
     * attributes, setRegex or the selected spinner option.
     */
    private var regex: String? = null
    /**
     * Guards expandLabel so its padding change and slide animation run once per collapse, not on
     * every keystroke.
     */
    private var labelShown = false
    private var hint: CharSequence? = null
    private var focusWatcher: ((Boolean) -> Unit)? = null
    /**
     * The selected option's code without "+", so "+1" becomes "1". validate puts it in front of
     * the typed number.
     */
    private var dialCode: String? = null
    private var scrollView: NestedScrollView? = null

    // Keeps only the digits of the typed text
    private object DigitFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Replaces every inserted chunk with its digits only, so pasting "+1 (555)" inserts
            // "1555". A null source inserts nothing.
            return source?.toString()?.replace(Regex("[^\\d]"), "") ?: ""
        }
    }

    var textHasChanged: (() -> Unit)? = null

    /**
     * The getter ignores the backing field and reads the spinner. It returns the code after "+",
     * so "+44" gives "44", and an empty or missing code gives null.
     */
    var selectedItem: String? = null
        get() {
            return spinner.selectedItemByCode?.code?.takeIf { it.isNotEmpty() }
                ?.substringAfter("+")
        }
        set(value) {
            spinner.selectedItem = value
            field = value
        }

    /**
     * Order matters: the views must exist before attributes write into them, and initViews needs
     * the hint read from attributes to show it.
     */
    init {
        configureLayout()
        buildViews()
        attrs?.let { readAttributes(it) }
        initViews()
        bindListeners()
        addTextWatcher()
    }

    val hasFocus: Boolean
        get() = editText.hasFocus()

    private fun configureLayout() {
        orientation = VERTICAL
        rowContainer.orientation = HORIZONTAL
        rowContainer.gravity = Gravity.CENTER_VERTICAL
        inputContainer.orientation = HORIZONTAL
        inputContainer.gravity = Gravity.CENTER_VERTICAL
        fieldContainer.orientation = VERTICAL
        inputContainer.setPadding(
            0,
            context.resources.getDimension(R.dimen.fieldInsetPadding).toInt(),
            0,
            context.resources.getDimension(R.dimen.fieldInsetPadding).toInt()
        )
    }

    private fun buildViews() {
        // The left margin insets only the label from the input edge.
        val insetLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = context.resources.getDimension(R.dimen.fieldInsetPadding).toInt()
        }
        fieldContainer.addView(labelView, insetLayoutParams)

        // One params instance is shared by the edit text and the views added below
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        fieldContainer.addView(editText, layoutParams)

        // apply changes the shared params object, so the edit text, row container and error view
        // also end up with weight 1f.
        inputContainer.addView(
            fieldContainer,
            layoutParams.apply { weight = 1f }
        )

        rowContainer.addView(
            spinner,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        )
        rowContainer.addView(
            inputContainer,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.7f
            )
        )
        addView(rowContainer, layoutParams)
        addView(errorView, layoutParams)
    }

    private fun bindListeners() {
        // Tapping the padded area around the text moves focus into the edit text.
        inputContainer.setOnClickListener {
            editText.requestFocus()
        }

        // While an error is visible, a focus change keeps the ERROR look rather than switching to
        // FOCUS or NORMAL.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (errorView.isVisible) {
                setErrorShown(true)
            } else {
                setTextFieldState(
                    if (hasFocus) FieldState.FOCUS else FieldState.NORMAL
                )
            }

            // The label floats whenever the field is focused or holds text. Only an empty,
            // unfocused field shows the hint inside instead.
            if (!hasFocus) {
                val value = editText.text
                if (value.isNullOrEmpty()) {
                    collapseLabel()
                    showHint()
                } else {
                    expandLabel()
                    hideHint()
                }
            } else {
                expandLabel()
                hideHint()
            }
            focusWatcher?.invoke(hasFocus)
        }

        // A null position is ignored. An option without a regex updates only dialCode, keeps the
        // old regex and does not revalidate until the next edit.
        spinner.onItemByCodeSelected = { _, position ->
            if (position != null) {
                dialCode = options[position].code.substringAfter("+")
                options[position].regex?.let { rgx ->
                    regex = rgx
                    // Setting the same text again fires afterTextChanged, so the current number is
                    // checked against the new regex and dial code.
                    editText.setText(editText.text)
                }
            }
        }
    }

    private fun addTextWatcher() {
        editText.regexValidator = null
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the programmatic setText calls from setRegex,
                // the spinner listener and the text setter.
                s?.let { validate(it.toString()) }
                if (!editText.hasFocus()) {
                    val value = editText.text
                    if (value.isNullOrEmpty()) {
                        collapseLabel()
                        showHint()
                    } else {
                        expandLabel()
                        hideHint()
                    }
                } else {
                    expandLabel()
                    hideHint()
                }
                textHasChanged?.invoke()
                // The digit filter and phone input type are only applied here, after the first
                // text change. The input type replaces any value read from attributes.
                editText.filters += DigitFilter
                editText.inputType = InputType.TYPE_CLASS_PHONE
            }
        })
    }

    /**
     * Each attribute is applied only when present. A maxLength of 0 adds no filter, and a regex
     * attribute that reads as null becomes "", which validate treats like no regex. The typed
     * array is recycled once everything has been read.
     */
    private fun readAttributes(attrs: AttributeSet) {
        context
            .obtainStyledAttributes(attrs, R.styleable.PhoneInformationView)
            .also { ta ->
                if (ta.hasValue(R.styleable.PhoneInformationView_label)) labelView.text =
                    ta.getString(R.styleable.PhoneInformationView_label)
                if (ta.hasValue(R.styleable.PhoneInformationView_hint)) hint =
                    ta.getString(R.styleable.PhoneInformationView_hint)
                if (ta.hasValue(R.styleable.PhoneInformationView_inputType)) editText.inputType =
                    ta.getInt(R.styleable.PhoneInformationView_inputType, InputType.TYPE_NULL)
                if (ta.hasValue(R.styleable.PhoneInformationView_maxLength)) {
                    val max = ta.getInt(R.styleable.PhoneInformationView_maxLength, 0)
                    if (max != 0) editText.filters += InputFilter.LengthFilter(max)
                }
                if (ta.hasValue(R.styleable.PhoneInformationView_errorText)) errorView.text =
                    ta.getString(R.styleable.PhoneInformationView_errorText)
                if (ta.hasValue(R.styleable.PhoneInformationView_regex)) regex =
                    ta.getString(R.styleable.PhoneInformationView_regex) ?: ""
                if (ta.hasValue(R.styleable.PhoneInformationView_spinnerLabel)) spinner.setLabelText(
                    ta.getString(R.styleable.PhoneInformationView_spinnerLabel) ?: ""
                )
                ta.recycle()
            }
    }

    /**
     * Start state: error hidden, label collapsed, hint shown and NORMAL backgrounds.
     */
    private fun initViews() {
        errorView.isVisible = false
        TextViewCompat.setTextAppearance(labelView, R.style.labelTextAppearance)
        setupErrorView()
        collapseLabel()
        showHint()
        setTextFieldState(FieldState.NORMAL)
    }

    private fun setupErrorView() {
        TextViewCompat.setTextAppearance(errorView, R.style.errorTextAppearance)
        errorView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.error_icon, 0, 0, 0
        )
        errorView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.compactPadding)
        errorView.gravity = Gravity.CENTER_VERTICAL
        errorView.isVisible = false
    }

    private fun showHint() {
        editText.hint = hint
    }

    private fun hideHint() {
        editText.hint = ""
    }

    private fun expandLabel() {
        if (!labelShown) {
            // With no label text of its own, the label borrows the hint, so the hint text appears
            // to move up when it leaves the box.
            if (labelView.text.isNullOrEmpty()) labelView.text = hint
            inputContainer.setPadding(
                0, context.resources.getDimension(R.dimen.compactPadding).toInt(), 0,
                context.resources.getDimension(R.dimen.compactPadding).toInt(),
            )
            // The label slides up from one of its own heights below into place over 25 ms.
            val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.toFloat()
            )
            translate.duration = 25
            labelView.startAnimation(translate)
            labelView.isVisible = true
            labelShown = true
        }
    }

    /**
     * Runs on every call, with no labelShown check. It restores the larger padding made of the two
     * collapsed dimensions.
     */
    private fun collapseLabel() {
        val padding = context.resources.getDimension(R.dimen.collapsedPaddingBase).toInt() +
                context.resources.getDimension(R.dimen.collapsedPaddingExtra).toInt()
        inputContainer.setPadding(
            0,
            padding,
            0,
            padding
        )
        labelView.isVisible = false
        labelShown = false
    }

    /**
     * Example: with dialCode "1" and value " 5551234", the string tested is "15551234", and
     * matches must cover all of it. Once untouched is false, clearing the field shows the error.
     */
    private fun validate(value: String) {
        if (value.isNotEmpty()) {
            untouched = false
        }
        if (untouched) return
        val hasNotError = if (value.isEmpty()) false else {
            val regex = regex
            // Returns without changing the error line, so any earlier error state stays as it was.
            if (regex == null || regex.isBlank()) return
            (Regex(regex) matches "${(dialCode ?: "").trim()}${value.trim()}")
        }
        setErrorShown(!hasNotError)
    }

    /**
     * Unlike isValid, this also updates the display. A visible field that is empty or already in
     * error gets the error shown, while a passing field has its error cleared. A view that is not
     * VISIBLE counts as valid and is left unchanged.
     */
    fun getValidateRegexHasNotError(): Boolean {
        if (visibility == VISIBLE) {
            if (errorView.isVisible || text.isEmpty()) {
                setErrorShown(true)
                return false
            }
            setErrorShown(false)
        }
        return true
    }

    /**
     * A check with no side effects: it relies on the error line that validate last left and on
     * whether any text is present.
     */
    fun isValid(): Boolean = if (visibility != VISIBLE) {
        true
    } else {
        !errorView.isVisible && text.isNotEmpty()
    }

    override fun onAction(shown: Boolean) {
        setErrorShown(shown)
    }

    /**
     * Writing the current text back runs the watcher, so the new regex applies at once.
     */
    internal fun setRegex(regex: String) {
        this.regex = regex
        editText.setText(editText.text.toString())
    }

    internal fun setFocusWatcher(onFocusChange: (Boolean) -> Unit) {
        this.focusWatcher = onFocusChange
    }

    /**
     * Any other state returns before reaching the edit text, leaving every background as it was.
     */
    private fun setTextFieldState(state: FieldState) {
        when (state) {
            FieldState.NORMAL -> {
                spinner.applyFieldState(FieldState.NORMAL, R.drawable.spinner_background_normal)
                inputContainer.setBackgroundResource(R.drawable.input_background_normal)
            }
            FieldState.FOCUS -> {
                spinner.applyFieldState(FieldState.FOCUS, R.drawable.spinner_background_focus)
                inputContainer.setBackgroundResource(R.drawable.input_background_focus)
            }
            FieldState.ERROR -> {
                spinner.applyFieldState(FieldState.ERROR, R.drawable.spinner_background_error)
                inputContainer.setBackgroundResource(R.drawable.input_background_error)
            }
            else -> return
        }
        editText.setEditTextState(state)
    }

    /**
     * The getter reads the spinner's list, so the spinner listener's options[position] always
     * indexes what the spinner holds.
     */
    internal var options: List<ListItem> = emptyList()
        get() = spinner.optionsByCode
        set(options) {
            field = options
            spinner.optionsByCode = options
        }

    /**
     * hasFocus() here is the View method, which is true when this layout or a child such as the
     * edit text holds focus.
     */
    private fun setErrorShown(shown: Boolean) {
        errorView.isVisible = shown
        setTextFieldState(
            if (shown) FieldState.ERROR else if (hasFocus()) FieldState.FOCUS else FieldState.NORMAL
        )
    }

    internal fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    /**
     * The setter goes through setText, so assigning text triggers validation and the label logic.
     */
    var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }

    internal fun setText(text: String) {
        editText.setText(text)
    }

    /**
     * Adds another LengthFilter beside any from attributes. Every filter applies in turn, so the
     * smallest limit wins.
     */
    fun setMaxLength(maxLength: Int) {
        editText.filters += InputFilter.LengthFilter(maxLength)
    }
}
