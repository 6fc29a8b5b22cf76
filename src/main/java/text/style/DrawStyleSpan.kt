/*
 * A text span that applies a Compose DrawStyle to the Android paint each time the text is drawn.
 * Fill only switches the paint to filling, while Stroke also copies width, miter, join, cap and
 * path effect. Private mappers convert Compose cap and join values to Paint's.
 */
package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * Any cap other than the three listed maps to BUTT.
     */
    private fun StrokeCap.toStrokeCap(): Paint.Cap = when (this) {
        StrokeCap.Butt -> Paint.Cap.BUTT
        StrokeCap.Round -> Paint.Cap.ROUND
        StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Any join other than the three listed maps to MITER.
     */
    private fun StrokeJoin.toStrokeJoin(): Paint.Join = when (this) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is left untouched.
        paint?.run {
            when (drawStyle) {
                Fill -> {
                    style = Paint.Style.FILL
                }
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    strokeJoin = drawStyle.join.toStrokeJoin()
                    strokeCap = drawStyle.cap.toStrokeCap()
                    // A null path effect clears any effect previously set on the paint.
                    pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
