package app.forms

import android.text.InputType
import model.form.DisplayedField
import model.form.DisplayedForm
import model.form.FieldState
import model.form.FormItem
import model.form.FormState
import model.form.OptionValue
import model.form.UserInputState
import zendesk.conversationkit.android.model.Field

/**
 * Builds the reducers that create form states and field entry states from conversation fields.
 */
object FormActions {

    /**
     * Creates a reducer that ignores the state it receives and builds a new form state for [fields].
     * @param fields The fields from which the form items are built
     * @param onFormCompleted Invoked with the fields when the form is completed
     * @param onFormFocusChanged Invoked when the focus of the form changes
     * @param onFormDisplayedFieldsChanged Invoked when the displayed fields of a form change
     * @param mapOfDisplayedForm The displayed forms, keyed by form id
     * @param formId The id of the form
     * The remaining values are passed on to the display state of the form.
     */
    fun buildForm(
        fields: List<Field>,
        onFormCompleted: (List<Field>) -> Unit,
        onFormFocusChanged: (Boolean) -> Unit,
        index: Int,
        enablePagination: Boolean,
        onFormDisplayedFieldsChanged: (DisplayedField, String) -> Unit,
        mapOfDisplayedForm: Map<String, DisplayedForm>,
        formId: String,
        total: Int,
        columns: Int,
        rows: Int,
        maxLength: Int,
        minLength: Int,
        padding: Int,
        isEnabled: Boolean
    ): (FormState<Field>) -> FormState<Field> = { _ ->
        FormState.Builder<Field>().updateSettings {
            // Values go to update by position, in an order that differs from this function's own
            // parameters, so reordering either side must keep this call matched.
            it.update(index, columns, rows, maxLength, total, minLength, padding, enablePagination, isEnabled)
        }
            .items(fields.mapNotNull { field ->
                when (field) {
                    is Field.Text -> FormItem.TextItem.Builder<Field> { state ->
                        field.copy(text = state.value ?: "")
                    }
                        .state {
                            // The entry starts from the field's own values. The builder above
                            // copies the edited value back into the field and stores a missing
                            // value as empty text.
                            FieldState.TextFieldState.Builder()
                                .placeholder(field.placeholder)
                                .hint(field.label)
                                .required(field.label)
                                .id(field.id)
                                .value(field.text)
                                .build()
                        }
                        // Android input type flags: capitalised words without suggestions for the requester's name,
                        // capitalised sentences for any other text
                        .inputType(if (field.name == "dataCapture.systemField.requester.name") InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                        .build()
                    is Field.Email -> FormItem.EmailItem.Builder<Field> { state ->
                        field.copy(email = state.value ?: "")
                    }
                        .state {
                            // This works the same way as the text field. The email entry starts
                            // from the field's value, and a missing edited value is stored as
                            // empty text.
                            FieldState.EmailFieldState.Builder()
                                .id(field.id)
                                .required(field.label)
                                .value(field.email)
                                .build()
                        }
                        .build()
                    is Field.Select -> FormItem.SelectItem.Builder<Field> { state ->
                        field.copy(
                            select = field.options.filter { option -> state.selected.map { it.id }.contains(option.name) }
                        )
                    }
                        .state {
                            // Options and selection are mapped alike, so selected entries match
                            // options by id. On completion only options whose id is selected are
                            // kept, in the field's option order. A selected id with no matching
                            // option is dropped, and an empty selection leaves no options.
                            FieldState.SelectFieldState.Builder()
                                .id(field.id)
                                .required(field.label)
                                .options(field.options.map { option -> OptionValue(option.name, option.label) })
                                .selected(field.select.map { option -> OptionValue(option.name, option.label) })
                                .build()
                        }
                        .build()
                    else -> null
                }
            })
            .onFormCompleted(onFormCompleted)
            .onFormFocusChanged(onFormFocusChanged)
            .onDisplayedFieldsChanged(onFormDisplayedFieldsChanged)
            .displayedForms(mapOfDisplayedForm)
            .formId(formId)
            .build()
    }

    /**
     * Creates a reducer that ignores the state it receives and builds a new state holding the entries of [fields].
     */
    fun buildFieldsUpdate(fields: List<Field>, rows: Int, columns: Int, total: Int): (UserInputState) -> UserInputState = { _ ->
        UserInputState.Builder().updateItems { items ->
            items.update(total, columns, rows, fields.map { field -> field.asConversationElement() })
        }.build()
    }
}
