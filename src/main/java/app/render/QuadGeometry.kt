package app.render

import android.opengl.GLES20
import app.buffers.BufferAllocator
import gl.GlErrors
import glutil.GlConstants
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

    /**
     * Four corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    init {
        // Two floats makes a point.
        vertexBuffer = BufferAllocator.floatBuffer(QUAD_VERTICES.size)
        vertexBuffer.put(QUAD_VERTICES)
        // Resets the position to zero after the put, so the limit spans all 8 floats and readers
        // start at the first one.
        vertexBuffer.clear()
    }

    override fun draw() {
        GlErrors.checkError("glDrawArrays start");
        // Four strip vertices make two triangles that cover the square.
        GLES20.glDrawArrays(GlConstants.triangleStrip(), 0, getVertexCount())
        GlErrors.checkError("glDrawArrays end")
    }

    override val buffer: FloatBuffer
        get() = this.vertexBuffer
}
