package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.zeroSpace
import edittext.BaseEditText
import edittext.StateEditTextViewModel
import edittext.StatelessEditTextViewModel
import app.state.StateHolder

/**
 * Chooses a state-bound input only when state is needed: a validator with a valid regex, a braced
 * token in "text", or a braced token in the "clear_focus" event's "key". Anything else gives a
 * stateless input.
 */
fun ViewDto.toTextInput(
    stateHolder: StateHolder<Map<String, Any?>>?,
    styleRefs: List<StyleRefDto>?
): BaseEditText {
    // Looks up the referenced style; the result is not used here.
    styleRefs
        ?.firstOrNull { it.ref == this.styleRef }
        ?.props
    val attributes = this.attributes

    val config = TextFieldConfig(
        attributes = attributes,
        styleProps = null,
        styleRefs = styleRefs,
        events = this.events
    )

    // These casts throw ClassCastException when "validator" or "clear_focus" holds something that
    // is not a map, or "key" or "text" is not a String.
    val validatorMap = attributes["validator"] as Map<String, Any>?
    val clearFocusMap = this.events?.get("clear_focus") as Map<String, Any>?
    val clearFocusKeyExpr = clearFocusMap?.get("key") as String?
    val textExpr = attributes["text"] as String?
    val isBinded = textExpr != null && textExpr.extractBracedTokens().isNotEmpty()
    val requiresState = (validatorMap != null && validatorMap.hasValidRegex()) || isBinded
            || (clearFocusKeyExpr != null && clearFocusKeyExpr.extractBracedTokens().isNotEmpty())


    // A null state holder always yields the stateless model, even when the DTO has bindings.
    return if (!requiresState || stateHolder == null) {
        buildTextInput(this, config, stateHolder)
    } else {
        buildTextInputWithState(this, config, stateHolder)
    }
}

private fun buildTextInput(
    dto: ViewDto,
    config: TextFieldConfig,
    stateHolder: StateHolder<Map<String, Any?>>?,
): StatelessEditTextViewModel {
    return StatelessEditTextViewModel(
        id = dto.key,
        width = config.height ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = config.maxLength ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = config.leadingStyle ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding = config.trailingStyle ?: dto.padding?.toInsets() ?: zeroSpace(),
        weight = config.weight?.toFloat() ?: 0f,
        placeHolder = config.placeholder,
        textStyle = config.textStyle,
        inputType = config.alignment,
        backgroundColor = config.labelStyle,
        changeListener = dto.events?.changeListener(stateHolder),
        radius = config.size,
        z_index = config.padding,
        label = config.trailingIcon,
        isMarquee = 4,
        actionOnLink = config.buildLayout,
        focusListeners = dto.events?.focusListener(stateHolder),
        text = config.text,
        passwordHint = config.validator
    )
}

private fun buildTextInputWithState(
    dto: ViewDto,
    config: TextFieldConfig,
    stateHolder: StateHolder<Map<String, Any?>>?,
): StateEditTextViewModel {
    return StateEditTextViewModel(
        id = dto.key,
        width = config.height ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = config.maxLength ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = config.leadingStyle ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding = config.trailingStyle ?: dto.padding?.toInsets() ?: zeroSpace(),
        weight = config.weight?.toFloat() ?: 0f,
        placeHolder = config.placeholder,
        textStyle = config.textStyle,
        inputType = config.alignment,
        backgroundColor = config.labelStyle,
        changeListener = dto.events?.changeListener(stateHolder),
        radius = config.size,
        z_index = config.padding,
        label = config.trailingIcon,
        isMarquee = 4,
        actionOnLink = config.buildLayout,
        clearFocusTrigger = stateHolder?.let { config.clearFocusTrigger(it) },
        focusListeners = dto.events?.focusListener(stateHolder),
        passwordHint = config.validate(stateHolder),
        text = config.getSelectedText(stateHolder),
    )
}

/**
 * The returned listener writes the entered text under the braced tokens of the "change" event. It
 * does nothing when "change" is absent, has no tokens, or there is no state holder. A non-String
 * "change" throws ClassCastException only when the listener runs.
 */
private fun Map<String, Any?>.changeListener(
    stateHolder: StateHolder<Map<String, Any?>>?,
): (String) -> Unit = { str ->
    if (containsKey("change")) {
        val list = (get("change") as String).extractBracedTokens()
        if (list.isNotEmpty()) {
            if (stateHolder != null) {
                stateHolder.emitNested(list, str)
            }
        }
    }
}

/**
 * On focus, each "on_focused" entry writes its Boolean "value", which may be null, under the
 * braced tokens of its "key". Null entries and missing keys give an empty token list and are
 * skipped.
 */
private fun Map<String, Any?>.focusListener(
    stateHolder: StateHolder<Map<String, Any?>>?,
): () -> Unit = {
    if (containsKey("on_focused")) {
        @Suppress("UNCHECKED_CAST")
        val bind = get("on_focused") as List<Map<String, Any?>?>?
        bind?.forEach { map ->
            val key = ((map?.get("key") as String?) ?: "").extractBracedTokens()
            val value = map?.get("value") as Boolean?
            if (key.isNotEmpty() && stateHolder != null) {
                stateHolder.emitNested(key, value)
            }
        }
    }
}
