/*
 * Tests the form builders. buildForm returns a function that turns an empty form state into one
 * with settings, one item per field and a completion check. buildFieldsUpdate turns fields into
 * entries of id and current value. When the form completes, the fields with what was entered go to
 * the callback passed to buildForm.
 */
package app.forms

import model.form.FieldEntry
import model.form.FormItem
import model.form.FormState
import model.form.OptionValue
import model.form.UserInputState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import zendesk.conversationkit.android.model.Field

class FormActionsTest {

    /**
     * The name text starts empty. That empty text is what keeps the first form from completing.
     */
    private val name = Field.Text("f1", "dataCapture.systemField.requester.name", "Name", "Your name", 1, 50, "")
    private val email = Field.Email("f2", "email", "Email", "you@example.com", "ana@example.com")
    private val small = Field.Option("s", "Small")
    private val large = Field.Option("l", "Large")
    /**
     * The select's last argument is its list of picked options, and it starts with none.
     */
    private val size = Field.Select("f3", "size", "Size", "Pick one", listOf(small, large), 1, emptyList())

    /**
     * Every form test goes through this helper. It applies the returned function to an empty built
     * FormState, so the settings checked below come only from these named arguments. Each list
     * handed to the completion callback is collected in completed.
     */
    private fun form(fields: List<Field>, completed: MutableList<List<Field>>): FormState<Field> =
        FormActions.buildForm(
            fields, { completed += it }, {}, index = 2, enablePagination = true, onFormDisplayedFieldsChanged = { _, _ -> },
            mapOfDisplayedForm = emptyMap(), formId = "form-1", total = 3, columns = 1, rows = 3,
            maxLength = 50, minLength = 1, padding = 8, isEnabled = true,
        )(FormState.Builder<Field>().build())

    @Test
    fun formItemsStartFromTheFieldsAndCompleteOnlyWhenEveryFieldIsFilled() {
        val completed = mutableListOf<List<Field>>()
        val state = form(listOf(name, email, size), completed)

        assertEquals("form-1", state.formId)
        // Settings gathers the numeric arguments plus the two true flags. Rows and total are both
        // 3 here, so this check cannot tell those two apart.
        assertEquals(FormState.Settings(2, 1, 3, 50, 3, 1, 8, true, true), state.settings)
        val nameItem = state.items[0] as FormItem.TextItem
        // The text item's input type is pinned to an exact value.
        assertEquals(532481, nameItem.inputType)
        assertEquals("Your name", nameItem.state.placeholder)
        // Select options become OptionValue pairs of id and label, in the order the field lists
        // them.
        assertEquals(listOf(OptionValue("s", "Small"), OptionValue("l", "Large")), (state.items[2] as FormItem.SelectItem).state.options)

        // The name is empty and nothing is selected: not complete, nothing reported.
        assertFalse(state.complete())
        assertTrue(completed.isEmpty())
    }

    @Test
    fun completedFormHandsBackTheFieldsWithWhatWasEntered() {
        val completed = mutableListOf<List<Field>>()
        val filled = Field.Select("f3", "size", "Size", "Pick one", listOf(small, large), 1, listOf(large))
        // Now the name has text and large is picked, so complete() reports true and the callback
        // gets the fields once.
        val state = form(listOf(name.copy(text = "Ana"), email, filled), completed)

        assertTrue(state.complete())
        // The destructuring relies on the callback receiving the three fields in the order they
        // were given.
        val (nameOut, emailOut, sizeOut) = completed.single()
        assertEquals("Ana", (nameOut as Field.Text).text)
        assertEquals("ana@example.com", (emailOut as Field.Email).email)
        assertEquals(listOf(large), (sizeOut as Field.Select).select)
    }

    @Test
    fun fieldsUpdateHoldsEachFieldsCurrentValue() {
        val picked = size.copy(select = listOf(large))
        // size appears twice, unpicked and picked. Entries are kept per field rather than merged
        // by id, so both produce an f3 entry.
        val state = FormActions.buildFieldsUpdate(listOf(name.copy(text = "Ana"), email, size, picked), rows = 4, columns = 1, total = 4)(
            UserInputState.Builder().build()
        )
        // An unpicked select gives an empty value, and a picked one gives the option's label
        // rather than its id.
        assertEquals(
            listOf(FieldEntry("f1", "Ana"), FieldEntry("f2", "ana@example.com"), FieldEntry("f3", ""), FieldEntry("f3", "Large")),
            state.items.entries,
        )
        assertEquals(4, state.items.total)
    }
}
