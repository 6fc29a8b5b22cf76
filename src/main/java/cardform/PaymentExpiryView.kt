/*
 * Binds CardExpiryField to a CardExpirationDateEditTextComponentViewModel. It loads the model's
 * text at construction and, from onStart, clears focus whenever the model's clearFocus stream
 * emits true.
 */
package cardform

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.components.cardexpiry.CardExpirationDateEditTextComponentViewModel
import io.reactivex.disposables.CompositeDisposable
import disposable.DisposableComponent
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentExpiryView(
    context: Context,
    private val model: CardExpirationDateEditTextComponentViewModel,
    lifecycle: Lifecycle
) : CardExpiryField(context, model, lifecycle), DisposableComponent {
    override val disposables = CompositeDisposable()

    init {
        // The superclass init has already attached the watcher, so this text is formatted and
        // validated like typed input.
        editText.setText(model.text)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        model.clearFocus?.observeOn(AndroidSchedulers.mainThread())?.subscribe { if (it) clearFocus() }
            ?.let { disposables.add(it) }
    }
}
