/*
 * Builds a two-option toggle from two side-by-side labels inside a padded horizontal row. The init
 * block styles each label, reads both captions from XML attributes, adds the labels and highlights
 * one. isChecked is the only state and starts true, so the first label is highlighted at start. A
 * tap on either label flips isChecked, restyles both labels through refreshStyles, and then
 * reports the new state and the caption of the now-highlighted label to the registered listener.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
class CustomYunoSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val checkedTextView: TextView = TextView(context)
    private val uncheckedTextView: TextView = TextView(context)
    /**
     * True means the first label is the highlighted one, and every restyle and callback reads it.
     */
    private var isChecked: Boolean = true
    private var onCheckedChangeListener: ((Boolean, String) -> Unit)? = null

    /**
     * Uses the same lookup as currentText, so it gives the caption of whichever label is
     * highlighted, for example the second label's text after one tap.
     */
    internal val checkedText: String
        get() = if (isChecked) checkedTextView.text.toString() else uncheckedTextView.text.toString()

    private val currentText: String
        get() = if (isChecked) checkedTextView.text.toString() else uncheckedTextView.text.toString()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val padding = context.resources.getDimensionPixelSize(R.dimen.paddingSmall)
        setPadding(padding, padding, padding, padding)

        setBackgroundResource(R.drawable.switch_background)

        // Configurar los TextView de ambos estados
        setupTextView(checkedTextView)
        setupTextView(uncheckedTextView)

        // Leer atributos personalizados del XML
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.customYunoSwitch,
            0, 0
        )
        // getString yields null when the attribute is missing, which leaves that label empty until
        // setTexts is called.
        checkedTextView.text = attributes.getString(R.styleable.customYunoSwitch_checkedText)
        uncheckedTextView.text = attributes.getString(R.styleable.customYunoSwitch_uncheckedText)
        attributes.recycle()

        // Agregar vistas secundarias
        addChildViews()

        // Aplicar estilos iniciales
        refreshStyles()
    }

    private fun addChildViews() {
        addView(checkedTextView)
        addView(uncheckedTextView)
    }

    /**
     * Must run before addChildViews, because addView keeps the layout params set here; weight 1 on
     * both labels splits the row between them.
     */
    private fun setupTextView(textView: TextView) {
        textView.setPadding(
            textView.context.resources.getDimensionPixelSize(R.dimen.padding),
            textView.context.resources.getDimensionPixelSize(R.dimen.paddingSmall),
            textView.context.resources.getDimensionPixelSize(R.dimen.padding),
            textView.context.resources.getDimensionPixelSize(R.dimen.paddingSmall)
        )
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f
        ).apply {
            gravity = Gravity.CENTER
        }
        textView.layoutParams = params

        textView.setOnClickListener {
            // Flips the state rather than selecting the tapped label, so tapping the already
            // highlighted label also switches.
            isChecked = !isChecked
            refreshStyles()
            // Runs after refreshStyles so the listener sees the labels already restyled, and
            // currentText is read after the flip.
            onCheckedChangeListener?.invoke(isChecked, currentText)
        }
    }

    private fun styleTextView(textView: TextView, isSelected: Boolean) {
        val style = if (isSelected) R.style.checkedFont else R.style.uncheckedFont
        // Zero clears any background, so only the highlighted label keeps checked_background.
        val background = if (isSelected) R.drawable.checked_background else 0

        TextViewCompat.setTextAppearance(textView, style)
        textView.setBackgroundResource(background)
    }

    private fun refreshStyles() {
        styleTextView(checkedTextView, isChecked)
        styleTextView(uncheckedTextView, !isChecked)
    }

    /**
     * Only replaces the captions; it neither restyles the labels nor notifies the listener.
     */
    fun setTexts(checkedText: String, uncheckedText: String) {
        checkedTextView.text = checkedText
        uncheckedTextView.text = uncheckedText
    }

    internal fun setOnCheckedChangeListener(listener: (Boolean, String) -> Unit) {
        onCheckedChangeListener = listener
    }
}
