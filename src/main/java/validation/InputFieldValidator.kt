package validation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Validates one form field. The value checked is the field's trimmed text, or what the transform
 * makes of the field when one is set; the validator returns an error message, or null when the
 * value is valid.
 */
class InputFieldValidator(val editText: EditText) {

    private var transform: ((EditText) -> String)? = null
    private var validator: ((String) -> String?)? = null
    private var onValueChanged: ((String) -> Unit)? = null

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            onValueChanged?.invoke(value)
        }
    }

    val value: String
        get() = transform?.invoke(editText) ?: editText.text.toString().trim()

    fun setTransform(transform: (EditText) -> String): InputFieldValidator {
        this.transform = transform
        return this
    }

    fun setValidator(validator: (String) -> String?): InputFieldValidator {
        this.validator = validator
        return this
    }

    /**
     * The listener runs after every edit of the field, with the value as validate sees it.
     */
    fun setOnValueChanged(listener: (String) -> Unit): InputFieldValidator {
        editText.removeTextChangedListener(watcher)
        onValueChanged = listener
        editText.addTextChangedListener(watcher)
        return this
    }

    /**
     * A valid value clears the field's error. An invalid one shows its message on the field only
     * when showErrors is true.
     */
    fun validate(showErrors: Boolean): Boolean {
        val error = validator?.invoke(value)
        if (error == null) {
            editText.error = null
            return true
        }
        if (showErrors) {
            setError(error)
        }
        return false
    }

    fun setError(message: String?) {
        editText.error = message
    }
}
