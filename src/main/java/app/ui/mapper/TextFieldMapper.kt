package app.ui.mapper

import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.ui.grid.ContainerModel
import app.ui.grid.GridViewModel
import component2.zeroSpace
import app.state.StateHolder

/**
 * Builds a grid container model for a text field. Both the dynamic state and the style list may be
 * null.
 */
fun ViewDto.createTextField(dynamic: StateHolder<Map<String, Any?>>?, styles: List<StyleRefDto>?): ContainerModel {

    val style = styles?.firstOrNull { it.ref == styleRef }?.props
    val const = TextFieldAttributes(attributes, dynamic, styles, null)
    val model = buildTextField(this, const)

    return model
}

private fun buildTextField(view: ViewDto, const: TextFieldAttributes): GridViewModel {

    val id = view.key
    // Each size takes the attribute value first, then the view's own value, then -1 or -2. These
    // equal Android's MATCH_PARENT and WRAP_CONTENT. Margins fall back to zeroSpace() when neither
    // source sets them.
    return GridViewModel(
        id = id,
        defaultWidth = const.defaultSpan ?: view.width ?: -1,
        defaultSpan = const.defaultWidth ?: view.height ?: -2,
        defaultStartMargin = (const.defaultStartMargin ?: view.margin?.toInsets() ?: zeroSpace()),
        defaultEndMargin = (const.defaultEndMargin ?: (view.padding?.toInsets() ?: zeroSpace())),
        defaultLayoutParams = const.defaultLayoutParams(),
        defaultPadding = const.defaultPadding(),
        children = const.children,
        mainAxis = const.mainAxis,
        columnCount = const.columnCount,
        columnSpace = const.columnSpace,
        rowSpace = const.rowSpace,
    )
}
