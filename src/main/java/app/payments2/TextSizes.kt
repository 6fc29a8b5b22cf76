package app.payments2

import android.content.Context
import android.util.TypedValue

/**
 * A text size in sp as whole pixels for this context's display and font scale.
 */
fun Float.toPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.resources.displayMetrics).toInt()
