package disposable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

/**
 * A view that subscribes to streams while its lifecycle is started. Its subscriptions go into
 * disposables, and they are cleared when the lifecycle stops, so the next start can subscribe
 * again.
 */
interface DisposableComponent : DefaultLifecycleObserver {
    val disposables: CompositeDisposable

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
