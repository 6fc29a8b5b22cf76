package app.ui.mapper

import app.screen.model.DtoMapper
import component2.SpaceModelView
import typography.TextStyle

/**
 * The text style is fixed: black, size 14, weight 400. Padding is always null, so callers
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
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
        )

    val padding: SpaceModelView? get() = null
}
