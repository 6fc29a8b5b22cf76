package ui.components

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import component.StateContainerComponentViewModel
import disposable.DisposableComponent
import viewmodel.DynamicRequestViewModel

class ObservableContainer(
    context: Context,
    lifecycle: Lifecycle,
    val model: StateContainerComponentViewModel,
    dependencies: DynamicRequestViewModel?
) : BaseLinearContainer(context, lifecycle, model, dependencies), DisposableComponent,
    DefaultLifecycleObserver {
    /**
     * Kotlin requires this override because more than one supertype supplies s; it chooses the
     * DefaultLifecycleObserver version.
     */
    override fun s(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.s(owner)
        // Visibility only changes when the model carries a visibility source.
        model.visibility?.apply {
            this.x(wr.a_2.a())
                .B {
                    applyVisibility(it)
                }
        }
    }

    private fun applyVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden container takes no space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override val disposables: xr.a_2 = xr.a_2()

    /**
     * This override is required for the same reason as s; it runs only the DisposableComponent
     * version.
     */
    override fun u(owner: LifecycleOwner) {
        super<DisposableComponent>.u(owner)
    }
}
