/*
 * Renders a model's list of text entries as one styled, partly clickable text. Each entry is
 * appended to a shared SpannableStringBuilder inside nested color, size and style wrappers, and
 * entries with a tag become links that open the tag. The finished builder is then set as the text,
 * and the model's alignment is mapped to view alignment.
 */
package ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.appcompat.widget.AppCompatTextView
import app.ui.components.SpanText
import app.ui.components.StatelessSpanTextComponentViewModelModel
import intents.IntentLauncher
import app.payments2.getResourceId
import app.payments2.resolveI18nKey
import app.payments2.setUpStyle
import app.payments2.toPixels
import spans.appendClickable
import typography.FontStyle
import typography.TextAlign

class StyledTextView(context: Context, model: StatelessSpanTextComponentViewModelModel) : AppCompatTextView(context) {

    private val spannableText = SpannableStringBuilder()

    init {
        val layout = model

        setUpStyle(layout)
        // Without this movement method, the clickable spans added for tagged entries would not
        // respond to taps.
        movementMethod = LinkMovementMethod.getInstance()

        // Each wrapper notes the builder length, runs its inner block, then spans from that start
        // to the new end, so its spans cover only this entry. With entries "Hi" and "there", the
        // first entry's spans cover 0 to 2 and the second's cover 2 to 7.
        layout.textList.forEach {
            applyColorSpan(it) {
                applySizeSpan(it) {
                    applyStyleSpan(it) {

                        // Texts with a tag become clickable links that open the tag
                        it.tag?.let { url ->
                            appendClickable({ IntentLauncher.openUrl(context, url, "") }) { append(it.text.resolveI18nKey(context)) }
                        } ?: run {
                            append(it.text.resolveI18nKey(context))
                        }
                    }
                }
            }
        }

        text = spannableText

        // View start and end follow the resolved layout direction, so left and right swap in
        // right-to-left layouts.
        textAlignment = when (layout.textAlign) {
            TextAlign.left -> TEXT_ALIGNMENT_VIEW_START
            TextAlign.center -> TEXT_ALIGNMENT_CENTER
            TextAlign.right -> TEXT_ALIGNMENT_VIEW_END
        }

    }

    /**
     * A named color resource takes precedence; a name with no resource leaves the run uncolored.
     * color is used only when colorName is null, and it must be a string Color.parseColor
     * accepts, or it throws.
     */
    private fun applyColorSpan(spanText: SpanText, block: SpannableStringBuilder.() -> Unit) {
        spanText.textStyle.colorName?.let {
            val colorId = getResourceId(context, it, "color")
            if (colorId == 0) { spannableText.block(); return }
            ForegroundColorSpan(context.resources.getColor(colorId)).apply {
                val start = spannableText.length
                spannableText.block()
                // Inclusive-exclusive means text appended later at the span's end is not covered,
                // so the next entry does not inherit this color.
                spannableText.setSpan(this, start, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } ?: run {
            ForegroundColorSpan(Color.parseColor(spanText.textStyle.color)).apply {

                val start = spannableText.length
                spannableText.block()
                spannableText.setSpan(this, start, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun applySizeSpan(spanText: SpanText, block: SpannableStringBuilder.() -> Unit) {
        // The one-argument AbsoluteSizeSpan takes pixels, hence the conversion of the model's font
        // size.
        AbsoluteSizeSpan(spanText.textStyle.fontSize.toPixels(context)).apply {

            val start = spannableText.length
            spannableText.block()
            spannableText.setSpan(this, start, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun applyStyleSpan(spanText: SpanText, block: SpannableStringBuilder.() -> Unit) {

        // Only underline and italic change the look; every other font style gets a normal
        // StyleSpan, which leaves the text as it is.
        when (spanText.textStyle.fontStyle) {
            FontStyle.underline -> UnderlineSpan()
            FontStyle.italic -> StyleSpan(Typeface.ITALIC)
            else -> StyleSpan(Typeface.NORMAL)
        }.also {
            val start = spannableText.length
            spannableText.block()
            spannableText.setSpan(it, start, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
