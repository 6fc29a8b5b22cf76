/*
 * Entry field for a six-character code, with one character per box. One shared TextWatcher keeps
 * each box to a single character, moves focus forward after entry, and reports true to the finish
 * callback once every box is filled. A key listener on each box moves focus back on delete and
 * reports false. The boxes are collected only in onFinishInflate, so the view must be inflated
 * from XML before input handling or getCode can work.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CodeInputLayoutBinding

class CodeInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        CodeInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var inputs: Array<EditText?>
    /**
     * Shared by all six boxes: beforeTextChanged of whichever box is being edited sets it, and
     * afterTextChanged compares against it.
     */
    private lateinit var textBeforeChange: String
    private var finishCallback: ((Boolean) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        inputs = arrayOf(
            binding.input0.editText,
            binding.input1.editText,
            binding.input2.editText,
            binding.input3.editText,
            binding.input4.editText,
            binding.input5.editText,
        )

        for (position in inputs.indices) {
            inputs[position]?.addTextChangedListener(textWatcher)
            // Delete in a box after the first moves focus to the end of the previous box and then
            // reports false. In the first box, any key event reports false. Other keys in later
            // boxes return at once. False is always returned, so the key event is not consumed.
            inputs[position]?.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && position != 0) {
                    val prevPosition = position - 1
                    inputs[prevPosition]?.requestFocus()
                    inputs[prevPosition]?.let { it.setSelection(it.text?.length ?: 0) }
                } else if (position != 0) return@setOnKeyListener false

                finishCallback?.invoke(false)
                false
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            textBeforeChange = charSequence.toString()
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            editable?.let { editableArg ->
                for (position in inputs.indices) {
                    if (editableArg == inputs[position]?.editableText) {
                        if (editableArg.isBlank()) return
                        // A second character arrived in a box that already held one, and only one
                        // is kept. If the box holds 3 and 7 is typed after it, the text is 37; its
                        // last character 7 differs from 3, so 7 is kept. If 7 is typed before it,
                        // the text is 73; its last character equals 3, so the leading 7 is kept.
                        if (editableArg.length >= 2) {
                            inputs[position]?.setText(
                                if (editableArg.toString()
                                        .substring(editableArg.length - 1, editableArg.length)
                                    != textBeforeChange
                                ) editableArg.toString()
                                    .substring(editableArg.length - 1, editableArg.length)
                                else editableArg.toString().substring(0, editableArg.length - 1)
                            )
                            // setText fires this watcher again with one character, and that pass
                            // moves focus and checks completion, so this pass stops here.
                            return
                        } else {
                            // move to next
                            if (position != inputs.size - 1) {
                                inputs[position + 1]?.let { goToNextDigit(it) }
                            }
                        }
                    }
                }

                // Reached after every edit that leaves a box with one character, so the callback
                // gets true again whenever a box changes while all six are filled.
                if (verifyInputs()) finishCallback?.invoke(true)
            }
        }
    }

    private fun goToNextDigit(input: EditText) {
        input.requestFocus()
        input.setSelection(input.text?.length ?: 0)
    }

    private fun verifyInputs(): Boolean {
        var validate = true
        for (input in inputs) {
            if (input?.text.toString() == "") {
                validate = false
            }
        }
        return validate
    }

    fun addOnFinishInputCallback(finishCallback: (Boolean) -> Unit) {
        this.finishCallback = finishCallback
    }

    fun getCode(): String {
        val stringBuilder = StringBuilder()

        for (input in inputs) {
            stringBuilder.append(input?.text.toString())
        }

        return stringBuilder.toString()
    }
}
