package app.render

import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.core.GlViewportAware
import java.nio.FloatBuffer

/**
 * A set of points, organized into 2D shapes, that can be displayed to the user via OpenGL.
 */
abstract class Geometry : GlViewportAware() {
    /**
     * Floats per vertex; the vertex count and the stride are both derived from it.
     */
    abstract val buffer: FloatBuffer

    abstract val componentCount: Int

    val vertices = Egloo.IDENTITY_MATRIX.clone()

    var count = 0
        private set

    abstract fun draw()

    /**
     * Counts whole vertices up to the limit, e.g. 8 floats with 2 components gives 4.
     */
    open fun getVertexCount(): Int {
        return buffer.limit() / componentCount
    }

    /**
     * Byte distance between consecutive vertices, e.g. 2 components gives 8 bytes.
     */
    open fun getStride(): Int {
        // 4 bytes per float.
        return componentCount * Float.SIZE_BYTES
    }
}
