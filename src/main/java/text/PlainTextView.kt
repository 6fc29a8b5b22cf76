package text

import android.content.Context
import app.payments2.resolveI18nKey
import textmodel.ColorStyle

class PlainTextView(context: Context, model: ColorStyle) : StyledTextView(context, model) {
    init {
        // Resolved once at construction and never updated afterwards.
        text = resolveI18nKey(model.text, context)
    }
}
