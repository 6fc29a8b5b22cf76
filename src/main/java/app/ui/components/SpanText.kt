/*
 * Holds one text run with its style and an optional tag.
 */
package app.ui.components

import typography.TextStyle

class SpanText(
    val text: String,
    val textStyle: TextStyle,
    val tag: String?
)
