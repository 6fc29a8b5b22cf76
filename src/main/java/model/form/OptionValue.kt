package model.form

/**
 * One option of a select field: its id and the text shown for it.
 */
data class OptionValue(val id: String, val text: String)
