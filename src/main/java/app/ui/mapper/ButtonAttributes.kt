/*
 * Reads button settings from a raw attribute map and turns a braced "disabled" reference into a
 * Boolean stream over screen state. Text and the enabled flag come from the map with defaults.
 * Size, spacing, border and corner radius are fixed, so callers fall back to the view's own
 * values.
 */
package app.ui.mapper

import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import typography.TextStyle
import app.state.StateHolder
import io.reactivex.Observable

internal class ButtonAttributes(
    private val attrs: Map<String, Any>,
    dtoMapper: DtoMapper?
) {

    val width: Int?
        get() = null
    val height: Int?
        get() = null

    val text: String
        get() = attrs["text"]?.toString() ?: ""

    val defaultTextStyle: TextStyle
        get() = TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            alignment = "center"
        )

    val isEnabled: Boolean
        get() = attrs["enable"]?.toString()?.toBoolean() ?: true

    fun getDisabledBinding(
        model: StateHolder<Map<String, Any?>>
    ): Observable<Boolean>? {

        if (!attrs.containsKey("disabled")) return null

        val tokens =
            (attrs["disabled"] as String).extractBracedTokens()

        if (tokens.isEmpty()) return null

        fun isDisabledInState(
            keys: List<String>,
            state: Map<String, Any?>
        ): Boolean {
            return getNested(state, keys.first()) as Boolean? ?: false
        }

        // Re-evaluated on each state emission; only the first token is looked up, and an absent or
        // null state value maps to false.
        return model.observable.map { currentState ->
            isDisabledInState(tokens, currentState)
        }
    }

    val cornerRadius: CornerRadius
        get() = CornerRadius()

    val border: BoxDecorator?
        get() = null

    val margin: SpaceModelView?
        get() = null
    val padding: SpaceModelView?
        get() = null
}
