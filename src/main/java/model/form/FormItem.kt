package model.form

import android.text.InputType

/**
 * One field of a form as shown: its entry state, and normalize, which turns that state back into
 * the caller's field type T once the form is completed.
 */
sealed class FormItem<T> {
    abstract val state: FieldState

    /** The caller's field holding what the user entered. */
    abstract fun normalize(): T

    class TextItem<T>(
        private val normalizer: (FieldState.TextFieldState) -> T,
        override val state: FieldState.TextFieldState,
        /** Android input type flags of the text box. */
        val inputType: Int,
    ) : FormItem<T>() {
        override fun normalize(): T = normalizer(state)

        class Builder<T>(private val normalizer: (FieldState.TextFieldState) -> T) {
            private var state = FieldState.TextFieldState()
            private var inputType = InputType.TYPE_CLASS_TEXT
            fun state(update: (FieldState.TextFieldState) -> FieldState.TextFieldState) = apply { state = update(state) }
            fun inputType(inputType: Int) = apply { this.inputType = inputType }
            fun build(): TextItem<T> = TextItem(normalizer, state, inputType)
        }
    }

    class EmailItem<T>(
        private val normalizer: (FieldState.EmailFieldState) -> T,
        override val state: FieldState.EmailFieldState,
    ) : FormItem<T>() {
        override fun normalize(): T = normalizer(state)

        class Builder<T>(private val normalizer: (FieldState.EmailFieldState) -> T) {
            private var state = FieldState.EmailFieldState()
            fun state(update: (FieldState.EmailFieldState) -> FieldState.EmailFieldState) = apply { state = update(state) }
            fun build(): EmailItem<T> = EmailItem(normalizer, state)
        }
    }

    class SelectItem<T>(
        private val normalizer: (FieldState.SelectFieldState) -> T,
        override val state: FieldState.SelectFieldState,
    ) : FormItem<T>() {
        override fun normalize(): T = normalizer(state)

        class Builder<T>(private val normalizer: (FieldState.SelectFieldState) -> T) {
            private var state = FieldState.SelectFieldState()
            fun state(update: (FieldState.SelectFieldState) -> FieldState.SelectFieldState) = apply { state = update(state) }
            fun build(): SelectItem<T> = SelectItem(normalizer, state)
        }
    }
}
