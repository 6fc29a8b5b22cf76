/*
 * Stacks an expiry-date field above a verification-code field, both inflated from a layout, and
 * draws them as one bordered block. Each field's state watcher reports NORMAL, FOCUS or ERROR. The
 * view then repaints that field's container, shows or hides an error text placed outside the
 * field, and recolours one separator shared by both fields. The last state of each field is kept
 * so the separator can stay in the error colour while either field is in error.
 * setVerificationCodeVisible turns the block into a single expiry field by swapping the expiry
 * background set and repainting it.
 */
package com.valrenix.payments.features.payment.ui.views

import com.ridery.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valrenix.payments.features.base.ui.views.CardExpiryDateEditText
import com.valrenix.payments.features.base.ui.views.FieldState
import com.valrenix.payments.features.base.ui.views.FieldState.ERROR
import com.valrenix.payments.features.base.ui.views.FieldState.FOCUS
import com.valrenix.payments.features.base.ui.views.FieldState.NORMAL
import com.valrenix.payments.features.base.ui.views.TextFieldItemView
class CardDataStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val container = LayoutInflater.from(context)
        .inflate(R.layout.card_data_stack_view, this, true)

    private val firstEditTextContainer = container.findViewById<LinearLayout>(R.id.layout_first_field)
    private val secondEditTextContainer = container.findViewById<LinearLayout>(R.id.layout_second_field)
    private val separatorView = container.findViewById<View>(R.id.view_separator)
    val textFieldExpirationDate: CardExpiryDateEditText = container.findViewById(R.id.textField_expiration_date)
    val textFieldVerificationCode: TextFieldItemView = container.findViewById(R.id.textField_verification_code)
    private val textViewExpirationDateError = container.findViewById<TextView>(R.id.textView_expiration_date_error)
    private val textViewVerificationCodeError = container.findViewById<TextView>(R.id.textView_verification_code_error)

    /**
     * The separator colours are read once, when the view is built.
     */
    private val errorColor = ContextCompat.getColor(context, R.color.separator_error)
    private val focusColor = ContextCompat.getColor(context, R.color.separator_focus)
    private val normalColor = ContextCompat.getColor(context, R.color.separator_normal)

    /**
     * These hold the last state each watcher reported. applySeparatorColor reads them in the
     * NORMAL case, and setVerificationCodeVisible reads them to repaint.
     */
    private var expirationDateState = NORMAL
    private var verificationCodeState = NORMAL
    /**
     * These three are vars because setVerificationCodeVisible switches them between the
     * first_field_* set and the single_field_* set. updateContainerState reads them whenever
     * isExpirationDate is true.
     */
    private var expirationNormalBackground = R.drawable.first_field_normal_background
    private var expirationErrorBackground = R.drawable.first_field_error_background
    private var expirationFocusBackground = R.drawable.first_field_focus_background

    init {
        // The code's error text is copied only once, here. The expiry error text is instead read
        // again on every state change.
        textViewVerificationCodeError.text = textFieldVerificationCode.errorText
        textFieldVerificationCode.backgroundContainer.setBackgroundResource(R.drawable.field_background)
        // The fields' own error messages stay hidden, and errors show in this view's TextViews
        // below the block instead.
        textFieldVerificationCode.setErrorMessageVisibility(false)
        textFieldExpirationDate.setErrorMessageVisibility(false)

        textFieldExpirationDate.setStateWatcher { state ->
            expirationDateState = state
            applyExpirationDateState(
                textField = textFieldExpirationDate,
                newFieldState = state,
                textViewError = textViewExpirationDateError,
                editTextContainer = firstEditTextContainer,
                isExpirationDate = true
            )
        }

        textFieldVerificationCode.setStateWatcher { state ->
            verificationCodeState = state
            applyVerificationCodeState(
                textField = textFieldVerificationCode,
                newFieldState = state,
                textViewError = textViewVerificationCodeError,
                editTextContainer = secondEditTextContainer,
                isExpirationDate = false
            )
        }
    }

    private fun applyExpirationDateState(
        textField: CardExpiryDateEditText,
        newFieldState: FieldState,
        textViewError: TextView,
        editTextContainer: LinearLayout,
        isExpirationDate: Boolean
    ) {
        // The inner field keeps a plain background, and the shaped border is drawn by the
        // surrounding container.
        textField.backgroundContainer.setBackgroundResource(R.drawable.field_background)
        // Only the expiry path passes the state to the inner edit text and refreshes the error
        // string. The code path leaves both alone.
        textField.editText.setEditTextState(newFieldState)
        textViewError.text = textField.getErrorText()
        updateContainerState(editTextContainer, newFieldState, isExpirationDate, textViewError)
        applySeparatorColor(separatorView, newFieldState)
    }

    private fun applyVerificationCodeState(
        textField: TextFieldItemView,
        newFieldState: FieldState,
        textViewError: TextView,
        editTextContainer: LinearLayout,
        isExpirationDate: Boolean
    ) {
        textField.backgroundContainer.setBackgroundResource(R.drawable.field_background)
        updateContainerState(editTextContainer, newFieldState, isExpirationDate, textViewError)
        applySeparatorColor(separatorView, newFieldState)
    }

    private fun updateContainerState(
        editTextContainer: LinearLayout,
        newFieldState: FieldState,
        isExpirationDate: Boolean,
        textViewError: TextView
    ) {
        // The drawable comes from the field and the state together. For example, FOCUS on the code
        // field gives second_field_focus_background, while ERROR on the expiry field gives
        // whatever expirationErrorBackground currently holds.
        val backgroundRes = when (newFieldState) {
            NORMAL -> if (isExpirationDate) expirationNormalBackground else R.drawable.second_field_normal_background
            FOCUS -> if (isExpirationDate) expirationFocusBackground else R.drawable.second_field_focus_background
            ERROR -> if (isExpirationDate) expirationErrorBackground else R.drawable.second_field_error_background
        }
        editTextContainer.setBackgroundResource(backgroundRes)

        // GONE rather than INVISIBLE, so a hidden error takes no space below the block.
        textViewError.visibility = if (newFieldState == ERROR) View.VISIBLE else View.GONE
    }

    /**
     * FOCUS and ERROR colour the separator straight from the new state, so a focused field briefly
     * overrides an error on the other one.
     */
    private fun applySeparatorColor(separator: View, newFieldState: FieldState) {
        separator.setBackgroundColor(
            when (newFieldState) {
                ERROR -> errorColor
                FOCUS -> focusColor
                NORMAL -> {
                    // With expiry in ERROR and the code field going from FOCUS to NORMAL, the
                    // separator goes back to errorColor, not normalColor.
                    if (expirationDateState == ERROR || verificationCodeState == ERROR) errorColor
                    else normalColor
                }
            }
        )
    }

    fun setVerificationCodeVisible(visible: Boolean) {
        secondEditTextContainer.isVisible = visible
        // The field's own visibility follows, so a hidden code counts as valid and is not sent.
        textFieldVerificationCode.isVisible = visible
        separatorView.isVisible = visible
        // The error line comes back only if the code was in ERROR when it was last reported.
        textViewVerificationCodeError.isVisible = visible && verificationCodeState == ERROR

        // Without the second field, the expiry field uses the single_field_* drawables so it draws
        // as a standalone box.
        expirationNormalBackground = if (visible) R.drawable.first_field_normal_background else R.drawable.single_field_normal_background
        expirationErrorBackground = if (visible) R.drawable.first_field_error_background else R.drawable.single_field_error_background
        expirationFocusBackground = if (visible) R.drawable.first_field_focus_background else R.drawable.single_field_focus_background

        // Repaints at once with the current expiry state, so the new drawable set shows without
        // waiting for a state change. The separator colour is left as it was.
        updateContainerState(
            editTextContainer = firstEditTextContainer,
            newFieldState = expirationDateState,
            isExpirationDate = true,
            textViewError = textViewExpirationDateError
        )
    }
}
