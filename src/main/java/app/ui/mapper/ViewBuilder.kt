/*
 * Builds edit text view models from a ViewDto, choosing between a plain model and one bound to the
 * parent state. createEditText picks the state-bound builder only when the validator, text or
 * clear_focus key refers to state through braced tokens and a parent state exists. Both builders
 * resolve size and spacing the same way and share the change and focus listeners. These listeners
 * write user input and focus flags into the parent state at the tokens named in the events map.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import io.reactivex.Observable
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import component2.zeroSpace
import edittext.BaseEditText
import edittext.StateEditTextViewModel
import edittext.StatelessEditTextViewModel
import edittext.ValidationRule

/**
 * Missing error_message or regex entries become empty strings rather than nulls.
 */
fun Map<String, String>.errorValidator(): ValidationRule {
    return ValidationRule(
        errorMessage = this["error_message"] ?: "",
        regex = this["regex"] ?: ""
    )
}

private fun buildEditText(
    viewDto: ViewDto,
    attributes: TextFieldAttributes,
    parentState: StateHolder<Map<String, Any?>>?
): StatelessEditTextViewModel {
    // Explicit attributes win over the DTO's own values. Width then falls back to MATCH_PARENT and
    // height to WRAP_CONTENT, and a missing margin or padding becomes zeroSpace.
    val width = attributes.width ?: viewDto.width ?: ViewGroup.LayoutParams.MATCH_PARENT
    val height = attributes.height ?: viewDto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    val margin = attributes.margin ?: viewDto.margin?.toInsets() ?: zeroSpace()
    val padding = attributes.padding ?: viewDto.padding?.toInsets() ?: zeroSpace()


    // Without an events map, both the change and the focus callbacks are null.
    val wrapperEvent = viewDto.events?.let { events ->
        changeListener(events as Map<String, Any>, parentState)
    }
    return StatelessEditTextViewModel(
        key8 = viewDto.key,
        width9 = width,
        height9 = height,
        margin9 = margin,
        padding9 = padding,
        hint3 = attributes.placeholder,
        hintStyle3 = attributes.valueStyle,
        textAlign3 = attributes.alignment,
        style3 = attributes.defaultTextStyle,
        onChangeText3 = wrapperEvent,
        decorator7 = attributes.border,
        cornerRadius7 = attributes.cornerRadius,
        label3 = attributes.trailingIcon,
        errorComponent3 = attributes.layout,
        onFocusChange3 = viewDto.events?.let { focusListener(it as Map<String, Any>, parentState) },
        text = attributes.text,
        validator = attributes.validator,
    )
}

/**
 * When present, the change entry must be a String. On each call its braced tokens decide where the
 * new text, which may be null, is written. Nothing happens when there are no tokens or no parent
 * state.
 */
private fun changeListener(events: Map<String, Any>, parentState: StateHolder<Map<String, Any?>>?): (String?) -> Unit {
    return {
        if (events.containsKey("change")) {
            val eventKey = events.get("change") as String
            val tokens = eventKey.extractBracedTokens()
            if (tokens.isNotEmpty()) {
                // update parent state property
                if (parentState != null) {
                    // Emits a new map instead of editing the current one in place, so the holder's
                    // observers see the update.
                    parentState.emitNested(tokens, it)
                }
            }
        }
    }
}

private fun buildEditTextWithState(
    viewDto: ViewDto,
    attributes: TextFieldAttributes,
    parentState: StateHolder<Map<String, Any?>>
): StateEditTextViewModel {
    val width = attributes.width ?: viewDto.width ?: ViewGroup.LayoutParams.MATCH_PARENT
    val height = attributes.height ?: viewDto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    val margin = attributes.margin ?: viewDto.margin?.toInsets() ?: zeroSpace()
    val padding = attributes.padding ?: viewDto.padding?.toInsets() ?: zeroSpace()

    val wrapperEvent = viewDto.events?.let { events ->
        changeListener(events as Map<String, Any>, parentState)
    }
    // Unlike the plain builder, this one also binds validation, clear focus and displayed text to
    // parentState. For the validator, its observable is cast to a stream of maps with non-null
    // values.
    return StateEditTextViewModel(
        key7 = viewDto.key,
        width8 = width,
        height8 = height,
        margin8 = margin,
        padding8 = padding,
        hint2 = attributes.placeholder,
        validator = attributes.getValidatorBinding(model = parentState.observable as Observable<Map<String, Any>>),
        hintStyle2 = attributes.valueStyle,
        textAlign2 = attributes.alignment,
        style2 = attributes.defaultTextStyle,
        onChangeText2 = wrapperEvent,
        decorator6 = attributes.border,
        cornerRadius6 = attributes.cornerRadius,
        label2 = attributes.trailingIcon,
        errorComponent2 = attributes.layout,
        onFocusChange2 = viewDto.events?.let { focusListener(it as Map<String, Any>, parentState) },
        clearFocus2 = attributes.getClearFocusBinding(parentState),
        text = attributes.getDisplayedText(parentState),
    )
}

/** Handles `on_focused` event bindings. */
private fun focusListener(
    events: Map<String, Any>,
    parentState: StateHolder<Map<String, Any?>>?
): () -> Unit {
    return {
        if (events.containsKey("on_focused")) {
            // Each on_focused entry is applied in list order on every focus callback. An entry's
            // Boolean value, possibly null, is written under its key's tokens, and entries whose
            // key has no tokens are skipped.
            val list = events["on_focused"] as List<Map<String, Any>?>?
            list?.forEach { eventMap ->
                val key = eventMap?.get("key") as String? ?: ""
                val tokens = key.extractBracedTokens()
                val value = eventMap?.get("value") as Boolean?
                if (tokens.isNotEmpty() && parentState != null) {
                    parentState.emitNested(tokens, value)
                }
            }
        }

    }
}

fun ViewDto.createEditText(
    parentState: StateHolder<Map<String, Any?>>?,
    styleRefs: List<StyleRefDto>?
): BaseEditText {

    // find ref

    val attributeObj = styleRefs?.firstOrNull { it.ref == this.styleRef }?.props
    val attributes = TextFieldAttributes(
        attrs = this.attributes as Map<String, Any>,
        dtoMapper = null,
        styleRefs = styleRefs,
        events = this.events as Map<String, Any>?
    )

    // A validator counts as state-bound only when hasValidRegex holds. So a validator with tokens
    // in just one of its two strings still allows the plain builder.
    val validator = this.attributes.get("validator") as Map<String, String>?
    val clearFocusRule = this.events?.get("clear_focus") as Map<String, Any?>?
    val clearFocusKey = clearFocusRule?.get("key") as String?
    val text = this.attributes.get("text") as String?
    val isStateless = (validator == null || !hasValidRegex(validator)) &&
        (text == null || text.extractBracedTokens().isEmpty()) &&
        (clearFocusKey == null || clearFocusKey.extractBracedTokens().isEmpty())
    // When state binding is needed but parentState is null, the plain builder is used, so
    // token-based validation, text and clear focus are not bound.
    return if (isStateless) buildEditText(this, attributes,parentState)
    else if(parentState!=null) buildEditTextWithState(this, attributes, parentState) else buildEditText(this, attributes,parentState)
}

fun hasValidRegex(validator: Map<String, String>): Boolean {
    // Both regex and error_message must be present and contain braced tokens; a missing entry
    // makes the result false.
    return validator["regex"]?.let { it.extractBracedTokens().isNotEmpty() } == true &&
        validator["error_message"]?.let { it.extractBracedTokens().isNotEmpty() } == true
}
