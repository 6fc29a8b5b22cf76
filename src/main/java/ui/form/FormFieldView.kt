/*
 * Builds a form field as a vertical stack: an optional label, then a row with an optional dropdown
 * and edit text, then an optional error footer. ComponentViewFactory makes each child from its
 * part of the model. Focus changes on the edit text call applyState, which reads the edit text's
 * error flag and message to restyle the label, dropdown and footer.
 */
package ui.form

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle

import app.payments2.setUpStyle
import app.phone.model.StatelessPhoneInputViewModelModel
import app.views.ComponentViewFactory
import checkout.installments.StatelessDropdownView
import com.valrenix.components.ui.editText.BaseEditText as BaseEditTextView
import component2.CornerRadius

class FormFieldView(
    context: Context,
    private val lifecycle: Lifecycle,
    private val model: StatelessPhoneInputViewModelModel
) : LinearLayout(context) {

    private val fieldRow = LinearLayout(context)

    init {
        /* root styling */
        setUpStyle(model)
        orientation = VERTICAL
        // fieldRow exists here because it is declared above this block, but the child views below
        // are still unset.
        fieldRow.orientation = HORIZONTAL
        fieldRow.gravity = Gravity.CENTER_VERTICAL
    }


    /* ---------- child views built from the model ---------- */

    private val footerView: LinearLayout? =
        model.errorComponent
            ?.let { ComponentViewFactory.createView(context, lifecycle, it) as LinearLayout }

    /**
     * Each cast throws ClassCastException if the factory returns another view type, and a part
     * missing from the model leaves its view null.
     */
    private val labelView: AppCompatTextView? =
        model.label
            ?.let { ComponentViewFactory.createView(context, lifecycle, it) as AppCompatTextView }

    private val dropdown: StatelessDropdownView? =
        model.dropDown
            ?.let { ComponentViewFactory.createView(context, lifecycle, it) as StatelessDropdownView }

    private val editText: BaseEditTextView? =
        model.editText
            ?.let { ComponentViewFactory.createView(context, lifecycle, it) as BaseEditTextView }


    /**
     * Declared after the child views so they are set before layoutChildren runs, since Kotlin runs
     * initializers in declaration order.
     */
    init {
        // The error flag is read from the edit text at each focus change.
        editText?.onFocusChange = { hasFocus ->
            applyState(hasFocus = hasFocus, hasError = editText?.isError ?: false)
        }

        layoutChildren()
    }

    private fun layoutChildren() {
        dropdown?.let {
            // The row holds whichever of the dropdown and edit text exist, dropdown first, and
            // splits its width by weight.
            fieldRow.addView(it,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    0.6f
                ))
        }
        editText?.let {
            fieldRow.addView(it,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    0.4f
                ))
        }

        labelView?.let { addView(it) }
        addView(fieldRow)
        footerView?.let { addView(it) }
    }

    // Recolours the label, restyles the dropdown and shows or hides the error footer.
    private fun applyState(hasFocus: Boolean, hasError: Boolean) {
        val text = labelView
        // Focused with an error keeps the label's normal colour, and focused without an error uses
        // the focused colour. Unfocused passes false for both dropdown flags, whatever hasError
        // is.
        if (hasFocus) {
            if (hasError) {
                text?.setTextColor(Color.parseColor(model.label?.textStyle?.color))
                val decorator = model.label?.decorator
                if (decorator != null) {
                    dropdown?.applyDecorator(decorator, model.dropDown?.cornerRadius ?: CornerRadius(), true, true)
                }
            } else {
                text?.setTextColor(Color.parseColor(model.label?.decorator?.focused?.color))
                val decorator = model.label?.decorator
                if (decorator != null) {
                    dropdown?.applyDecorator(decorator, model.dropDown?.cornerRadius ?: CornerRadius(), true, false)
                }
            }
        } else {
            text?.setTextColor(Color.parseColor(model.label?.textStyle?.color))
            val decorator = model.label?.decorator
            if (decorator != null) {
                dropdown?.applyDecorator(decorator, model.dropDown?.cornerRadius ?: CornerRadius(), false, false)
            }
        }

        val footer = footerView
        // Each direct AppCompatTextView child of the footer shows the edit text's error message,
        // and nested or other views are left as they are.
        if (hasError) {
            footer?.visibility = VISIBLE
            footerView?.children
                ?.filterIsInstance<AppCompatTextView>()
                ?.forEach { it.text = editText?.errorMessage }
        } else {
            footer?.visibility = GONE
        }
    }
}
