/*
 * Supplies a square spanning -1 to 1 on both axes as four 2D vertices, copied once into a float
 * buffer that draw renders as a triangle strip.
 */
package app.render

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.extensions.floatBufferOf
import java.nio.FloatBuffer

/**
 * 2D geometry consisting of a square.
 */
open class QuadGeometry : VertexBounds() {
    private companion object {
        @Deprecated("")
        private val QUAD_VERTICES = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    }

    private var vertexBuffer: FloatBuffer

    init {
        // Two floats makes a point.
        vertexBuffer = floatBufferOf(QUAD_VERTICES.size)
        vertexBuffer.put(QUAD_VERTICES)
        // The put leaves the position at 8, and clear moves it back to 0 with limit 8 so later
        // reads see every float.
        vertexBuffer.clear()
    }

    override fun draw() {
        Egloo.checkGlError("glDrawArrays start");
        // getVertexCount gives 8 / 2 = 4 vertices here, the whole strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, getVertexCount())
        Egloo.checkGlError("glDrawArrays end")
    }

    override val buffer: FloatBuffer
        get() = this.vertexBuffer
}
