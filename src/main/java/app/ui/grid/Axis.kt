/*
 * Lists the two directions a container can use as its main axis.
 */
package app.ui.grid

enum class Axis {
    vertical,
    horizontal
}
