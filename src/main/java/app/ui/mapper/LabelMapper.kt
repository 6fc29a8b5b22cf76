/*
 * Maps a label view DTO to a LabelModel that fills its parent, with the attribute text (empty if
 * absent) and the fixed text style from LabelAttributes.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.zeroSpace
import label.LabelModel

fun ViewDto.toLabel(styleRefs: List<StyleRefDto>?): LabelModel {
    // Looks up the referenced style; the result is not used here.
    styleRefs
        ?.firstOrNull { it.ref == this.styleRef }
        ?.props

    val config = LabelAttributes(
        attributes = this.attributes,
        dtoMapper = null
    )

    // Padding comes from the DTO's margin because the attribute padding is always null; with no
    // margin, it is zero.
    return LabelModel(
        width = ViewGroup.LayoutParams.MATCH_PARENT,
        height = ViewGroup.LayoutParams.MATCH_PARENT,
        text = config.text ?: "",
        padding = config.padding ?: margin?.toInsets() ?: zeroSpace(),
        textStyle = config.textStyle
    )
}
