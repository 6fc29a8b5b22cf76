/*
 * Concrete card-number field that fills in the model's text and, while its lifecycle is started,
 * clears focus whenever the model's clearFocus stream emits true.
 */
package card.input

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cardnumber.CardNumberEditTextModel
import disposable.DisposableComponent

internal class CardNumberInputView(
    context: Context,
    private val model: CardNumberEditTextModel,
    lifecycle: Lifecycle
) : CardNumberField(context, model, lifecycle), DisposableComponent {

    override val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    init {
        // The base init has already attached the watcher, so this text is grouped into blocks just
        // like typed input.
        editText.setText(model.text)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The explicit qualifier selects DisposableComponent's onStart; the later subscription
        // observes on the main thread because clearFocus touches the view.
        super<DisposableComponent>.onStart(owner)
        model.clearFocus?.let { subject ->
            disposables.add(subject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { if (it) clearFocus() })
        }
    }
}
