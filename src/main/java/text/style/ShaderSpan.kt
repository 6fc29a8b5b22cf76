package text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderSpan(private val shaderBrush: ShaderBrush, private val alpha: Float) : CharacterStyle(), UpdateAppearance {
    // Last created shader together with the value it was created for
    private var cachedShader: Pair<Size, Shader>? = null
    private var color = Size.Unspecified

    fun setColor(color: Size) {
        this.color = color
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.applyAlpha(alpha)
        // Alpha is applied even while color still holds its initial value, but no shader is set
        // then.
        if (color == Size.Unspecified) return
        // The cached shader is reused only if it was built for the current color.
        val shader = cachedShader?.takeIf { (color, _) ->
            color == this.color
        }?.second ?: shaderBrush.createShader(color)
        textPaint.shader = shader
        cachedShader = color to shader
    }
}

/**
 * Sets the paint's alpha from a 0..1 fraction; NaN leaves it as it is.
 */
private fun TextPaint.applyAlpha(alpha: Float) {
    if (!alpha.isNaN()) {
        this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    }
}
