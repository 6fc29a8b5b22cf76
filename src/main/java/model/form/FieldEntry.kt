package model.form

/**
 * The current value of one form field, by the field's id.
 */
data class FieldEntry(val id: String, val value: String)
