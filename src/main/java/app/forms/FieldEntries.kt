package app.forms

import model.form.FieldEntry
import zendesk.conversationkit.android.model.Field

/**
 * Extension function to convert a Field into a [FieldEntry] holding its id and current value.
 * A select field uses its first selected option, or an empty value when nothing is selected.
 */
fun Field.asConversationElement() = when (this) {
    is Field.Text -> FieldEntry(id = id, value = text)
    is Field.Email -> FieldEntry(id = id, value = email)
    is Field.Select -> FieldEntry(id = id, value = select.firstOrNull()?.label ?: "")
}
