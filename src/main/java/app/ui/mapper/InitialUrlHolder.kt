/*
 * Reads initial_url as text, giving an empty string when absent.
 */
package app.ui.mapper

internal class InitialUrlHolder(private val attrs: Map<String, Any?>) {
    val initialUrl: String get() = attrs["initial_url"]?.toString() ?: ""
}
