package glconstants

import android.opengl.GLES11Ext
import android.opengl.GLES20

/**
 * The GL names and values a texture is created with: unit 0, the external (camera) target,
 * nearest minification, linear magnification, edges clamped.
 */
object GlConstants {
    fun defaultTextureUnit(): Int = GLES20.GL_TEXTURE0
    fun defaultTarget(): Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    fun minFilterName(): Int = GLES20.GL_TEXTURE_MIN_FILTER
    fun minFilterValue(): Float = GLES20.GL_NEAREST.toFloat()
    fun magFilterName(): Int = GLES20.GL_TEXTURE_MAG_FILTER
    fun magFilterValue(): Float = GLES20.GL_LINEAR.toFloat()
    fun wrapSName(): Int = GLES20.GL_TEXTURE_WRAP_S
    fun wrapTName(): Int = GLES20.GL_TEXTURE_WRAP_T
    fun wrapValue(): Int = GLES20.GL_CLAMP_TO_EDGE
}
