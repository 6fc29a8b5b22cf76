package app.ui.mapper

import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.ui.grid.ContainerModel
import app.ui.grid.StatelessGridViewModelModel
import component2.zeroSpace
import app.state.StateHolder

/**
 * Builds a grid container model for a text field. Both the dynamic state and the style list may be
 * null.
 */
fun ViewDto.createGrid(dynamic: StateHolder<Map<String, Any?>>?, styles: List<StyleRefDto>?): ContainerModel {

    val style = styles?.firstOrNull { it.ref == styleRef }?.props
    val const = GridAttributes(attributes as Map<String, Any?>, dynamic, styles, null)
    val model = buildGrid(this, const)

    return model
}

private fun buildGrid(view: ViewDto, const: GridAttributes): StatelessGridViewModelModel {

    val id = view.key
    // Each size takes the attribute value first, then the view's own value, then -1 or -2. These
    // equal Android's MATCH_PARENT and WRAP_CONTENT. Margins fall back to zeroSpace() when neither
    // source sets them.
    return StatelessGridViewModelModel(
        key = id,
        width = const.width ?: view.width ?: -1,
        height = const.height ?: view.height ?: -2,
        margin = (const.margin ?: view.margin?.toInsets() ?: zeroSpace()),
        padding = (const.padding ?: (view.padding?.toInsets() ?: zeroSpace())),
        decorator = const.decorator,
        cornerRadius = const.cornerRadius,
        children = const.getChildren(),
        main_axies = const.mainAxis,
        cross_axis_count = const.columnCount,
        main_spacing = const.columnSpace,
        cross_spacing = const.rowSpace,
    )
}
