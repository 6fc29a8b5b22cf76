/*
 * Maps a span-text ViewDto to a StatelessSpanTextComponentViewModelModel. createSpanText wraps the
 * attributes and styles in RichTextAttributes, and buildSpanText takes the alignment and text list
 * from it. Size, margin and padding come straight from the DTO.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import app.ui.components.ComponentBase
import app.ui.components.StatelessSpanTextComponentViewModelModel
import component2.zeroSpace

fun ViewDto.createSpanText(
    state: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?
): ComponentBase {
    val richTextAttributes = RichTextAttributes(attributes, styles)
    return buildSpanText(this, richTextAttributes)
}

/**
 * Unlike the container builders, nothing from the attribute map can override the DTO's size or
 * insets here.
 */
private fun buildSpanText(
    dto: ViewDto,
    attrs: RichTextAttributes
): StatelessSpanTextComponentViewModelModel {
    // Missing sizes default to MATCH_PARENT width and WRAP_CONTENT height. Missing margin or
    // padding becomes zero insets.
    return StatelessSpanTextComponentViewModelModel(
        key = dto.key,
        width = dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = dto.margin?.toInsets() ?: zeroSpace(),
        padding = dto.padding?.toInsets() ?: zeroSpace(),
        textAlign = attrs.textAlign,
        textList = attrs.textList,
    )
}
