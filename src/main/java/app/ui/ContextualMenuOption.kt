/*
 * Pairs a numeric option id with its title, with value equality from the data class.
 */
package app.ui

internal data class ContextualMenuOption(val optionId: Int, val optionTitle: String)
