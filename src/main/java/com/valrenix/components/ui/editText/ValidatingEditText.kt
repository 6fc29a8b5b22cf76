/*
 * Builds a text field with a fixed model, whose validator is checked on every edit by a nested
 * watcher.
 */
package com.valrenix.components.ui.editText

import android.content.Context
import android.text.Editable
import androidx.lifecycle.Lifecycle
import app.payments2.resolveI18nKey
import edittext.StatelessEditTextViewModel
import com.valrenix.payments.features.base.utils.SimpleTextWatcher

 class ValidatingEditText(
    context: Context,
    model: StatelessEditTextViewModel,
     lifecycle: Lifecycle
) : BaseEditText(context,lifecycle, model) {


     init {
         editText.setText(model.text.resolveI18nKey(context))
         setValidators(model)
     }
     private fun setValidators(model: StatelessEditTextViewModel) {
          // The watcher is added after the initial setText, so the starting text is not reported
          // or validated.
          editText.addTextChangedListener(ValidatingEditText.ValidatingTextWatcher(model, this))
     }

     class ValidatingTextWatcher(
          private val model: StatelessEditTextViewModel,
          private val view: ValidatingEditText
     ) : SimpleTextWatcher() {
          override fun afterTextChanged(text: Editable) {
               // When the model has no validator, edits are not passed to onChangeText either.
               model.validator?.let {
                    model.onChangeText?.invoke(text.toString())
                    view.validate(model, it, text.toString())
               }
          }
     }
}
