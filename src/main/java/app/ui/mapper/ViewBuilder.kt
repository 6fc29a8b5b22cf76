package app.ui.mapper

import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import component2.zeroSpace
import edittext.BaseEditText
import edittext.StateEditTextViewModel
import edittext.StatelessEditTextViewModel
import edittext.ValidationRule

/**
 * Missing keys become empty strings, so a map without "regex" or "error_message" still yields a
 * rule.
 */
fun Map<String, String>.errorValidator(): ValidationRule {
    return ValidationRule(
        errorMessage = this["error_message"] ?: "",
        regex = this["regex"] ?: ""
    )
}

private fun buildTextView(
    viewDto: ViewDto,
    attributes: TextFieldAttributes,
    parentState: StateHolder<Map<String, Any?>>?
): StatelessEditTextViewModel {
    val height = attributes.minLength ?: viewDto.width ?: -1
    val width = attributes.maxLength ?: viewDto.height ?: -2
    val startCompo = attributes.leftIcon ?: viewDto.margin?.toSpaceModelView() ?: zeroSpace()
    val trailingComponent = attributes.rightIcon ?: viewDto.padding?.toSpaceModelView() ?: zeroSpace()


    val wrapperEvent = viewDto.events?.let { events ->
        changeListener(events, parentState)
    }
    return StatelessEditTextViewModel(
        key = viewDto.key,
        height = height,
        width = width,
        startIcon = startCompo,
        endIcon = trailingComponent,
        hint = attributes.placeholder,
        textStyle = attributes.valueStyle,
        gravity = attributes.alignment,
        style = attributes.textStyle,
        textChangedListener = wrapperEvent,
        backgroundTint = attributes.border,
        defaultPadding = attributes.defaultPadding,
        trailingIcon = attributes.trailingIcon,
        layout = attributes.layout,
        onFocusListener = viewDto.events?.let { focusListener(it, parentState) },
        paddingMarginData = attributes.text,
        errorSubject = attributes.validator,
    )
}

/**
 * The returned listener writes each new text into the parent state at the path named by the braced
 * tokens of the "change" event. With no "change" key, no tokens or no parent state, it does
 * nothing.
 */
private fun changeListener(events: Map<String, Any>, parentState: StateHolder<Map<String, Any?>>?): (String) -> Unit {
    val wrapperFun: (it: String) -> Unit = {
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
    return wrapperFun
}

private fun buildTextFieldView(
    viewDto: ViewDto,
    attributes: TextFieldAttributes,
    parentState: StateHolder<Map<String, Any?>>?
): StateEditTextViewModel {
    val height = attributes.minLength ?: viewDto.width ?: -1
    val width = attributes.maxLength ?: viewDto.height ?: -2
    val startCompo = attributes.leftIcon ?: viewDto.margin?.toSpaceModelView() ?: zeroSpace()
    val trailingComponent = attributes.rightIcon ?: viewDto.padding?.toSpaceModelView() ?: zeroSpace()

    val wrapperEvent = viewDto.events?.let { events ->
        changeListener(events, parentState)
    }
    return StateEditTextViewModel(
        key = viewDto.key,
        height = height,
        width = width,
        startIcon = startCompo,
        endIcon = trailingComponent,
        hint = attributes.placeholder,
        errorSubject = attributes.getValidatorBinding(stateSubject = parentState),
        textStyle = attributes.valueStyle,
        gravity = attributes.alignment,
        style = attributes.textStyle,
        textChangedListener = wrapperEvent,
        backgroundTint = attributes.border,
        defaultPadding = attributes.defaultPadding,
        trailingIcon = attributes.trailingIcon,
        layout = attributes.layout,
        onFocusListener = viewDto.events?.let { focusListener(it, parentState) },
        stateSubject = parentState?.let { attributes.getClearFocusBinding(parentState) },
        paddingMarginData = attributes.getDisplayedText(parentState),
    )
}

/** Handles `on_focused` event bindings. */
private fun focusListener(
    events: Map<String, Any>,
    parentState: StateHolder<Map<String, Any?>>?
): () -> Unit {
    return {
        if (events.containsKey("on_focused")) {
            // "on_focused" holds a list of key/value maps, so one focus event can set several
            // state paths.
            val list = events["on_focused"] as List<Map<String, Any>?>?
            list?.forEach { eventMap ->
                val key = eventMap?.get("key") as String? ?: ""
                // An entry without "key" becomes an empty string, has no braced tokens and is
                // skipped.
                val tokens = key.extractBracedTokens()
                // A missing or null "value" is written into the state as null.
                val value = eventMap?.get("value") as Boolean?
                if (tokens.isNotEmpty() && parentState != null) {
                    parentState.emitNested(tokens, value)
                }
            }
        }

    }
}

/**
 * Builds a stateful field only when the validator, "text" or clear_focus key binds to state
 * through braced tokens. Otherwise it builds a stateless one.
 */
fun ViewDto.createView(
    parentState: StateHolder<Map<String, Any?>>?,
    styleRefs: List<StyleRefDto>?
): BaseEditText {

    // find ref

    val attributeObj = styleRefs?.firstOrNull { it.ref == this.styleRef }?.props
    val attributes = TextFieldAttributes(
        attributes = this.attributes,
        defaults = null,
        styleRefs = styleRefs,
        events = this.events
    )

    // A validator makes the field stateful only when both its regex and its message contain braced
    // tokens.
    val hasValidator = this.attributes.get("validator") as Map<String, String>?
    val clearFocusRule = this.events?.get("clear_focus") as Map<String, Any?>?
    val clearFocusKey = clearFocusRule?.get("key") as String?
    val text = this.attributes.get("text") as String?
    val isStateless = (hasValidator == null || !hasValidRegex(hasValidator)) &&
        (text == null || text.extractBracedTokens().isEmpty()) &&
        (clearFocusKey == null || clearFocusKey.extractBracedTokens().isEmpty())
    // Even when bindings exist, a missing parent state falls back to the stateless view, because
    // nothing could be read from or written to.
    val view: BaseEditText = if (isStateless) buildTextView(this, attributes,parentState)
    else if(parentState!=null) buildTextFieldView(this, attributes, parentState) else buildTextView(this, attributes,parentState)

    return view
}

/**
 * True only when both "regex" and "error_message" are present and each holds at least one braced
 * token. A literal pattern alone gives false.
 */
fun hasValidRegex(validator: Map<String, String>): Boolean {
    return validator["regex"]?.let { it.extractBracedTokens().isNotEmpty() } == true &&
        validator["error_message"]?.let { it.extractBracedTokens().isNotEmpty() } == true
}
