/*
 * Maps a DTO to a radio-group container, reading orientation, check position, children, selection
 * and visibility through CheckGroupConfig. When "visibility" is a String with tokens and a state
 * holder exists, a ContainerModel is built whose visibility follows the state holder. Otherwise a
 * ConditionalModel takes a fixed visibility. Both share the same layout defaults: MATCH_PARENT
 * width, WRAP_CONTENT height and zero insets.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.ViewDto
import component2.zeroSpace
import app.state.StateHolder
import radiogroup.ConditionalModel
import radiogroup.ContainerModel
import radiogroup.ContainerWrapper

fun ViewDto.toRadioGroup(
    stateHolder: StateHolder<Map<String, Any?>>?,
): ContainerWrapper {

    val attrs = this.attributes

    // The config receives the state holder even on the stateless path.
    val config = CheckGroupConfig(
        attributes = attrs as Map<String, Any?>,
        stateSubject = stateHolder,
    )
    // An absent or non-String "visibility", such as a literal Boolean, counts as needing no state.
    val visibility = attrs["visibility"] as? String
    // A String with no tokens also gives false.
    val requiresState = visibility?.extractBracedTokens()?.isNotEmpty() ?: false

    return if (!requiresState || stateHolder == null) {
        buildRadioGroup(this, config)
    } else {
        buildRadioGroupWithState(this, config, stateHolder)
    }
}

private fun buildRadioGroup(
    dto: ViewDto,
    config: CheckGroupConfig,
): ContainerWrapper {
    return ConditionalModel(
        key = dto.key,
        width = dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        padding = dto.padding?.toInsets() ?: zeroSpace(),
        margin = dto.margin?.toInsets() ?: zeroSpace(),
        orientation = config.getOrientation(),
        radioPosition = config.getCheckPosition(),
        components = config.getChildren(),
        keySelected = config.getSelected(),
        visible = config.getIsVisible(),
    )
}

/**
 * Unlike buildRadioGroup, visibility comes from getVisibilityTrigger on the state holder rather
 * than from the one-time getIsVisible.
 */
private fun buildRadioGroupWithState(
    dto: ViewDto,
    config: CheckGroupConfig,
    stateHolder: StateHolder<Map<String, Any?>>,
): ContainerWrapper {
    return ContainerModel(
        key = dto.key,
        width = dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        padding = dto.padding?.toInsets() ?: zeroSpace(),
        margin = dto.margin?.toInsets() ?: zeroSpace(),
        orientation = config.getOrientation(),
        radioPosition = config.getCheckPosition(),
        components = config.getChildren(),
        keySelected = config.getSelected(),
        visible = config.getVisibilityTrigger(stateHolder),
    )
}
