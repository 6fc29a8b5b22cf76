package ioutil

import java.io.Closeable
import java.io.IOException

object IoUtils {

    /**
     * Closes the stream or reader and ignores a failure to close it; null does nothing.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
