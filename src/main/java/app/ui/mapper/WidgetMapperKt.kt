/*
 * Turns a ViewDto into the StyleConfig of one radio-style payment item. Sizes and spacing come
 * from the DTO, falling back to full width, wrapped height and zero space. Styles and icons come
 * from RadioAttributes. When a state holder exists, visibility follows the radio's selection, and
 * a change handler writes selection results back into state.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import component2.zeroSpace
import style.StyleConfig

private fun buildPaymentMethodItem(dto: ViewDto, radio: RadioAttributes, state: StateHolder<Map<String, Any?>>?): StyleConfig {
    val key    = dto.key
    val width  = dto.width  ?: ViewGroup.LayoutParams.MATCH_PARENT
    val height = dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    val margin = dto.margin?.toInsets() ?: zeroSpace()
    val padding = dto.padding?.toInsets() ?: zeroSpace()
    // Null when the DTO has no onChange map.
    val onChange = dto.onChange?.let { createSelectionHandler(it, state) }

    return StyleConfig(
        text             = key,
        width            = width,
        height           = height,
        margin           = margin,
        padding          = padding,
        primaryAction    = radio.selectedRadioStyle,
        secondaryAction  = radio.unselectedRadioStyle,
        items            = radio.icons,
        visible          = state?.let { radio.observeSelected(it) },
        config           = radio.titleStyle,
        onChange         = onChange
    )
}


/**
 * With a null parentState no write is made, although the handler still runs.
 */
private fun createSelectionHandler(config: Map<String, Any?>, parentState: StateHolder<Map<String, Any?>>?): (Boolean) -> Unit {
    return { checked ->
        if (config.containsKey("on_selected")) {
            (config["on_selected"] as List<Map<String, Any?>?>?)?.forEach { item ->
                val key = item?.get("key") as String? ?: ""
                val stateKeys = key.extractBracedTokens()
                val stateInput = item?.get("value") as Boolean?
                if (stateKeys.isNotEmpty() && parentState != null) {
                    parentState.emitNested(stateKeys, stateInput)
                }
            }
        }
        // This runs after the "on_selected" writes, so when both target the same key the checked
        // value wins. Each "on_selected" entry writes its literal Boolean value, or null when the
        // value is absent.
        if (config.containsKey("selected")) {
            val item = config["selected"] as String? ?: ""
            val stateKeys = item.extractBracedTokens()
            val stateInput = checked
            if (stateKeys.isNotEmpty() && parentState != null) {
                parentState.emitNested(stateKeys, stateInput)
            }
        }
    }
}

fun ViewDto.createPaymentMethodItem(
    state: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?
): StyleConfig {
    // Styles are resolved by RadioAttributes, not here.
    val attr = RadioAttributes(attributes, styles)
    return buildPaymentMethodItem(this, attr, state)
}
