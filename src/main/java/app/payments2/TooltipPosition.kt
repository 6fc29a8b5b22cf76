/*
 * Sides on which showTooltipAt can place a Balloon relative to its anchor.
 */
package app.payments2

internal enum class TooltipPosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    DROPDOWN,
}
