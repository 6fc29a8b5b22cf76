/*
 * Builds a text field whose validation rule and focus clearing come from Rx streams on the model.
 * These are subscribed in onStart, delivered on the main thread, and collected in one
 * CompositeDisposable. Each edit is reported to model.onChangeText and checked against the latest
 * accepted rule. Until a rule arrives, no validation happens.
 */
package com.valrenix.components.ui.editText

import android.content.Context
import android.text.Editable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.payments2.resolveI18nKey
import disposable.DisposableComponent
import edittext.StateEditTextViewModel
import edittext.ValidationRule
import com.valrenix.payments.features.base.utils.SimpleTextWatcher

class ObservableEditText(
    context: Context,
    model: StateEditTextViewModel,
    lifecycle: Lifecycle
) : BaseEditText(context, lifecycle,model),DisposableComponent {
    private val model: StateEditTextViewModel
    private var validator: ValidationRule? = null

    init {

        // The initial text is set before this watcher is added, so it is neither reported nor
        // validated. The base watcher still raises the label.
        model.text?.let {
            editText.setText(it.resolveI18nKey(context))
        }
        this.model=model
        setupListeners()
    }

    private fun setupListeners(){
        editText.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(text: Editable) {
                model.onChangeText?.invoke(text.toString())
                validateInput(text.toString())
            }
        })

    }
    override val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        model.validator?.let {
            // Each onStart adds new subscriptions to the same composite.
            disposables.add( it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { rule ->
                onValidatorChanged(rule)
            })
        }

        model.clearFocus?.let {
            disposables.add(it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { clearFocus ->
                onClearFocusRequested(clearFocus)
            })
        }
    }


    private fun onValidatorChanged(validator: ValidationRule) {
        // A rule with an empty message or regex is ignored and the previous rule stays. An
        // accepted rule re-checks the current text at once.
        if (validator.errorMessage.isNotEmpty() && validator.regex.isNotEmpty()) {
            this.validator = validator
            validateInput(editText.text.toString())
        }
    }


    private fun onClearFocusRequested(shouldClear: Boolean) {
        if (shouldClear) clearFocus()
    }

    private fun validateInput(text:String) {
        validator?.let {
            validate(model, it, text)
        }
    }

}
