package app.text

import android.text.SpannableString
import android.text.SpannableStringBuilder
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
}
