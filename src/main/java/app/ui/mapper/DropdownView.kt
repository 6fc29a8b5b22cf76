/*
 * Exposes dropdown data read from its attribute map together with a fixed presentation. options
 * and selectedKey re-read the map on each access. background, startItem and endItem are always
 * null. The container is a horizontal row built once per instance: a weighted empty text next to a
 * 100 by 100 drop-down arrow image.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import typography.ColorStyle
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.zeroSpace

internal class DropdownView(
    private val attributes: Map<String, *>,
    mapper: DtoMapper?,
    styles: List<StyleRefDto>?,
) {
    init {
        val labelProps = styles?.find { it.ref == attributes["label_style_ref"] as String? }?.props
        val optionProps = styles?.find { it.ref == attributes["option_style_ref"] as String? }?.props
    }
    
    /**
     * The cast does not check the elements. A missing entry gives null and a value that is not a
     * List throws, while wrong element types fail only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    val options: List<Map<String, Any>>?
        get() = attributes["options"] as List<Map<String, Any>>?
    
    val selectedKey: String?
        get() = attributes["key_selected"] as String?
    val background: BoxDecorator?
        get() = null
    /**
     * Both items are always null.
     */
    val startItem: ColorStyle? = null
    val endItem: ColorStyle? = null
    /**
     * The text's weight of 1 takes the spare width, while the image's weight of 0 keeps its fixed
     * size.
     */
    val container = StatelessContainerComponentViewModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = zeroSpace(),
        padding = zeroSpace(),
        orientation = Orientation.horizontal,
        children = listOf(
            ColorStyle(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                weight = 1f,
                textStyle = TextStyle(
                    color = "#000000",
                    fontSize = 14f,
                    fontWeight = 400,
                    lineHeight = null,
                    letterSpacing = null,
                    fontStyle = FontStyle.valueOf("none"),
                ),
                textAlign = TextAlign.valueOf("left"),
                text = "",
            ),
            image.StatelessImageComponentViewModelModel(
                width = 100,
                height = 100,
                weight = 0f,
                resourceId = "ic_arrow_drop_down",
            )
        ),
        decorator = null,
        cornerRadius = CornerRadius(),
        gravity = component.Gravity.center,
    )
    
}
