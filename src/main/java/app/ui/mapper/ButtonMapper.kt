package app.ui.mapper

import android.view.ViewGroup
import image.StatelessImageComponentViewModelModel
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.zeroSpace
import app.state.StateHolder

/**
 * Builds an image view as a stateless image model. Since the attribute sizes are always null, width and
 * height come from the view or default to WRAP_CONTENT.
 */
fun ViewDto.createImage(
    styles: List<StyleRefDto>?,
    parentState: StateHolder<Map<String, Any?>>?
): StatelessImageComponentViewModelModel {
    val style = styles?.firstOrNull { it.ref == styleRef }?.props
    val imageAttributes = ImageAttributes(attributes, null)

    return buildImage(this, imageAttributes, parentState)
}

private fun buildImage(
    view: ViewDto,
    attributes: ImageAttributes,
    parentState: StateHolder<Map<String, Any?>>?
): StatelessImageComponentViewModelModel {

    // clickEvent exists only when events contain "click", and that entry must be a map or the
    // cast throws. screenState receives parentState itself.
    return StatelessImageComponentViewModelModel(
        key = view.key,
        width = attributes.width ?: view.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        height = attributes.height ?: view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = view.margin?.toInsets() ?: zeroSpace(),
        padding = view.padding?.toInsets() ?: zeroSpace(),
        clickEvent = view.events?.get("click")?.let { parseClickAction(it as Map<String, Any>) },
        screenState = parentState,
        resourceUrl = attributes.url,
        resourceId = attributes.resourceId
    )
}
