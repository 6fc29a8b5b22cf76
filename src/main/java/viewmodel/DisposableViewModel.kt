/*
 * Gives view models one CompositeDisposable for Rx subscriptions and disposes it when the
 * ViewModel is cleared or when an observed lifecycle owner is destroyed.
 */
package viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel : ViewModel(), DefaultLifecycleObserver {
	protected val disposables: CompositeDisposable = CompositeDisposable()

	override fun onDestroy(owner: LifecycleOwner) {
		onCleared()
		super.onDestroy(owner)
	}

	public override fun onCleared() {
		disposables.dispose()
	}

}
