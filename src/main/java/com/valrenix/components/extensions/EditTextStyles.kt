package com.valrenix.components.extensions

import android.content.Context
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object EditTextStyles {
    /** Sets the text colour of [editText] to the colour resource [color]. */
    fun applyColor(editText: EditText, context: Context, @ColorRes color: Int) {
        editText.setTextColor(ContextCompat.getColor(context, color))
    }
}
