/*
 * Supplies a fixed card IIN presentation and a stream of CardInformation taken from screen state.
 * The container is a horizontal row that holds an empty, weighted text and a 100 by 100 drop-down
 * arrow image. background, startItem and endItem are always null. cardIinSubject reads the
 * card_iin_key attribute, extracts its braced tokens, and maps each state emission to the
 * CardInformation stored under the first token.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.cardnumber.CardInformation
import io.reactivex.Observable
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import app.state.StateHolder
import typography.ColorStyle
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.zeroSpace

internal class CardIinView(
    private val attributes: Map<String, Any>,
    mapper: DtoMapper?,
    styles: List<StyleRefDto>?,
) {
    init {
        val labelProps = styles?.find { it.ref == attributes["label_style_ref"] as String? }?.props
        val optionProps = styles?.find { it.ref == attributes["option_style_ref"] as String? }?.props
    }

    /**
     * Computed on each read and always null.
     */
    val background: BoxDecorator?
        get() = null
    val startItem: ColorStyle? = null
    val endItem: ColorStyle? = null
    /**
     * Built once per instance. The text's weight of 1 takes the spare width, and the image's
     * weight of 0 keeps its fixed size.
     */
    val container = StatelessContainerComponentViewModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = zeroSpace(),
        padding = zeroSpace(),
        orientation = Orientation.horizontal,
        children = listOf(
            ColorStyle(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                weight = 1f,
                textStyle = TextStyle(
                    color = "#000000",
                    fontSize = 14f,
                    fontWeight = 400,
                    lineHeight = null,
                    letterSpacing = null,
                    fontStyle = FontStyle.valueOf("none"),
                ),
                textAlign = TextAlign.valueOf("left"),
                text = "",
            ),
            image.StatelessImageComponentViewModelModel(
                width = 100,
                height = 100,
                weight = 0f,
                resourceId = "ic_arrow_drop_down",
            )
        ),
        decorator = null,
        cornerRadius = CornerRadius(),
        gravity = component.Gravity.center,
    )
    
    /**
     * Returns null when card_iin_key is absent or holds no braced tokens. Otherwise it emits one
     * CardInformation per state emission. Only the first token is used, so tokens [a, b] read a
     * alone.
     */
    fun cardIinSubject(stateSubject: StateHolder<Map<String, Any?>>): Observable<CardInformation>? {
        if (attributes.containsKey("card_iin_key")) {
            // A non-String value under this key throws.
            val keyValue = attributes["card_iin_key"] as String
            val fields = keyValue.extractBracedTokens()

            return if (fields.isNotEmpty()) {
                stateSubject.observable.map({ state ->
                    cardIinState(fields, state)
                })
            } else null
        }
        return null
    }

    /**
     * A missing or null entry yields a new default CardInformation; a value of any other type
     * throws.
     */
    private fun cardIinState(fields: List<String>, state: Map<String, Any?>) =
        getNested(state, fields.first()) as CardInformation? ?: CardInformation()

}
