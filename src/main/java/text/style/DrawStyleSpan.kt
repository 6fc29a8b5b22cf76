package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import c1.c3_2
import c1.d3_2
import c1.q0_2
import e1.f_2
import e1.i_2
import e1.j_2

class DrawStyleSpan(private val drawStyle: f_2) : CharacterStyle(), UpdateAppearance {

    /**
     * Values that match none of the known caps fall back to BUTT, and unknown joins fall back to
     * MITER.
     */
    private fun Int.toStrokeCap(): Paint.Cap = when {
        c3_2.g(this, c3_2.b.a()) -> Paint.Cap.BUTT
        c3_2.g(this, c3_2.b.b()) -> Paint.Cap.ROUND
        c3_2.g(this, c3_2.b.c()) -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    private fun Int.toStrokeJoin(): Paint.Join = when {
        d3_2.g(this, d3_2.b.b()) -> Paint.Join.MITER
        d3_2.g(this, d3_2.b.c()) -> Paint.Join.ROUND
        d3_2.g(this, d3_2.b.a()) -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    override fun updateDrawState(paint: TextPaint?) {
        paint?.run {
            when (drawStyle) {
                // Only the style is set here, so any stroke settings already on the paint stay as
                // they are.
                i_2.a -> {
                    style = Paint.Style.FILL
                }
                is j_2 -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.f()
                    strokeMiter = drawStyle.d()
                    strokeJoin = drawStyle.c().toStrokeJoin()
                    strokeCap = drawStyle.b().toStrokeCap()
                    // A null path effect clears any effect already set on the paint.
                    pathEffect = drawStyle.e()?.let { q0_2.a(it) }
                }
            }
        }
    }
}
