package typography

/**
 * Horizontal alignment of a text component's text.
 */
enum class TextAlign {
    left,
    center,
    right
}
