/*
 * Text view whose text follows the label model's text stream. On each lifecycle start it
 * subscribes, and each emitted key is resolved to localized text on the main thread. Stop is
 * passed to DisposableComponent, together with the subscriptions collected in disposables.
 */
package text

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.payments2.resolveI18nKey
import disposable.DisposableComponent
import typography.ObservableLabel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ObservingTextView(
    context: Context,
    private val model: ObservableLabel
) : StyledTextView(context, model), DisposableComponent, DefaultLifecycleObserver {

    override val disposables = CompositeDisposable()

    private fun subscribeText() {
        val textSubscription = model.text?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(::setTextFromKey, ::ignoreError)
        textSubscription?.let(disposables::add)
    }

    private fun setTextFromKey(key: String) {
        text = key.resolveI18nKey(context)
    }

    private fun ignoreError(error: Throwable) {}

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Each start adds a new subscription to disposables.
        subscribeText()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DisposableComponent>.onStop(owner)
    }
}
