/*
 * Builds, in its constructor alone, a full-width row with styled text on the left and an icon at
 * the end. CardListView places this row after its cards and unselects it when a card is clicked.
 */
package app.ui.cardpayment

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.text.ClickableSpanBuilder
import com.ridery.R

class UseDifferentCardView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        // Set here because CardListView adds this view without params, so these become its layout
        // params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.HORIZONTAL
        setPadding(
            resources.getDimensionPixelSize(R.dimen.padding_horizontal), resources.getDimensionPixelSize(R.dimen.padding_top),
            resources.getDimensionPixelSize(R.dimen.padding_horizontal), resources.getDimensionPixelSize(R.dimen.padding_bottom)
        )
        val textView = TextView(context)
        // Zero width with weight 1 gives the text whatever space the icon leaves.
        textView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        val text = SpannableStringBuilder()
        val span = TextAppearanceSpan(context, R.style.text_use_different_card)
        // Taken before appending so the span covers exactly the text that appendText adds.
        val start = text.length
        ClickableSpanBuilder.appendText(text, context.getString(R.string.card_list_use_different_card))
        text.setSpan(
            span,
            start,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = text

        addView(textView)

        val imageview = ImageView(context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.setMarginEnd(resources.getDimensionPixelSize(R.dimen.margin_end))
        imageview.layoutParams = params
        imageview.setImageResource(R.drawable.ic_use_different_card)

        addView(imageview)
    }
}
