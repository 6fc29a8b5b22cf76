/*
 * One-shot signals sent outside state; CloseSheet requests closing the sheet.
 */
package app.extension

sealed interface Effect {
    object CloseSheet : Effect
}
