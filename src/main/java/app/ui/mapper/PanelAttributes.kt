/*
 * Exposes loader panel text and visibility from an attribute map, either as a fixed flag or as a
 * stream computed from screen state.
 */
package app.ui.mapper

import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.state.StateHolder
import io.reactivex.Observable

internal class PanelAttributes(
    private val attributes: Map<String, *>
) {

    val title: String
        get() = attributes["title"]?.toString() ?: ""

    val message: String
        get() = attributes["message"]?.toString() ?: ""

    val isVisible: Boolean
        get() = attributes["visibility"] as? Boolean ?: true

    fun getVisibilityBinding(
        model: StateHolder<Map<String, Any?>>
    ): Observable<Boolean>? {

        if (!attributes.containsKey("visibility")) return null

        val tokens =
            (attributes["visibility"] as String).extractBracedTokens()

        if (tokens.isEmpty()) return null

        fun isStateFlagSet(
            keys: List<String>,
            state: Map<String, Any?>
        ): Boolean {
            // Reads the first token only; the state value must be a Boolean or absent, and absent
            // means false.
            return getNested(state, keys.first()) as Boolean? ?: false
        }

        return model.observable.map { currentState ->
            isStateFlagSet(tokens, currentState)
        }
    }
}
