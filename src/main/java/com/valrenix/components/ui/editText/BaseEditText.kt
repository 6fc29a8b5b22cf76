/*
 * Builds a floating-label text field. An outer vertical layout holds a styled horizontal
 * container, which wraps a label stacked over the edit text, with an optional error view from the
 * model placed underneath. Focus and text changes move the hint between the inside of the field
 * and the label above it, and change the container padding to match. The background follows a
 * priority of error, then focus, then normal, using the model's decorator or a bundled drawable.
 * Subclasses call validate, which either shows the error or resets the style and background.
 * hasError is the shared flag that ties these steps together.
 */
package com.valrenix.components.ui.editText

import com.ridery.R

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import app.payments2.applyBackgroundStyle
import app.payments2.createBoxDrawable
import app.payments2.getResourceId
import app.payments2.resolveI18nKey
import app.views.ComponentViewFactory
import component2.BoxDecorator
import component2.CornerRadius
import edittext.BaseEditText as EditTextViewModel
import edittext.ValidationRule
import typography.TextAlign
import typography.TextStyle

abstract class BaseEditText(
    context: Context,
    val lifecycle: Lifecycle,
    model: EditTextViewModel
) : LinearLayout(context) {

    private val label: TextView = TextView(context)
    private val container: LinearLayout = LinearLayout(context)
    private val editContainer = LinearLayout(context)
    /**
     * The listener runs before the default handling, on every cursor or selection move. Before a
     * subclass sets it, the field is null and the safe call skips it.
     */
    protected val editText=object : AppCompatEditText(context) {
        override fun onSelectionChanged(selStart: Int, selEnd: Int) {
            onSelectionChangedListener?.invoke()
            super.onSelectionChanged(selStart, selEnd)
        }
    }
    protected var errorComponent : LinearLayout? =null
    private val model: EditTextViewModel

    private var hintText: CharSequence

     var onFocusChange: ((Boolean) -> Unit)? = null

    private var labelVisible = false

    /**
     * updateBackground reads this flag to prefer the error look. showError sets it and
     * setStyleBaseEditText clears it. Writing it through isError does not repaint anything.
     */
    private var hasError=false
    var errorMessage: String? = null
    var isError: Boolean
        get() = hasError
        set(value) {
            hasError = value
        }



    private var onSelectionChangedListener: (() -> Unit)? = null

    protected fun setOnSelectionChangedListener(listener: () -> Unit) {
        onSelectionChangedListener = listener
    }


     /**
      * Order matters here. errorComponent must exist before layoutViews adds it, and hintText must
      * be resolved before showHint uses it. setStyleBaseEditText runs last, so its text style and
      * filters apply to the laid-out views.
      */
     init{
        val padding = context.resources.getDimension(R.dimen.edit_padding).toInt()
        editText.setPadding(padding,padding,padding, padding)

         this.model = model
         container.applyBackgroundStyle(
             model.decorator,
             model.cornerRadius
         )
         this.orientation = VERTICAL
         container.orientation = HORIZONTAL
         container.gravity = Gravity.CENTER_VERTICAL
         editContainer.orientation = VERTICAL


         container.setPadding(
             context.resources.getDimension(R.dimen.container_padding).toInt(),
             context.resources.getDimension(R.dimen.container_padding).toInt(),
             context.resources.getDimension(R.dimen.container_padding).toInt(),
             context.resources.getDimension(R.dimen.container_padding).toInt()
         )
         // The factory's view must be a LinearLayout, or this cast throws.
         errorComponent = model.errorComponent?.let {
             ComponentViewFactory.createView(context,lifecycle,it) as LinearLayout
         }

        hintText = model.hint.resolveI18nKey(context)

        layoutViews()
        setupListeners()
        showHint()
        hideLabel()
        setStyleBaseEditText(model)
    }

    private fun onContainerClick(v: View) {
        editText.requestFocus()
    }

    /**
     * Gaining focus always lifts the hint into the label. Losing focus keeps the label only if
     * there is text. model.onFocusChange fires only on gain, while the public onFocusChange fires
     * on both gain and loss.
     */
    private fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) model.onFocusChange?.invoke()
        onFocusChange?.invoke(hasFocus)

        if (!hasFocus) {
            if (editText.text.isNullOrEmpty()) {
                hideLabel()
                showHint()
            } else {
                showLabel()
                clearHint()
            }
        } else {
            showLabel()
            clearHint()
        }

        // Without a decorator, the background set in init is never changed on focus.
        model.decorator?.let { updateBackground(it, model.cornerRadius, hasFocus) }
    }

    private fun onEditClick(v: View) {
        // A click on an already focused field fires model.onFocusChange again. A first click can
        // fire it twice, once for focus gain and once for the click.
        model.onFocusChange?.invoke()
    }

    private fun setupListeners() {
        container.setOnClickListener {
           onContainerClick(it)
        }

        editText.setOnFocusChangeListener { v, hasFocus ->
           onEditFocusChanged(v,hasFocus)
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This uses the same rule as the focus handler. Text set by code while unfocused
                // therefore also raises the label.
                if (editText.hasFocus() || !editText.text.isNullOrEmpty()) {
                    showLabel()
                    clearHint()
                } else {
                    hideLabel()
                    showHint()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editText.setOnClickListener{
                onEditClick(it)
        }
    }

    private fun addFilter(filter: InputFilter) {
        // Filters already on the field are copied, so only length filters are ever dropped.
        val filters = editText.filters.toMutableList()
        // A new length filter replaces any existing one
        if (filter is InputFilter.LengthFilter) {
            filters.removeAll { it is InputFilter.LengthFilter }
        }
        filters.add(filter)
        editText.filters = filters.toTypedArray()
    }

    private fun layoutViews(){
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        editContainer.addView(label, params)

        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        editContainer.addView(editText, params)

        // A weight of 1 lets editContainer take the remaining width of the horizontal container.
        params.weight = 1f
        container.addView(editContainer, params)

        addView(container,params)
        // The error view is added after the container, so it sits below the box.
        errorComponent?.let {
            addView(it)
        }
    }

    private fun setTextAlign(textAlign: TextAlign) {
        // Any other alignment falls back to START. The gravity is set on editText, not on this
        // outer layout.
        val align = when (textAlign) {
            TextAlign.right -> Gravity.END
            TextAlign.center -> Gravity.CENTER
            else -> Gravity.START
        }
        // Vertical centring is always added. For example, center gives CENTER or CENTER_VERTICAL.
        editText.gravity = align or Gravity.CENTER_VERTICAL
    }

    private fun setTextStyle(style: TextStyle) {
        val colorName = style.colorName
        // A named color resource takes precedence. Otherwise style.color must be a string that
        // Color.parseColor accepts, or it throws.
        if (colorName != null) {
            editText.setTextColor(
                context.resources.getColor(
                    getResourceId(context, colorName, "color")
                )
            )
        } else {
            editText.setTextColor(Color.parseColor(style.color))
        }
        editText.setTextSize(Dimension.SP, style.fontSize)
        editText.letterSpacing = style.letterSpacing ?: 0f
    }

    fun updateBackground(
        decorator: BoxDecorator,
        cornerRadius: CornerRadius,
        hasFocus: Boolean
    ) {
        // Error wins over focus. For example, a focused field with hasError true uses
        // decorator.error. When the chosen decorator state is null, the matching bundled drawable
        // is used instead.
        val (decor, drawableRes) = when {
            hasError -> decorator.error to R.drawable.error
            hasFocus -> decorator.focused to R.drawable.focused
            else -> decorator.active to R.drawable.normal
        }
        val drawable = decor?.let {
            createBoxDrawable(it, cornerRadius, it.borderWidth)
        } ?: androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes)
        container.setBackgroundDrawable(drawable)
    }

    fun clearHint() {
        // The hint is emptied while the label shows, so the same text does not appear twice.
        editText.hint = ""
    }

    fun hideLabel() {
        // Without the label, the bottom padding uses container_padding_bottom instead of the
        // uniform value.
        container.setPadding(
            context.resources.getDimension(R.dimen.container_padding).toInt(),
            context.resources.getDimension(R.dimen.container_padding).toInt(),
            context.resources.getDimension(R.dimen.container_padding).toInt(),
            context.resources.getDimension(R.dimen.container_padding_bottom).toInt()
        )
        label.visibility = View.GONE
        labelVisible = false;
    }

    open fun showError(errorMessage:String,decorator: BoxDecorator?, cornerRadius: CornerRadius) {
        hasError=true
        this.errorMessage=errorMessage
        errorComponent?.visibility=View.VISIBLE
        // Only direct children that are AppCompatTextView get the message. Nested text views are
        // not updated.
        errorComponent?.let { it.children }?.forEach {
            if(it is AppCompatTextView){it.text=errorMessage.resolveI18nKey(context)}
        }
        // With a null decorator, the background is left as it was, even though hasError is now
        // true.
        decorator?.let{
             decorator.error?.let {
                container.setBackgroundDrawable(createBoxDrawable(it, cornerRadius, it.borderWidth))
            } ?: container.setBackgroundResource(R.drawable.error)
        }
    }

    fun showHint() {
        editText.hint = hintText
    }

    fun showLabel() {
        // The guard stops the slide-in from replaying on every keystroke while the label is
        // already up.
        if (!labelVisible) {
            label.text = hintText
            container.setPadding(
                context.resources.getDimension(R.dimen.container_padding).toInt(),
                context.resources.getDimension(R.dimen.label_padding).toInt(),
                context.resources.getDimension(R.dimen.container_padding).toInt(),
                context.resources.getDimension(R.dimen.label_padding).toInt()
            )
            // The label slides up from one of its own heights below to its final place, over 25
            // ms.
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 25
                label.startAnimation(this)
            }
            label.visibility = View.VISIBLE
            labelVisible = true
        }
    }
    protected fun setStyleBaseEditText(model: EditTextViewModel) {
        // Clearing hasError here means any restyle also drops the error state for later background
        // updates.
        hasError=false
        // Removing the edit text's own background lets the container's drawable show through.
        editText.setBackgroundResource(0)
        editText.setHintTextColor(
            androidx.core.content.ContextCompat.getColor(
                context,
                R.color.hint_color
            )
        )

        this.setTextAlign(model.textAlign)
        setTextStyle(model.style)

        TextViewCompat.setTextAppearance(label, R.style.label)
        // addFilter replaces any earlier length filter, so repeated restyles do not stack limits.
        model.maxLength?.let {
            this.addFilter(InputFilter.LengthFilter(it))
        }
    }

    protected fun validate(model: EditTextViewModel, validator:  ValidationRule, text:String) {
        when {
            // Empty text always counts as valid. matches needs the whole text to fit, so a regex
            // of \d{4} rejects "12345". The regex is compiled again on every call.
            text.isNotEmpty() && !Regex(validator.regex).matches(text) -> showError(validator.errorMessage, model.decorator, model.cornerRadius)
            else -> {
                // In the valid branch, the error view is hidden, the style is reset, and the
                // background is then repainted for the current focus.
                errorComponent?.visibility = GONE
                setStyleBaseEditText(model)
                model.decorator?.let {
                    updateBackground(
                        it,
                        model.cornerRadius,
                        editText.hasFocus()
                    )
                }
            }
        }
    }
}
