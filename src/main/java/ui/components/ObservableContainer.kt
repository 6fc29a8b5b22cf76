package ui.components

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import component.StateContainerComponentViewModel
import disposable.DisposableComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import viewmodel.DynamicRequestViewModel

class ObservableContainer(
    context: Context,
    lifecycle: Lifecycle,
    val model: StateContainerComponentViewModel,
    dependencies: DynamicRequestViewModel?
) : BaseLinearContainer(context, lifecycle, model, dependencies), DisposableComponent,
    DefaultLifecycleObserver {
    /**
     * Kotlin requires this override because more than one supertype supplies onStart; it chooses the
     * DefaultLifecycleObserver version.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Visibility only changes when the model carries a visibility source.
        model.visibility?.apply {
            disposables.add(this.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyVisibility(it)
                })
        }
    }

    private fun applyVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden container takes no space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * This override is required for the same reason as onStart; it runs only the DisposableComponent
     * version.
     */
    override fun onStop(owner: LifecycleOwner) {
        super<DisposableComponent>.onStop(owner)
    }
}
