package radiogroup

/**
 * Where an option's radio button sits relative to its content.
 */
enum class CheckPosition {
    left,
    right,
    top,
    bottom
}
