/*
 * Lists the layout effects: none, or a fade.
 */
package layout

enum class Effect {
    NONE,
    FADE
}
