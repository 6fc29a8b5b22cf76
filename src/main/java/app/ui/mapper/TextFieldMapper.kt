package app.ui.mapper

import android.view.ViewGroup
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.ui.grid.ContainerModel
import app.ui.grid.StatelessGridViewModelModel
import component2.zeroSpace
import app.state.StateHolder

/**
 * Builds a grid container model. Both the state holder and the style list may be
 * null.
 */
fun ViewDto.createGrid(stateHolder: StateHolder<Map<String, Any?>>?, styles: List<StyleRefDto>?): ContainerModel {

    val style = styles?.firstOrNull { it.ref == styleRef }?.props
    val gridAttributes = GridAttributes(attributes as Map<String, Any?>, stateHolder, styles, null)
    return buildGrid(this, gridAttributes)
}

private fun buildGrid(view: ViewDto, attributes: GridAttributes): StatelessGridViewModelModel {

    // Each size takes the attribute value first, then the view's own value, then MATCH_PARENT or
    // WRAP_CONTENT. Margins fall back to zeroSpace() when neither source sets them.
    return StatelessGridViewModelModel(
        key = view.key,
        width = attributes.width ?: view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = attributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = (attributes.margin ?: view.margin?.toInsets() ?: zeroSpace()),
        padding = (attributes.padding ?: (view.padding?.toInsets() ?: zeroSpace())),
        decorator = attributes.decorator,
        cornerRadius = attributes.cornerRadius,
        children = attributes.getChildren(),
        main_axies = attributes.mainAxis,
        cross_axis_count = attributes.columnCount,
        main_spacing = attributes.columnSpace,
        cross_spacing = attributes.rowSpace,
    )
}
