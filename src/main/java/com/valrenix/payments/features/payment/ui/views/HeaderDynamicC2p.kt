/*
 * A horizontal, vertically centred header row made of a logo, a caller-supplied list of brand
 * images and a styled description text. The init block only builds and configures the logo and the
 * text view; nothing is added to the layout until setBrandImageViews is called. That call then
 * fills the row in a fixed left-to-right order.
 */
package com.valrenix.payments.features.payment.ui.views

import com.ridery.R

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import spans.appendText

internal class HeaderDynamicC2p(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val logoView: ImageView = ImageView(context)
    internal val textViewHeader: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )

        setupLogo()
        setupHeaderText()
    }

    private fun setupLogo() {
        logoView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        logoView.setImageResource(R.drawable.header_logo)
    }

    private fun setupHeaderText() {
        textViewHeader.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.spacing_regular)
        }
        textViewHeader.text = SpannableStringBuilder().apply {
            val span = TextAppearanceSpan(context, R.style.header_text_appearance)
            // On a fresh builder this is 0, so the span covers exactly the appended description.
            val startLengthText = length
            appendText(context.getString(R.string.c2p_email_description))
            setSpan(span, startLengthText, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun setBrandImageViews(brandImageViews: List<ImageView>) {
        // Clearing first lets the header be rebuilt on each call without duplicating children; the
        // supplied image views must not already have another parent, or addView throws.
        removeAllViews()

        addView(logoView)
        brandImageViews.forEach(::addView)
        addView(textViewHeader)
    }

}
