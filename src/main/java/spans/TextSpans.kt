package spans

import android.text.SpannableStringBuilder

/** Appends [text] as plain text, so a chain of appends reads in the order it is shown. */
fun SpannableStringBuilder.appendText(text: CharSequence): SpannableStringBuilder = append(text)
