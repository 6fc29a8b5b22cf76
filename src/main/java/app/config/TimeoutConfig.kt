/*
 * Exposes a fixed timeout of 60 seconds, callable statically from Java.
 */
package app.config

import kotlin.jvm.JvmStatic

object TimeoutConfig {
    @JvmStatic
    fun getTimeoutSeconds(): Int = 60
}
