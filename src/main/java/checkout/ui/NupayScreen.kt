/*
 * Inflates the Nupay layout. In bind, it wires the close button to onClose and fills the info text
 * with a label part and a clickable value part, each in its own text style.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import app.text.ClickableSpanBuilder

/**
 * Tela do Nupay com texto informativo e botão de fechar.
 */
class NupayScreen(private val context: Context) {

    val rootView: View = View.inflate(context, R.layout.screen_nupay, null)
    private val infoText: TextView = rootView.findViewById(R.id.textView_nupay_info)

    /** Registra o botão de fechar, que dispara [onClose], e preenche o texto informativo. */
    fun bind(onClose: () -> Unit) {
        rootView.findViewById<View>(R.id.close_button).setOnClickListener { onClose() }

        val fullText = SpannableStringBuilder().apply {
            val labelSpan1 = TextAppearanceSpan(context, R.style.nupay_info_label)
            append(context.getString(R.string.payment_nupay_info_1))
            // The label style covers positions 0 up to the end of the first string.
            setSpan(labelSpan1, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val valueSpan1 = TextAppearanceSpan(context, R.style.nupay_info_value)
            // Records the length before the clickable part so the value style starts there. For a
            // 12-character first string, it spans from position 12 to whatever end appendClickable
            // leaves.
            val len = length
            ClickableSpanBuilder.appendClickable(this, context.getString(R.string.payment_nupay_info_2))
            setSpan(valueSpan1, len, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        infoText.text = fullText
    }
}
