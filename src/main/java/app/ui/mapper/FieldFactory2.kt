/*
 * Turns a server-driven view into a card-number input model and wires its callbacks back into a
 * shared state holder. createField wraps the view's attributes and events in InputAttributes, and
 * buildField resolves layout values and attaches the listeners. Each listener reads a template,
 * extracts its braced tokens and, when there is at least one, writes the callback's value at that
 * nested path through emitNested. With a null state holder, the listeners that are created write
 * nothing.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.cardnumber.CardInformation
import app.cardnumber.CardNumberEditTextModel
import app.payments2.extractBracedTokens
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.zeroSpace
import edittext.BaseEditText
import app.state.StateHolder

/**
 * Builds a [CardNumberEditTextModel] from a server-driven [ViewDto]. Sizes and paddings
 * from [InputAttributes] take precedence over the ones declared on the view itself.
 */
fun ViewDto.createField(
    state: StateHolder<Map<String, Any?>>?,
    styleRefs: List<StyleRefDto>?,
): BaseEditText {
    val props = styleRefs?.find { it.ref == styleRef }?.props
    val attributes = InputAttributes(
        attrs = attributes as Map<String, Any?>,
        dtoMapper = null,
        styles = styleRefs,
        extraAttributes = events as Map<String, Any?>?,
    )
    return buildField(this, attributes, state)
}

private fun buildField(
    viewDto: ViewDto,
    attributes: InputAttributes,
    state: StateHolder<Map<String, Any?>>?,
): CardNumberEditTextModel {
    // Each layout value falls back in two steps. For width that is attributes.width, else
    // viewDto.width, else MATCH_PARENT, so a field with no width anywhere fills its parent. The
    // three event-driven listeners are null when the view has no events, but the card-number
    // listener is always built from the raw attributes. Text comes from resolveText when a state
    // holder exists, and uses the static text when that yields null or there is no state.
    return CardNumberEditTextModel(
        key = viewDto.key,
        width = attributes.width ?: (viewDto.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
        height = attributes.height ?: (viewDto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT),
        margin = attributes.margin ?: (viewDto.margin?.toInsets() ?: zeroSpace()),
        padding = attributes.padding ?: (viewDto.padding?.toInsets() ?: zeroSpace()),
        style = attributes.labelStyle,
        onChangeText = viewDto.events?.let { changeListener(it, state) },
        onChangeCardNumber = cardIinListener(attributes.rawAttributes, state),
        onChangeCvvRegex = viewDto.events?.let { regexListener(it, state) },
        onFocusChange = viewDto.events?.let { focusListener(it, state) },
        decorator = attributes.createBorder(),
        cornerRadius = attributes.createCornerRadius(),
        label = attributes.labelIcon,
        errorComponent = attributes.buildLayout(),
        hint = attributes.placeholder,
        text = state?.let { attributes.resolveText(it) } ?: attributes.text,
        clearFocus = state?.let { attributes.createClearFocus(it) },
    )
}

/**
 * On each card-number change, stores the CardInformation, null included, at the path named by the
 * card_iin_key template. A value under that key that is not a String makes the cast throw when the
 * listener runs.
 */
private fun cardIinListener(
    attributes: Map<String, *>,
    state: StateHolder<Map<String, Any?>>?,
): ((CardInformation?) -> Unit) = { cardInformation ->
    if (attributes.containsKey("card_iin_key")) {
        val templateString = attributes["card_iin_key"] as String
        val parts = templateString.extractBracedTokens()
        if (parts.isNotEmpty()) {
            // The whole state map is replaced with the result of putAllNested, so other
            // paths are carried over only through that result.
            state?.emitNested(parts, cardInformation)
        }
    }
}

/**
 * Stores each text change, null included, at the path named by the change event's template.
 * Nothing is written when the event is absent or its template has no tokens.
 */
private fun changeListener(
    attributes: Map<String, *>,
    state: StateHolder<Map<String, Any?>>?,
): ((String?) -> Unit) = { text ->
    if (attributes.containsKey("change")) {
        val templateString = attributes["change"] as String
        val parts = templateString.extractBracedTokens()
        if (parts.isNotEmpty()) {
            state?.emitNested(parts, text)
        }
    }
}

/**
 * Same pattern as changeListener, keyed by the regex event, but typed to non-null text.
 */
private fun regexListener(
    attributes: Map<String, *>,
    state: StateHolder<Map<String, Any?>>?,
): ((String) -> Unit) = { text ->
    if (attributes.containsKey("regex")) {
        val templateString = attributes["regex"] as String
        val parts = templateString.extractBracedTokens()
        if (parts.isNotEmpty()) {
            state?.emitNested(parts, text)
        }
    }
}

/**
 * Takes no focus argument. On each call it writes the value configured in every on_focused entry,
 * so the stored value is what the server sent, not the live focus state.
 */
private fun focusListener(
    attributes: Map<String, *>,
    state: StateHolder<Map<String, Any?>>?,
): (() -> Unit) = {
    if (attributes.containsKey("on_focused")) {
        val onFocused = attributes["on_focused"] as List<Map<String, Any?>?>?
        onFocused?.forEach { map ->
            val templateString = map?.get("key") as String? ?: ""
            val parts = templateString.extractBracedTokens()
            // A value that is not a Boolean makes this cast throw, and a missing value is written
            // as null.
            val focusState = map?.get("value") as Boolean?
            if (parts.isNotEmpty()) {
                state?.emitNested(parts, focusState)
            }
        }
    }
}
