package model.form

/**
 * A form in the conversation: its items, how it is laid out (settings), the forms already shown
 * and what to call when it is completed, its focus changes or its shown fields change.
 */
class FormState<T> private constructor(
    val formId: String,
    val items: List<FormItem<T>>,
    val settings: Settings,
    val displayedForms: Map<String, DisplayedForm>,
    private val onFormCompleted: (List<T>) -> Unit,
    val onFormFocusChanged: (Boolean) -> Unit,
    val onDisplayedFieldsChanged: (DisplayedField, String) -> Unit,
) {
    /**
     * Whether every field has a value (or a selection).
     */
    val isComplete: Boolean get() = items.all { it.state.isFilled }

    /**
     * Hands the fields, each holding what the user entered, to onFormCompleted. Returns false
     * (and calls nothing) while a field is still empty.
     */
    fun complete(): Boolean {
        if (!isComplete) return false
        onFormCompleted(items.map { it.normalize() })
        return true
    }

    /**
     * Layout of the form: the page (index) shown, its grid, the length limits of text entries,
     * the padding, and whether it pages and takes input.
     */
    data class Settings(
        val index: Int = 0,
        val columns: Int = 1,
        val rows: Int = 1,
        val maxLength: Int = Int.MAX_VALUE,
        val total: Int = 0,
        val minLength: Int = 0,
        val padding: Int = 0,
        val enablePagination: Boolean = false,
        val isEnabled: Boolean = true,
    ) {
        fun update(
            index: Int,
            columns: Int,
            rows: Int,
            maxLength: Int,
            total: Int,
            minLength: Int,
            padding: Int,
            enablePagination: Boolean,
            isEnabled: Boolean,
        ): Settings = Settings(index, columns, rows, maxLength, total, minLength, padding, enablePagination, isEnabled)
    }

    class Builder<T> {
        private var formId = ""
        private var items: List<FormItem<T>> = emptyList()
        private var settings = Settings()
        private var displayedForms: Map<String, DisplayedForm> = emptyMap()
        private var onFormCompleted: (List<T>) -> Unit = {}
        private var onFormFocusChanged: (Boolean) -> Unit = {}
        private var onDisplayedFieldsChanged: (DisplayedField, String) -> Unit = { _, _ -> }

        fun updateSettings(update: (Settings) -> Settings) = apply { settings = update(settings) }
        fun items(items: List<FormItem<T>>) = apply { this.items = items }
        fun onFormCompleted(callback: (List<T>) -> Unit) = apply { onFormCompleted = callback }
        fun onFormFocusChanged(callback: (Boolean) -> Unit) = apply { onFormFocusChanged = callback }
        fun onDisplayedFieldsChanged(callback: (DisplayedField, String) -> Unit) = apply { onDisplayedFieldsChanged = callback }
        fun displayedForms(displayedForms: Map<String, DisplayedForm>) = apply { this.displayedForms = displayedForms }
        fun formId(formId: String) = apply { this.formId = formId }

        fun build(): FormState<T> =
            FormState(formId, items, settings, displayedForms, onFormCompleted, onFormFocusChanged, onDisplayedFieldsChanged)
    }
}
