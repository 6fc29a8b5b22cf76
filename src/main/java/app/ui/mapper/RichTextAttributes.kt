/*
 * Builds rich-text spans and alignment from a raw attribute map. Each "text_list" entry becomes a
 * SpanText whose text defaults to empty, whose tag is its "url", and whose style comes from
 * findStyle.
 */
package app.ui.mapper

import app.screen.model.StyleRefDto
import app.ui.components.SpanText
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle

internal class RichTextAttributes(
    private val attributes: Map<String, Any?>,
    private val styleRefs: List<StyleRefDto>?,
) {
    /**
     * A null ref gives a default TextStyle; any other ref gives the same fixed style: black, size
     * 14, weight 400.
     */
    private fun findStyle(ref: String?): TextStyle {
        if (ref == null) return TextStyle()
        // Looks up the referenced style; the result is not used here.
        styleRefs?.find { it.ref == ref }?.props
        return TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            fontStyle = FontStyle.valueOf("none"),
        )
    }

    /**
     * A missing "text_align" means "left", and the string must match a TextAlign constant name.
     */
    val textAlign: TextAlign
        get() = TextAlign.valueOf(attributes["text_align"]?.toString() ?: "left")

    val textList: List<SpanText>
        get() {
            if (!attributes.containsKey("text_list")) return emptyList()
            return (attributes["text_list"] as List<Map<String, *>>).map { map ->
                SpanText(
                    text = map["text"] as String? ?: "",
                    textStyle = findStyle(map["style_ref"] as String?),
                    tag = map["url"] as String?,
                )
            }
        }
}
