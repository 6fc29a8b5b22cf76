package com.valrenix.components.extensions

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.valrenix.payments.features.base.utils.SimpleTextWatcher

/** Quiet time after the last keystroke before a bound callback gets the text. */
const val DEBOUNCE_MILLIS = 300L

/**
 * Calls [onText] with the field's text once typing has paused for [DEBOUNCE_MILLIS]; each new
 * change restarts the wait, so only the latest text is delivered.
 */
fun EditText.bind(onText: (String) -> Unit): TextWatcher {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    val watcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            pending?.let(handler::removeCallbacks)
            val text = editable.toString()
            pending = Runnable { onText(text) }.also { handler.postDelayed(it, DEBOUNCE_MILLIS) }
        }
    }
    addTextChangedListener(watcher)
    return watcher
}
