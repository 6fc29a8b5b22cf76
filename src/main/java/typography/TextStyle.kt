package typography

/**
 * How a run of text is drawn. color is a hex string such as "#000000"; colorName, when set, names a
 * color resource and is used instead of it. fontSize is in sp; fontWeight picks the typeface
 * (100..900); fontName, when set, names a font resource. alignment is where a button puts its
 * label: "left", "center" or "right" (start when unset).
 */
data class TextStyle(
    val color: String = "#000000",
    val colorName: String? = null,
    val fontSize: Float = 14f,
    val fontWeight: Int = 400,
    val lineHeight: Float? = null,
    val letterSpacing: Float? = null,
    val fontStyle: FontStyle = FontStyle.none,
    val fontName: String? = null,
    val alignment: String? = null
)
