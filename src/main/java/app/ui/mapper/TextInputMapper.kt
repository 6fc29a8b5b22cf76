/*
 * Maps a text-input view DTO to one of two edit-text view models, reading settings through
 * TextFieldConfig and wiring change and focus events into the state holder. toTextInput first
 * decides whether the input needs shared state: a validator with a valid regex, a bound "text"
 * expression, or a bound clear-focus key each require it. The stateful model is built only when
 * state is required and a state holder exists. It adds a clear-focus trigger, a validator fed by
 * the state stream, and text taken from state. Otherwise the stateless model gets static text and
 * a static validator.
 */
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
        attrs = attributes as Map<String, Any?>,
        mapper = null,
        styles = styleRefs,
        events = this.events as Map<String, Any?>?
    )

    // The validator is read from attributes, while the clear-focus key comes from the events map
    // under "clear_focus".
    val validatorMap = attributes["validator"] as Map<String, Any>?
    val clearFocusMap = this.events?.get("clear_focus") as Map<String, Any>?
    val clearFocusKeyExpr = clearFocusMap?.get("key") as String?
    val textExpr = attributes["text"] as String?
    val isBinded = textExpr != null && textExpr.extractBracedTokens().isNotEmpty()
    // For example, a "text" expression with no tokens, no validator and no clear-focus key gives
    // false, so the stateless model is built even when a state holder is passed.
    val requiresState = (validatorMap != null && hasValidRegex(validatorMap as Map<String, String>)) || isBinded
            || (clearFocusKeyExpr != null && clearFocusKeyExpr.extractBracedTokens().isNotEmpty())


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
    // When neither the config nor the DTO gives a value, width defaults to MATCH_PARENT, height to
    // WRAP_CONTENT, weight to 0 and insets to zero.
    return StatelessEditTextViewModel(
        key8 = dto.key,
        width9 = config.width ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height9 = config.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin9 = config.margin ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding9 = config.padding ?: dto.padding?.toInsets() ?: zeroSpace(),
        weight5 = config.getWeight()?.toFloat() ?: 0f,
        hint3 = config.getPlaceholder(),
        hintStyle3 = config.getTextStyle(),
        textAlign3 = config.alignment,
        style3 = config.getLabelStyle(),
        onChangeText3 = (dto.events as Map<String, Any?>?)?.changeListener(stateHolder),
        decorator7 = config.getDecorator(),
        cornerRadius7 = config.getCornerRadius(),
        label3 = config.trailingIcon,
        errorComponent3 = config.buildLayout(),
        onFocusChange3 = (dto.events as Map<String, Any?>?)?.focusListener(stateHolder),
        text = config.getText(),
        validator = config.getValidator()
    )
}

private fun buildTextInputWithState(
    dto: ViewDto,
    config: TextFieldConfig,
    stateHolder: StateHolder<Map<String, Any?>>,
): StateEditTextViewModel {
    // Uses the same layout defaults as the stateless path. The state holder here is non-null, so
    // the state-driven validator, clear-focus trigger and selected text can all subscribe to it.
    return StateEditTextViewModel(
        key7 = dto.key,
        width8 = config.width ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height8 = config.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin8 = config.margin ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding8 = config.padding ?: dto.padding?.toInsets() ?: zeroSpace(),
        weight4 = config.getWeight()?.toFloat() ?: 0f,
        hint2 = config.getPlaceholder(),
        hintStyle2 = config.getTextStyle(),
        textAlign2 = config.alignment,
        style2 = config.getLabelStyle(),
        onChangeText2 = (dto.events as Map<String, Any?>?)?.changeListener(stateHolder),
        decorator6 = config.getDecorator(),
        cornerRadius6 = config.getCornerRadius(),
        label2 = config.trailingIcon,
        errorComponent2 = config.buildLayout(),
        clearFocus2 = config.getClearFocusTrigger(stateHolder),
        onFocusChange2 = (dto.events as Map<String, Any?>?)?.focusListener(stateHolder),
        validator = config.getValidator(stateHolder.observable),
        text = config.getSelectedText(stateHolder),
    )
}

/**
 * Writes each changed text, possibly null, under the tokens of the "change" event. "change", when
 * present, must be a String, and nothing is written without a state holder.
 */
private fun Map<String, Any?>.changeListener(
    stateHolder: StateHolder<Map<String, Any?>>?,
): (String?) -> Unit = { text ->
    if (containsKey("change")) {
        val list = (get("change") as String).extractBracedTokens()
        if (list.isNotEmpty()) {
            if (stateHolder != null) {
                stateHolder.emitNested(list, text)
            }
        }
    }
}

/**
 * On focus, walks the "on_focused" list in order and writes each entry's "value", which may be
 * null, under the tokens of its "key". Null entries and entries without a key give no tokens and
 * are skipped.
 */
private fun Map<String, Any?>.focusListener(
    stateHolder: StateHolder<Map<String, Any?>>?,
): () -> Unit = {
    if (containsKey("on_focused")) {
        @Suppress("UNCHECKED_CAST")
        val bind = get("on_focused") as List<Map<String, Any?>?>?
        bind?.forEach { map ->
            val tokens = ((map?.get("key") as String?) ?: "").extractBracedTokens()
            val value = map?.get("value") as Boolean?
            if (tokens.isNotEmpty() && stateHolder != null) {
                stateHolder.emitNested(tokens, value)
            }
        }
    }
}
