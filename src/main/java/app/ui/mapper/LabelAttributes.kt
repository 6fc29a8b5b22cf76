package app.ui.mapper

import app.screen.model.DtoMapper
import component2.SpaceModelView
import textstyle.TextStyle

/**
 * The text style is fixed: black, size 14, weight 400, centred. Padding is always null, so callers
 * use their own fallback.
 */
internal class LabelAttributes(
    private val attributes: Map<String, Any?>?,
    dtoMapper: DtoMapper?,
) {
    /**
     * A non-String "text" throws ClassCastException.
     */
    val text: String? get() = attributes?.get("text") as String?

    val textStyle: TextStyle
        get() = TextStyle(
            textColorHex = "#000000",
            textSize = 14f,
            fontWeight = 400,
            textAlign = "center",
        )

    val padding: SpaceModelView? get() = null
}
