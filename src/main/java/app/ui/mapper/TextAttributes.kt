/*
 * Wraps a view's raw attribute map for text components. Only text, weight and textSubject read the
 * map; the other styling getters return fixed values. textSubject maps each state emission to the
 * text with its placeholders filled in by interpolateState.
 */
package app.ui.mapper

import io.reactivex.Observable
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.state.StateHolder
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle
import component2.BoxDecorator
import component2.CornerRadius

internal class TextAttributes(
    private val attrs: Map<String, *>,
    mapper: DtoMapper?,
) {
    /**
     * A missing or null value gives "", and a value of any other type is converted with toString.
     */
    val text: String
        get() = attrs["text"]?.toString().orEmpty()
    val gravity: TextAlign
        get() = TextAlign.valueOf("left")
    /**
     * The value must be a Double and is truncated, so 2.7 gives 2; an Int value throws.
     */
    val weight: Int?
        get() = (attrs["weight"] as Double?)?.toInt()

    val border: BoxDecorator?
        get() = null
    val textStyle: TextStyle
        get() = TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            lineHeight = null,
            letterSpacing = null,
            fontStyle = FontStyle.valueOf("none"),
        )
    val cornerRadius: CornerRadius
        get() = CornerRadius()
    val height: Int?
        get() = null
    val width: Int?
        get() = null
    
    /**
     * Returns null when there is no text key or the text has no braced tokens. A text value that
     * is not a String throws.
     */
    fun textSubject(stateSubject: StateHolder<Map<String, Any?>>): Observable<String>? {
        if (attrs.containsKey("text")) {
            val textFormat = attrs["text"] as String
            val fields = textFormat.extractBracedTokens()

            return if (fields.isNotEmpty()) {
                stateSubject.observable.map({ state ->
                    interpolateState(textFormat, fields, state)
                })
            } else null
        }
        return null
    }

    // Replaces every "${field}" placeholder with the state value at that field, or an empty string.
    private fun interpolateState(textFormat: String, fields: List<String>, state: Map<String, Any?>): String {

        // Tokens are applied left to right. With tokens [amount] and state amount "10", "Total
        // ${amount}" becomes "Total 10". A non-String state value throws, and a repeated token
        // does nothing on later passes.
        return fields.fold(textFormat) { acc, token ->
            acc.replace("\${$token}",
                (getNested(state, token) as String?).orEmpty())
        }
    }

    
}
