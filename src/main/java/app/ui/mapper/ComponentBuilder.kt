/*
 * Builds text components from a ViewDto. createText chooses an ObservableLabel when the text
 * attribute holds braced tokens and a state holder exists; otherwise it builds a static
 * ColorStyle. Both builders take styling from TextAttributes and use the same fallback order for
 * margin, padding and size.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import typography.ColorStyle
import typography.Label
import typography.ObservableLabel
import component2.zeroSpace

/**
 * Size precedence is attribute, then the view's own value, then a default. Width defaults to
 * MATCH_PARENT here but to WRAP_CONTENT in the stateful variant.
 */
private fun buildTextView(
    view: ViewDto,
    attributes: TextAttributes,
) = ColorStyle(
    text = attributes.text,
    textStyle = attributes.textStyle,
    width = attributes.width ?: view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
    height = attributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
    weight = (attributes.weight ?: 0).toFloat(),
    textAlign = attributes.gravity,
    margin = view.margin?.toInsets() ?: zeroSpace(),
    padding = view.padding?.toInsets() ?: zeroSpace(),
    cornerRadius = attributes.cornerRadius,
    decorator = attributes.border,
    key = view.key,
)

/**
 * textSubject is non-null here because createText calls this only when the text contains a
 * placeholder.
 */
private fun buildTextViewWithState(
    view: ViewDto,
    attributes: TextAttributes,
    stateHolder: StateHolder<Map<String, Any?>>,
) = ObservableLabel(
    text = attributes.textSubject(stateHolder),
    textStyle = attributes.textStyle,
    width = attributes.width ?: view.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
    height = attributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
    weight = (attributes.weight ?: 0).toFloat(),
    textAlign = attributes.gravity,
    margin = view.margin?.toInsets() ?: zeroSpace(),
    padding = view.padding?.toInsets() ?: zeroSpace(),
    cornerRadius = attributes.cornerRadius,
    decorator = attributes.border,
    key = view.key,
)

/**
 * Returns a Label, which covers both the static and the state-bound result. TextAttributes is
 * created without a mapper.
 */
fun ViewDto.createText(
    stateHolder: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?,
): Label {
    val styleProps = styles?.find { it.ref == this.styleRef }?.props
    val attributes = TextAttributes(
        attrs = this.attributes,
        mapper = null,
    )

    // A missing text attribute gives false. A text value that is not a String makes the cast
    // throw.
    val shouldReturnStateFull = (this.attributes["text"] as String?)
        ?.let { it.extractBracedTokens().isNotEmpty() } ?: false

    // Without a state holder, text with placeholders still goes to the static builder, which shows
    // the raw text with its placeholders unreplaced.
    return if (shouldReturnStateFull && stateHolder != null) {
        buildTextViewWithState(this, attributes, stateHolder)
    } else {
        buildTextView(this, attributes)
    }
}
