package typography

/**
 * The decoration of a text: none, underlined or italic.
 */
enum class FontStyle {
    none,
    underline,
    italic
}
