/*
 * Button whose enabled state follows a stream of disabled flags from a stateful model. Its text is
 * replaced with the i18n-resolved form. On each lifecycle start it subscribes on the main thread
 * and keeps the subscription in its composite disposable.
 */
package app.ui.button

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.payments2.resolveI18nKey
import disposable.DisposableComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ui.button.StateButtonViewModel
import viewmodel.DynamicRequestViewModel

class LifecycleActionButton(
    context: Context,
    private val model: StateButtonViewModel,
    viewModel: DynamicRequestViewModel?
) : BaseActionButton(context, model, viewModel), DisposableComponent {

    override val disposables = CompositeDisposable()

    init {
        text = model.text.resolveI18nKey(context)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subscribeEnabled()
    }

    private fun subscribeEnabled() {
        // Without a stream, the enabled state is left as it is, and stream errors are dropped.
        model.streamEnable?.let { stream ->
            disposables.add(
                stream
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { disabled -> isEnabled = !disabled },
                        { /* ignore */ }
                    )
            )
        }
    }
}
