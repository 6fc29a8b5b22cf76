package app.text

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.text.util.Linkify

/** Builds texts made of plain parts and parts that can be tapped. */
object ClickableSpanBuilder {

    /** Appends [text] as it is. */
    fun appendText(builder: SpannableStringBuilder, text: CharSequence): SpannableStringBuilder =
        builder.append(text)

    /**
     * Appends [text] with the web addresses, e-mail addresses and phone numbers in it made into
     * links, so that tapping one opens it (the text view needs a LinkMovementMethod).
     */
    fun appendClickable(builder: SpannableStringBuilder, text: CharSequence): SpannableStringBuilder {
        val part = SpannableString(text)
        Linkify.addLinks(part, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        return builder.append(part)
    }

    /**
     * Appends what [build] writes into the builder, the whole of it one tappable part that runs
     * [onClick] (the text view needs a LinkMovementMethod).
     */
    fun appendClickable(
        builder: SpannableStringBuilder,
        onClick: () -> Unit,
        build: (SpannableStringBuilder) -> Unit,
    ): SpannableStringBuilder {
        val start = builder.length
        build(builder)
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            },
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return builder
    }
}
