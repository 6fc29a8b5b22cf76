/*
 * Holds the entry state of text, email and select form fields as immutable data classes, each with
 * a builder that swaps in a changed copy on every setter. FormState reads isFilled through each
 * item's state to decide whether the whole form can be completed.
 */
package model.form

/**
 * What the user has entered in one form field so far. required is the label the field is asked
 * for under; a field counts as filled once it has a non-blank value (or a selection).
 */
sealed class FieldState {
    abstract val id: String
    abstract val required: String
    /**
     * Worked out from the current values on each read rather than stored, so a copy with a new
     * value or selection reports afresh.
     */
    abstract val isFilled: Boolean

    data class TextFieldState(
        override val id: String = "",
        override val required: String = "",
        val placeholder: String = "",
        val hint: String = "",
        val value: String? = null,
    ) : FieldState() {
        /**
         * Null, empty and whitespace-only values such as "  " all give false.
         */
        override val isFilled: Boolean get() = !value.isNullOrBlank()

        /**
         * Each setter replaces state with a copy, so a field built earlier is not changed by later
         * calls. build hands back the current copy and may be called more than once.
         */
        class Builder {
            private var state = TextFieldState()
            fun id(id: String) = apply { state = state.copy(id = id) }
            fun required(required: String) = apply { state = state.copy(required = required) }
            fun placeholder(placeholder: String) = apply { state = state.copy(placeholder = placeholder) }
            fun hint(hint: String) = apply { state = state.copy(hint = hint) }
            fun value(value: String?) = apply { state = state.copy(value = value) }
            fun build(): TextFieldState = state
        }
    }

    data class EmailFieldState(
        override val id: String = "",
        override val required: String = "",
        val value: String? = null,
    ) : FieldState() {
        override val isFilled: Boolean get() = !value.isNullOrBlank()

        /**
         * Works like the text builder: fields left unset keep their defaults of empty id and label
         * and a null value.
         */
        class Builder {
            private var state = EmailFieldState()
            fun id(id: String) = apply { state = state.copy(id = id) }
            fun required(required: String) = apply { state = state.copy(required = required) }
            fun value(value: String?) = apply { state = state.copy(value = value) }
            fun build(): EmailFieldState = state
        }
    }

    data class SelectFieldState(
        override val id: String = "",
        override val required: String = "",
        val options: List<OptionValue> = emptyList(),
        val selected: List<OptionValue> = emptyList(),
    ) : FieldState() {
        /**
         * Counts as filled once selected holds at least one entry, whatever options holds.
         */
        override val isFilled: Boolean get() = selected.isNotEmpty()

        class Builder {
            private var state = SelectFieldState()
            fun id(id: String) = apply { state = state.copy(id = id) }
            fun required(required: String) = apply { state = state.copy(required = required) }
            fun options(options: List<OptionValue>) = apply { state = state.copy(options = options) }
            fun selected(selected: List<OptionValue>) = apply { state = state.copy(selected = selected) }
            fun build(): SelectFieldState = state
        }
    }
}
