/*
 * Tests mappers from server view DTOs to UI models. toLabel takes its text from the attributes and
 * turns the DTO margin into padding on a label that fills its parent. RichTextAttributes reads an
 * alignment and a list of span maps. createSpanText builds a span-text item from the DTO's size
 * and margin plus those attributes.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.screen.model.SpaceDto
import app.screen.model.ViewDto
import app.ui.components.StatelessSpanTextComponentViewModelModel
import component2.SpaceModelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle

class LabelAndRichTextMapperTest {

    /**
     * Builds a DTO with a fixed key and a 10 by 20 size, so each test varies only the attributes
     * and the margin.
     */
    private fun view(attributes: Map<String, Any?>, margin: SpaceDto?) = ViewDto(
        key = "label", width = 10, height = 20, margin = margin, padding = null, onChange = null,
        type = null, attributes = attributes, events = null, styleRef = null
    )

    @Test
    fun labelFillsItsParentWithTheDtoTextAndMarginAsPadding() {
        val label = view(mapOf("text" to "Hello"), SpaceDto(8, null, 4, null)).toLabel(null)

        // The label ignores the DTO's 10 by 20 size and matches its parent in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, label.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, label.height)
        assertEquals("Hello", label.text)
        // Missing sides of the margin become 0.
        assertEquals(SpaceModelView(8, 0, 4, 0), label.padding)
        // The label gets a black, size 14, weight 400 text style.
        assertEquals(TextStyle(color = "#000000", fontSize = 14f, fontWeight = 400), label.textStyle)

        // With no attributes and no margin, the text is empty and the padding is all zeros.
        val bare = view(emptyMap(), null).toLabel(null)
        assertEquals("", bare.text)
        assertEquals(SpaceModelView(0, 0, 0, 0), bare.padding)
    }

    @Test
    fun richTextReadsAlignmentAndOneSpanPerEntry() {
        // The second span map is empty on purpose, to expose the defaults for a span.
        val attributes = RichTextAttributes(
            mapOf(
                "text_align" to "center",
                "text_list" to listOf(
                    mapOf("text" to "Terms", "url" to "https://example.com/terms", "style_ref" to "link"),
                    mapOf<String, Any?>(),
                )
            ),
            styleRefs = null,
        )

        assertEquals(TextAlign.center, attributes.textAlign)
        val spans = attributes.textList
        assertEquals(2, spans.size)
        assertEquals("Terms", spans[0].text)
        assertEquals("https://example.com/terms", spans[0].tag)
        assertEquals(FontStyle.none, spans[0].textStyle.fontStyle)
        // An entry without text, link or style ref: empty text, no link, the default style.
        assertEquals("", spans[1].text)
        assertNull(spans[1].tag)
        assertEquals(TextStyle(), spans[1].textStyle)

        // As an item: the DTO's size and margin, the attributes' alignment and spans.
        val item = view(
            mapOf("text_align" to "right", "text_list" to listOf(mapOf("text" to "A"))),
            SpaceDto(null, 2, null, null)
        ).copy(width = null).createSpanText(null, null) as StatelessSpanTextComponentViewModelModel
        // A null width maps to -1, the value of ViewGroup.LayoutParams.MATCH_PARENT, while the
        // height keeps the DTO's 20.
        assertEquals(-1, item.width)
        assertEquals(20, item.height)
        // Here the DTO margin stays a margin, unlike in toLabel, and its null sides become 0.
        assertEquals(SpaceModelView(0, 2, 0, 0), item.margin)
        assertEquals(TextAlign.right, item.textAlign)
        assertEquals(listOf("A"), item.textList.map { it.text })

        val plain = RichTextAttributes(emptyMap(), null)
        // Empty attributes give left alignment and no spans.
        assertEquals(TextAlign.left, plain.textAlign)
        assertTrue(plain.textList.isEmpty())
    }
}
