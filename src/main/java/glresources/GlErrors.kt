package glresources

import android.opengl.GLES20

/**
 * Turns a pending GL error into an exception naming the operation that left it.
 */
object GlErrors {
    fun checkError(operation: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("Error during $operation: glError 0x${Integer.toHexString(error)}")
        }
    }
}
