/*
 * Builds in code a compound input: a spinner that picks a document type, next to a validated text
 * field with a floating label and an error line below. The init order matters: the layout is
 * configured and built first, attributes are read into the existing views, then initViews resets
 * to a hidden label, shown hint and NORMAL look before the listeners are attached.
 * ValidatedEditText reports each validation result through onAction, which toggles the error line
 * and repaints the spinner, row and edit text together. The visibility of that error line is the
 * error state that the validity checks read. setDocumentRules changes the validation regex
 * whenever a spinner item is picked.
 */
package com.valrenix.payments.features.payment.ui.views

import com.ridery.R

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import com.valrenix.payments.features.base.ui.views.ActionListener
import com.valrenix.payments.features.base.ui.views.FieldState
import com.valrenix.payments.features.base.ui.views.FieldState.ERROR
import com.valrenix.payments.features.base.ui.views.FieldState.FOCUS
import com.valrenix.payments.features.base.ui.views.FieldState.NORMAL
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.features.base.ui.views.SpinnerFieldItemView
import com.valrenix.payments.features.base.ui.views.ValidatedEditText
import com.valrenix.components.extensions.scrollTo
import app.payments.model.UserDocumentModel
class DocumentInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ActionListener {

    /**
     * Called after every text change, before the label and hint are updated.
     */
    var textHasChanged: (() -> Unit)? = null
    private var focusWatcherValue: ((Boolean) -> Unit)? = null
    private var scrollViewValue: NestedScrollView? = null
    private var hintText: CharSequence? = null
    private var labelVisible: Boolean = false
    private val floatingLabel = TextView(context)
    /**
     * Passes this view as the ActionListener, so validation results reach onAction.
     */
    val editText = ValidatedEditText(context, action = this)

    private val errorText = TextView(context)
    private val topRow = LinearLayout(context)
    private val inputRow = LinearLayout(context)
    private val editTextContainer = LinearLayout(context)
    private val spinnerField = SpinnerFieldItemView(context)

    /**
     * The getter always reads the spinner, so the backing field is only ever written, in the
     * setter.
     */
    var selectedItem: String? = null
        get() = spinnerField.selectedItem
        set(value) {
            spinnerField.selectedItem = value
            field = value
        }

    init {
        setupLayout()
        buildLayout()
        // This must run after buildLayout so the views exist, and before initViews so restoreHint
        // applies the hint from XML.
        attrs?.let(::readAttributes)
        initViews()
        setupListeners()
        addTextWatcher()
    }

    val hasFocus: Boolean
        get() = editText.hasFocus()

    /**
     * As with selectedItem, reads come from the spinner's optionsByCode and not from the backing
     * field.
     */
    internal var options: List<ListItem> = emptyList()
        get() = spinnerField.optionsByCode
        set(value) {
            field = value
            spinnerField.optionsByCode = value
        }

    private fun setupLayout() {
        orientation = VERTICAL

        topRow.orientation = HORIZONTAL
        topRow.gravity = Gravity.CENTER_VERTICAL
        inputRow.orientation = HORIZONTAL
        inputRow.gravity = Gravity.CENTER_VERTICAL
        editTextContainer.orientation = VERTICAL
        // This padding is only a start value. initViews replaces it through hideFloatingLabel, and
        // showFloatingLabel changes it again.
        inputRow.setPadding(
            0,
            context.resources.getDimension(R.dimen.input_padding).toInt(),
            0,
            context.resources.getDimension(R.dimen.input_padding).toInt()
        )
    }


    private fun setupListeners() {
        inputRow.setOnClickListener {
            editText.requestFocus()
        }

        // While the error line shows, a focus change reapplies ERROR, so the error look outlasts
        // both focusing and leaving the field.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (errorText.isVisible) {
                setErrorVisible(true)
            } else {
                setTextFieldState(if (hasFocus) FOCUS else NORMAL)
            }

            // A label and hint rule: the hint comes back only when the field is unfocused and
            // empty. In every other case the floating label shows and the hint is cleared.
            if (!hasFocus) {
                val text = editText.text
                if (text.isNullOrEmpty()) {
                    hideFloatingLabel()
                    restoreHint()
                } else {
                    showFloatingLabel()
                    clearHint()
                }
            } else {
                showFloatingLabel()
                clearHint()
            }
            // The external focus callback runs last, after this view has repainted itself.
            focusWatcherValue?.invoke(hasFocus)
        }
    }

    private fun buildLayout() {
        val labelParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        labelParams.leftMargin = context.resources.getDimension(R.dimen.input_padding).toInt()

        editTextContainer.addView(floatingLabel, labelParams)

        // These params are shared by the edit text, its container, the top row and the error text
        val fieldParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editTextContainer.addView(editText, fieldParams)

        // The row's editTextContainer fills the width left over by its weight of 1.
        inputRow.addView(
            editTextContainer,
            fieldParams.apply { weight = 1f }
        )

        topRow.addView(
            spinnerField,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        )
        topRow.addView(
            inputRow,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.7f
            )
        )

        // The top row and the error line stack vertically, because this view is set to VERTICAL in
        // setupLayout.
        this.addView(topRow, fieldParams)
        this.addView(errorText, fieldParams)
    }

    private fun addTextWatcher() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This applies the same label rule as the focus listener, so text set in code, for
            // example through setText or setRegex, also updates the label.
            override fun afterTextChanged(s: Editable?) {
                textHasChanged?.invoke()
                if (!editText.hasFocus()) {
                    if (editText.text.isNullOrEmpty()) {
                        hideFloatingLabel()
                        restoreHint()
                    } else {
                        showFloatingLabel()
                        clearHint()
                    }
                } else {
                    showFloatingLabel()
                    clearHint()
                }
            }
        })
    }

    private fun clearHint() {
        // The hint is cleared while the label shows, because showFloatingLabel may reuse hintText
        // as the label text and it would otherwise appear twice.
        editText.hint = ""
    }

    private fun hideFloatingLabel() {
        // With no label, the top and bottom padding are each hidden_label_padding plus
        // hidden_label_extra_padding, which keeps the row's height.
        inputRow.setPadding(
            0,
            context.resources.getDimension(R.dimen.hidden_label_padding).toInt() + context.resources.getDimension(
            R.dimen.hidden_label_extra_padding).toInt(),
            0,
            context.resources.getDimension(R.dimen.hidden_label_padding).toInt() + context.resources.getDimension(
                R.dimen.hidden_label_extra_padding).toInt()
        )
        floatingLabel.visibility = GONE
        // Resetting the flag lets showFloatingLabel run its animation again on the next
        // transition.
        labelVisible = false
    }

    private fun setErrorVisible(status: Boolean) {
        errorText.isVisible = status
        // When clearing an error, this uses hasFocus() of the whole compound view. That is true
        // when it or a child, such as the edit text, holds focus, so the field goes back to FOCUS
        // rather than NORMAL.
        setTextFieldState(if (status) ERROR else if (hasFocus()) FOCUS else NORMAL)
    }

    private fun setTextFieldState(fieldState: FieldState) {
        when (fieldState) {
            NORMAL -> {
                inputRow.setBackgroundResource(R.drawable.input_normal_background)
                spinnerField.applyFieldState(fieldState, R.drawable.spinner_normal_background)
                editText.setEditTextState(fieldState)
            }

            FOCUS -> {
                inputRow.setBackgroundResource(R.drawable.input_focus_background)
                spinnerField.applyFieldState(fieldState, R.drawable.spinner_focus_background)
                editText.setEditTextState(fieldState)
                // Only FOCUS scrolls, and only after setScrollView has given a scroll view.
                // Without one, nothing scrolls.
                scrollViewValue?.scrollTo(this)
            }

            ERROR -> {
                inputRow.setBackgroundResource(R.drawable.input_error_background)
                spinnerField.applyFieldState(fieldState, R.drawable.spinner_error_background)
                editText.setEditTextState(ERROR)
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DocumentInformationView
        ).apply {
            if (hasValue(R.styleable.DocumentInformationView_label)) {
                floatingLabel.text = getString(R.styleable.DocumentInformationView_label)
            }
            if (hasValue(R.styleable.DocumentInformationView_hint)) {
                hintText = getString(R.styleable.DocumentInformationView_hint)
            }
            if (hasValue(R.styleable.DocumentInformationView_spinnerLabel)) {
                spinnerField.setLabelText(getString(R.styleable.DocumentInformationView_spinnerLabel) ?: "")
            }

            if (hasValue(R.styleable.DocumentInformationView_inputType)) {
                // The raw int from the attribute is used as the input type unchanged, and 0 is the
                // fallback if it cannot be read.
                editText.inputType = getInt(R.styleable.DocumentInformationView_inputType, 0)
            }

            // A maxLength of 0, or a missing attribute, means no length filter is added.
            val maxLength = getInt(R.styleable.DocumentInformationView_maxLength, 0)
            if (maxLength != 0) editText.filters += InputFilter.LengthFilter(maxLength)
            if (hasValue(R.styleable.DocumentInformationView_errorText)) {
                errorText.text = getString(R.styleable.DocumentInformationView_errorText)
            }

            if (hasValue(R.styleable.DocumentInformationView_regex)) {
                editText.regexValidator = getString(R.styleable.DocumentInformationView_regex) ?: ""
            }
            // The typed array must be recycled after reading, which is why this runs only once
            // every attribute has been read.
            recycle()
        }
    }

    private fun initViews() {
        errorText.isVisible = false
        TextViewCompat.setTextAppearance(floatingLabel, R.style.label_text_appearance)
        initErrorView()
        // The view always starts with the label hidden and the hint shown, whatever text was set
        // before.
        this.hideFloatingLabel()
        this.restoreHint()
        setTextFieldState(NORMAL)
    }

    private fun initErrorView() {
        TextViewCompat.setTextAppearance(errorText, R.style.error_text_appearance)
        errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
        errorText.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.label_padding)
        errorText.gravity = Gravity.CENTER_VERTICAL
    }

    private fun restoreHint() {
        editText.hint = hintText
    }

    private fun showFloatingLabel() {
        if (!labelVisible) {
            // Without a label attribute, the hint text becomes the label, so the hint seems to
            // float up when the field is focused.
            if (floatingLabel.text.isNullOrEmpty()) floatingLabel.text = hintText
            labelVisible = true
            inputRow.setPadding(
                0,
                context.resources.getDimension(R.dimen.label_padding).toInt(),
                0,
                context.resources.getDimension(R.dimen.label_padding).toInt()
            )

            // Slides the label from one of its own heights below up to its final place, over 25
            // ms.
            val slide = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f
            ).apply {
                duration = 25
            }
            floatingLabel.startAnimation(slide)
            floatingLabel.isVisible = true
        }
    }

    /**
     * Each validation result from ValidatedEditText shows or hides the error line and repaints the
     * field state.
     */
    override fun onAction(status: Boolean) = setErrorVisible(status)

    fun getText(): String = editText.text.toString()

    internal fun setFocusWatcher(onFocusChange: ((Boolean) -> Unit)) {
        focusWatcherValue = onFocusChange
    }

    internal fun setScrollView(scrollView: NestedScrollView) {
        scrollViewValue = scrollView
    }

    internal fun getSelectedItemComplete(): ListItem? {
        return spinnerField.selectedItemByCode
    }

    /**
     * When visible, an error line that is already showing or empty text counts as invalid and
     * forces the error look. Otherwise the error is cleared. A view that is not VISIBLE always
     * passes and is not repainted.
     */
    fun getValidateRegexHasNotError(): Boolean {
        if (visibility == VISIBLE) {
            if (errorText.isVisible || getText().isEmpty()) {
                setErrorVisible(true)
                return false
            } else {
                setErrorVisible(status = false)
            }
        }
        return true
    }

    fun resetFieldState() {
        // Drops the focus look but keeps ERROR. Appearance is set before clearFocus, whose
        // listener then reapplies the same state.
        setTextFieldState(if (errorText.isVisible) ERROR else NORMAL)
        editText.clearFocus()
    }

    /**
     * Uses the same test as getValidateRegexHasNotError but changes nothing on screen.
     */
    fun isFieldValid(): Boolean = if (visibility == VISIBLE) !errorText.isVisible && getText().isNotEmpty() else true

    fun setMaxLength(maxLength: Int) {
        // Each call adds another filter instead of replacing one, so the smallest limit set so far
        // is the one that applies.
        editText.filters += InputFilter.LengthFilter(maxLength)
    }

    internal fun setRegex(regex: String) {
        editText.regexValidator = regex
        // Setting the current text again runs the text change handling with the new pattern in
        // place.
        editText.setText(editText.text.toString())
    }

    internal fun setText(text: String) {
        editText.setText(text)
    }

    fun setDocumentRules(documents: List<UserDocumentModel>, countryCode: String) {
        // Each call replaces the spinner's selection callback, capturing this list and country
        // code.
        spinnerField.onItemByCodeSelected = object : (ListItem?, Int?) -> Unit {
            override fun invoke(listItem: ListItem?, position: Int?) {
                // The first document whose code matches the picked item and whose country is
                // countryCode provides the regex. With no match, the current regex is kept.
                documents.find { it.code == listItem?.code && it.country == countryCode }?.apply {
                    editText.regexValidator = regex
                    editText.setText(editText.text)
                }
            }

        }
    }
}
