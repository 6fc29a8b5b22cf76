/*
 * Wraps one OpenGL ES 2.0 texture object. The init block either adopts a supplied texture name or
 * generates one and registers a setup block with ResourceRegistry. bind and unbind then attach it
 * to, or clear it from, its texture unit. Every GL call needs a current GL context on the calling
 * thread.
 */
package graphics.texture

import android.opengl.GLES20
import glresources.Bindable
import glresources.GlErrors
import glresources.ResourceRegistry
import glconstants.GlConstants

class GlTexture private constructor(
    private val textureUnit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?,
) : Bindable {

    /**
     * Holds the GL texture name: the constructor argument when one is given, otherwise a newly
     * generated name.
     */
    val textureId: Int

    @JvmOverloads
    constructor(
        textureUnit: Int = GlConstants.defaultTextureUnit(),
        target: Int = GlConstants.defaultTarget(),
        textureId: Int? = null
    ) : this(textureUnit, target, textureId, null, null, null, null, null)

    init {
        this.textureId = textureId ?: run {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            GlErrors.checkError("glGenTextures")
            textures[0]
        }

        // Only a generated name is registered for setup; a supplied name is used as is, with no
        // storage or parameters set here.
        if (textureId == null) {
            ResourceRegistry.register(this) {
                // Storage is allocated only when the size and all formats are known.
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    GLES20.glTexImage2D(target, 0, internalFormat, width, height, 0, format, type, null)
                }

                // glTexParameter changes whichever texture is bound to target on the active unit
                // at the moment this block runs.
                GLES20.glTexParameterf(target, GlConstants.minFilterName(), GlConstants.minFilterValue())
                GLES20.glTexParameterf(target, GlConstants.magFilterName(), GlConstants.magFilterValue())
                GLES20.glTexParameteri(target, GlConstants.wrapSName(), GlConstants.wrapValue())
                GLES20.glTexParameteri(target, GlConstants.wrapTName(), GlConstants.wrapValue())

                GlErrors.checkError("glTexParameter")
            }
        }
    }

    /**
     * Clears the binding on the currently active unit, then resets the active unit to the default.
     */
    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GlConstants.defaultTextureUnit())
        GlErrors.checkError("unbind")
    }

    override fun bind() {
        // The unit is selected first because glBindTexture attaches the texture to the active
        // unit.
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GlErrors.checkError("bind")
    }

    fun delete() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }
}
