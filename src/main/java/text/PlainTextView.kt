/*
 * Static text view that resolves the model's text key once, after the base class has applied the
 * styling.
 */
package text

import android.content.Context
import app.payments2.resolveI18nKey
import typography.ColorStyle

class PlainTextView(context: Context, model: ColorStyle) : StyledTextView(context, model) {
    init {
        text = model.text.resolveI18nKey(context)
    }
}
