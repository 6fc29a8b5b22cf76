/*
 * Maps a view description to a button view model, choosing between a state-bound button and a
 * fixed button by the shape of the "disabled" attribute. createButton inspects that attribute and
 * wraps the attributes in ButtonAttributes. It then hands off to one of two builders that share
 * the same size, spacing and click-action rules. Click events are turned into actions by
 * parseClickAction in both builders.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.ActionModel
import component2.zeroSpace
import app.state.StateHolder
import ui.button.BaseButtonViewModel
import ui.button.StateButtonViewModel
import ui.button.StatelessButtonViewModel

/**
 * Returns null when "type" is missing or empty, so a click entry without a type yields no action;
 * "settings" is passed through as is, or as null.
 */
fun parseClickAction(value: Map<String, Any>?): ActionModel? {
    val actionType = value?.get("type") as String?
    val actionPayload = value?.get("settings") as Map<String, Any>?

    return if (!actionType.isNullOrEmpty()) {
        ActionModel(
            actionType = actionType.parseActionType(),
            settings = actionPayload
        )
    } else {
        null
    }
}

fun ViewDto.createButton(
    stateSubject: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?
): BaseButtonViewModel {

    val disabled = attributes["disabled"]
    // The style reference is resolved, but its props are not used.
    styles?.find { it.ref == styleRef }?.props
    val buttonAttributes = ButtonAttributes(
        attrs = attributes as Map<String, Any>,
        dtoMapper = null
    )

    // Non-String values, such as a Boolean true, always take the fixed path, where enabling is
    // read from "enable" instead.
    return if (disabled == null || disabled is String) {
        val bindingTokens =
            (disabled as? String)?.let(String::extractBracedTokens)
        // A binding needs both tokens and a state holder; without a state holder even a braced
        // reference produces a fixed button.
        if (bindingTokens.isNullOrEmpty() || stateSubject == null) {
            buildButton(
                view = this,
                buttonAttributes = buttonAttributes,
                stateSubject = stateSubject
            )
        } else {
            buildStateButton(this, buttonAttributes, stateSubject)
        }
    } else {
        buildButton(
            view = this,
            buttonAttributes = buttonAttributes,
            stateSubject = stateSubject
        )
    }
}

private fun buildStateButton(
    view: ViewDto,
    buttonAttributes: ButtonAttributes,
    stateSubject: StateHolder<Map<String, Any?>>
): BaseButtonViewModel {
    // Unlike buildButton, enabling here is driven by the stream from getDisabledBinding rather
    // than by the "enable" attribute.
    return StateButtonViewModel(
        key = view.key,
        width = buttonAttributes.width ?: view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = buttonAttributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = buttonAttributes.margin ?: view.margin?.toInsets() ?: zeroSpace(),
        padding = buttonAttributes.padding ?: view.padding?.toInsets() ?: zeroSpace(),
        decorator = buttonAttributes.border,
        cornerRadius = buttonAttributes.cornerRadius,
        clickEvent = view.events?.get("click")?.let {
            parseClickAction(it as Map<String, Any>)
        },
        screenState = stateSubject,
        text = buttonAttributes.text,
        buttonTextStyle = buttonAttributes.defaultTextStyle,
        streamEnable = buttonAttributes.getDisabledBinding(stateSubject)
    )
}

private fun buildButton(
    view: ViewDto,
    buttonAttributes: ButtonAttributes,
    stateSubject: StateHolder<Map<String, Any?>>?
): BaseButtonViewModel {
    // The state holder may be null here and is forwarded as is; enabling is a single value read
    // once from "enable".
    return StatelessButtonViewModel(
        key = view.key,
        width = buttonAttributes.width ?: view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = buttonAttributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = buttonAttributes.margin ?: view.margin?.toInsets() ?: zeroSpace(),
        padding = buttonAttributes.padding ?: view.padding?.toInsets() ?: zeroSpace(),
        decorator = buttonAttributes.border,
        cornerRadius = buttonAttributes.cornerRadius,
        clickEvent = view.events?.get("click")?.let {
            parseClickAction(it as Map<String, Any>)
        },
        screenState = stateSubject,
        text = buttonAttributes.text,
        buttonTextStyle = buttonAttributes.defaultTextStyle,
        enable = buttonAttributes.isEnabled
    )
}
