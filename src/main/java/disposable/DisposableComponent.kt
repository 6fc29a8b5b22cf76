package disposable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * A view that subscribes to streams while its lifecycle is started. Its subscriptions go into
 * disposables, and they are cleared when the lifecycle stops, so the next start can subscribe
 * again.
 */
interface DisposableComponent : DefaultLifecycleObserver {
    val disposables: CompositeDisposable

    /** Subscribes [onNext] to this stream, kept in [disposables] until the lifecycle stops. */
    fun <T : Any> Observable<T>.observe(onNext: (T) -> Unit) {
        disposables.add(subscribe(onNext))
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
