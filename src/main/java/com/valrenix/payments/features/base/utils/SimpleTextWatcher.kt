package com.valrenix.payments.features.base.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose callbacks do nothing until overridden, so a field only writes the one it needs.
 */
abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {}
}
