/*
 * Groups the displayed fields of one form under its id, in a map keyed by Int.
 */
package model.form

data class DisplayedForm(val formId: String, val fields: Map<Int, DisplayedField>)
