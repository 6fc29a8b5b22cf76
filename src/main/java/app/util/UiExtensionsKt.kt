/*
 * Small UI extensions: a LiveData observer that skips nulls, and a TextView helper that underlines
 * and colours its whole text while adding space above the line.
 */
package app.util

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

fun <T> LifecycleOwner.observeNonNull(
    liveData: LiveData<T>,
    action: (T) -> Unit
) {
    // Observation follows the owner's lifecycle; null values are skipped, so action only ever
    // receives a non-null T.
    liveData.observe(this) { value -> value?.let(action) }
}

fun TextView.underlineText(color:Int, paddingUP:Int){
    //underline
    val spannableText = SpannableString(text.toString())
    spannableText.setSpan(UnderlineSpan(),0,spannableText.length,0)
    spannableText.setSpan(ForegroundColorSpan(color),0,spannableText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableText.setSpan(object : LineHeightSpan, LineHeightSpan.WithDensity {

        override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) {
            // fm.top is negative above the baseline, so subtracting raises the line's top; for
            // example, a top of -20 with paddingUP 6 becomes -26.
            fm?.top -= paddingUP
        }

        override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt, paint: TextPaint?) {
            fm.top -= paddingUP
        }

    },0,spannableText.length,0)
    text = spannableText
}
