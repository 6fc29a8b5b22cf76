package text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import b1.l_2
import c1.x2_2
import f2.h_2

class ShaderSpan(private val shaderBrush: x2_2, private val alpha: Float) : CharacterStyle(), UpdateAppearance {
    // Last created shader together with the value it was created for
    private var cachedShader: Pair<l_2, Shader>? = null
    private var color = l_2.b.a()

    fun setColor(color: Long) {
        this.color = color
    }

    override fun updateDrawState(textPaint: TextPaint) {
        h_2.a(textPaint, alpha)
        // Alpha is applied even while color still holds its initial value, but no shader is set
        // then.
        if (color == l_2.b.a()) return
        // The cached shader is reused only if it was built for the current color.
        val shader = cachedShader?.takeIf { (color, _) ->
            l_2.f(color.m(), this.color)
        }?.second ?: shaderBrush.b(color)
        textPaint.shader = shader
        cachedShader = l_2.c(color) to shader
    }
}
