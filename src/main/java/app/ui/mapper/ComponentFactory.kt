/*
 * Turns a container ViewDto into one of three container view models. createContainer builds
 * LayoutAttributes from the DTO's attributes, the optional state holder and the styles, then picks
 * a builder. A visibility string with bound tokens, together with a state holder, gives a
 * StateContainerComponentViewModel whose visibility follows the state. Otherwise Orientation.stack
 * gives a stack model, and any other orientation gives a StatelessContainerComponentViewModel. All
 * three builders use the same sizing and spacing fallbacks. Their children come from
 * LayoutAttributes.getChildren, which recurses with the same state and styles.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import component.BaseContainerViewModel
import component.Orientation
import component.StateContainerComponentViewModel
import component.StatelessContainerComponentViewModel
import component.StatelessContainerStackComponentViewModel
import component2.zeroSpace

/**
 * Unlike the other builders, visibility here is an Observable from getVisibilityState, so the
 * container shows or hides as the state emits. The state is non-null because createContainer
 * checks it before calling.
 */
private fun buildConditional(
    dto: ViewDto,
    attrs: LayoutAttributes,
    state: StateHolder<Map<String, Any?>>
): StateContainerComponentViewModel {
    // Each size and inset falls back from the LayoutAttributes getter, to the DTO field, to a
    // default. The getters for width, height, margin and padding return null, so the DTO value or
    // the default decides.
    return StateContainerComponentViewModel(
        key = dto.key,
        width = attrs.width ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = attrs.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = attrs.margin ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding = attrs.padding ?: dto.padding?.toInsets() ?: zeroSpace(),
        weight = attrs.weight?.toFloat() ?: 0.0f,
        orientation = attrs.getOrientation(),
        children = attrs.getChildren(),
        decorator = attrs.decorator,
        cornerRadius = attrs.cornerRadius,
        gravity = attrs.alignment,
        space = attrs.spacing,
        scroll = attrs.isScrollable,
        visibility = attrs.getVisibilityState(state),
    )
}

/**
 * Used for vertical and horizontal containers. Weight is the attribute truncated to Int and then
 * made a Float, so 0.5 becomes 0 and then 0.0f, and a missing weight gives 0.0f. Visibility is the
 * fixed isVisible flag.
 */
private fun buildWeighted(
    dto: ViewDto,
    attrs: LayoutAttributes
): StatelessContainerComponentViewModel {
    return StatelessContainerComponentViewModel(
        key = dto.key,
        width = attrs.width ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = attrs.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = attrs.margin ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding = attrs.padding ?: dto.padding?.toInsets() ?: zeroSpace(),
        weight = attrs.weight?.toFloat() ?: 0.0f,
        orientation = attrs.getOrientation(),
        children = attrs.getChildren(),
        decorator = attrs.decorator,
        cornerRadius = attrs.cornerRadius,
        gravity = attrs.alignment,
        space = attrs.spacing,
        scroll = attrs.isScrollable,
        visibility = attrs.isVisible,
    )
}

/**
 * Stack containers take no weight and are always given Orientation.stack. Their visibility is
 * fixed, as in buildWeighted.
 */
private fun buildStack(
    dto: ViewDto,
    attrs: LayoutAttributes
): BaseContainerViewModel {
    return StatelessContainerStackComponentViewModel(
        key = dto.key,
        width = attrs.width ?: dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = attrs.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = attrs.margin ?: dto.margin?.toInsets() ?: zeroSpace(),
        padding = attrs.padding ?: dto.padding?.toInsets() ?: zeroSpace(),
        orientation = Orientation.stack,
        children = attrs.getChildren(),
        decorator = attrs.decorator,
        cornerRadius = attrs.cornerRadius,
        gravity = attrs.alignment,
        space = attrs.spacing,
        scroll = attrs.isScrollable,
        visibility = attrs.isVisible
    )
}

fun ViewDto.createContainer(
    state: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>? = null,
    orientation: Orientation? = null
): BaseContainerViewModel {
    val decorSection = styles?.firstOrNull { it.ref == this.styleRef }
    val userStyle = decorSection?.props
    // An orientation argument passed here overrides the DTO's orientation attribute.
    val attrs = LayoutAttributes(attributes, state, styles, null, orientation)
    // A visibility expression with bound variables needs a state-driven container
    val condition = attributes["visibility"] as? String
    // All three conditions must hold. A visibility string with no tokens, or any visibility when
    // state is null, falls through to the other builders. There isVisible reads the non-Boolean
    // string as true, so the container stays visible.
    if (condition != null && condition.extractBracedTokens().isNotEmpty() && state != null) {
        return buildConditional(this, attrs, state)
    }
    // Only Orientation.stack goes to buildStack. Vertical and horizontal both go to buildWeighted.
    return if (attrs.getOrientation() != Orientation.stack) buildWeighted(this, attrs) else buildStack(this, attrs)
}
