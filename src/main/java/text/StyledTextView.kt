/*
 * Base text view that applies a label model's styling during construction: shared setup first,
 * then alignment, then color, size, font and decoration.
 */
package text

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.payments2.getResourceId
import app.payments2.loadTypeface
import app.payments2.setUpStyle
import typography.FontStyle
import typography.Label
import typography.TextAlign
import typography.TextStyle

abstract class StyledTextView(
    context: Context,
    model: Label
) : AppCompatTextView(context) {

    init {
        setUpStyle(model)
        setTextAlign(model.textAlign)
        setTextStyle(model.textStyle)
    }

    private fun setTextAlign(textAlign: TextAlign) {
        // Only center and right are mapped explicitly; left and any other value fall back to
        // START.
        gravity = when (textAlign) {
            TextAlign.center -> Gravity.CENTER
            TextAlign.right -> Gravity.END
            else -> Gravity.START
        }
    }

    private fun setTextDecorator(textDecorator: FontStyle) {
        when (textDecorator) {
            // Underline only adds a paint flag and keeps the typeface; italic and any other value
            // rebuild the typeface from the current one.
            FontStyle.underline -> paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            FontStyle.italic -> setTypeface(typeface, Typeface.ITALIC)
            else -> setTypeface(typeface, Typeface.NORMAL)
        }
    }

    private fun setTextStyle(textStyle: TextStyle) {
        // colorName wins when both are set; otherwise color must be a string Color.parseColor
        // accepts, such as "#RRGGBB", or it throws.
        if (textStyle.colorName != null) {
            val colorId = getResourceId(context, textStyle.colorName, "color")
            // A zero id means the color name was not found, so the text color is left as it was.
            if (colorId != 0) setTextColor(context.resources.getColor(colorId))
        } else {
            setTextColor(Color.parseColor(textStyle.color))
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize)
        // The weight-based typeface is set first and is replaced whenever fontName resolves to a
        // font resource.
        typeface = loadTypeface(context, textStyle.fontWeight)
        if (textStyle.fontName != null) {
            val resourceId = getResourceId(context, textStyle.fontName, "font")
            if (resourceId != 0) {
                typeface = ResourcesCompat.getFont(context, resourceId)
            }
        }
        // A null letterSpacing resets spacing to 0.
        letterSpacing = textStyle.letterSpacing ?: 0F
        // Must come after the typeface is set, since italic and normal are derived from the
        // current typeface.
        setTextDecorator(textStyle.fontStyle)
    }
}
