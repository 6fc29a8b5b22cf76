/*
 * Maps a card expiration date view to an edit-text view model, taking field values from
 * TextFieldAttributes2 and falling back to the view's own sizes, margin and padding. The event
 * callbacks write into the parent state: month and year changes store the new text at the path
 * taken from the braced token in change_month or change_year, and the focus callback stores each
 * boolean configured in on_focused. Each write is skipped when parentState is null or the key
 * yields no tokens. With a parent state the initial text is resolved from state; otherwise the raw
 * attribute text is used.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.components.cardexpiry.CardExpirationDateEditTextComponentViewModel
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.zeroSpace
import edittext.BaseEditText
import typography.TextStyle
import app.state.StateHolder

fun ViewDto.createCardExpirationDate(
    parentState: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?
): BaseEditText {
    val style = styles?.firstOrNull { it.ref == styleRef }?.props
    // Both casts leave the generic types unchecked. Events may be null, but an attributes value
    // that is not a map throws here.
    val fieldAttributes = TextFieldAttributes2(attributes as Map<String, Any?>, null, styles, events as Map<String, Any>?)

    return buildCardExpirationDate(this, fieldAttributes, parentState)
}

private fun buildCardExpirationDate(
    view: ViewDto,
    attributes: TextFieldAttributes2,
    parentState: StateHolder<Map<String, Any?>>?
): CardExpirationDateEditTextComponentViewModel {

    // Width defaults to MATCH_PARENT and height to WRAP_CONTENT. The three event callbacks are
    // null when the view has no events, and clearFocus is null without a parent state.
    return CardExpirationDateEditTextComponentViewModel(
        key = view.key,
        width = attributes.width ?: view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = attributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = (attributes.margin ?: view.margin?.toInsets() ?: zeroSpace()),
        padding = (attributes.padding ?: (view.padding?.toInsets() ?: zeroSpace())),
        weight = attributes.weight?.toFloat() ?: 0f,
        hint = attributes.placeholder,
        hintStyle = attributes.getLabelStyle(),
        style = attributes.style ?: TextStyle(),
        decorator = attributes.getDecorator(),
        cornerRadius = attributes.cornerRadius(),
        errorComponent = attributes.buildErrorComponent(),
        onChangeMonth = view.events?.let { monthChangeAction(it as Map<String, Any?>, parentState) },
        onChangeYear = view.events?.let { yearChangeAction(it as Map<String, Any?>, parentState) },
        clearFocus = parentState?.let { attributes.clearFocusTrigger(it) },
        onFocusChange = view.events?.let { focusAction(it as Map<String, Any?>, parentState) },
        text = parentState?.let { attributes.resolveText(it) } ?: attributes.text,
    )
}

private fun monthChangeAction(
    events: Map<String, Any?>,
    parentState: StateHolder<Map<String, Any?>>?
): (month: String?) -> Unit {
    // The events map is checked on each call, not at build time. change_month must be a String or
    // the cast throws, and the whole token path is passed to emitNested.
    return { month ->

        if (events.containsKey("change_month")) {
            val value = events["change_month"] as String

            val path = value.extractBracedTokens()
            if (path.isNotEmpty()) {
                parentState?.let {
                    it.emitNested(path, month)
                }
            }
        }

    }
}

private fun yearChangeAction(
    events: Map<String, Any?>,
    parentState: StateHolder<Map<String, Any?>>?
): (year: String?) -> Unit {
    // Mirrors monthChangeAction for change_year.
    return { year ->

        if (events.containsKey("change_year")) {
            val value = events["change_year"] as String

            val path = value.extractBracedTokens()
            if (path.isNotEmpty()) {
                parentState?.let {
                    it.emitNested(path, year)
                }
            }
        }

    }
}

/**
 * on_focused is a list of maps, each giving a key and a boolean value. An entry with no key yields
 * an empty path and is skipped, a missing value is written as null, and a non-Boolean value makes
 * the cast throw.
 */
private fun focusAction(
    events: Map<String, Any?>,
    parentState: StateHolder<Map<String, Any?>>?
): () -> Unit {
    return {

        if (events.containsKey("on_focused")) {
            val subscribers = events["on_focused"] as List<Map<String, Any?>?>?

            subscribers?.forEach { map ->

                val key = (map?.get("key") as String?) ?: ""

                val path = key.extractBracedTokens()
                val isFocused = map?.get("value") as Boolean?

                if (path.isNotEmpty()) {
                    parentState?.let {
                        it.emitNested(path, isFocused)
                    }
                }
            }

        }

    }
}
