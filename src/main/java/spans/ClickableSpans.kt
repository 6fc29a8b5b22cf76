package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Appends what block appends and makes exactly that text clickable: a tap runs onClick. The text
 * view needs a LinkMovementMethod for taps to reach the span.
 */
fun SpannableStringBuilder.appendClickable(
    onClick: () -> Unit,
    block: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val start = length
    block()
    setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        },
        start,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}
