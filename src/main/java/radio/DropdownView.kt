/*
 * An options container whose visibility follows a stream: in onStart it subscribes to
 * model.visible on the Android main thread and keeps the subscription in disposables.
 */
package radio

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import disposable.DisposableComponent
import io.reactivex.disposables.CompositeDisposable
import radiogroup.ContainerModel
import io.reactivex.android.schedulers.AndroidSchedulers
import viewmodel.DynamicRequestViewModel

class DropdownView(
  context: Context,
  lifecycle: Lifecycle,
  val model: ContainerModel,
  requestViewModel: DynamicRequestViewModel?
) : BaseOptionsView(context, lifecycle, model, requestViewModel), DisposableComponent {
  override val disposables: CompositeDisposable = CompositeDisposable()

  private fun applyVisibility(visible: Boolean) {
    visibility = if (visible) VISIBLE else GONE
  }

  override fun onStart(owner: LifecycleOwner) {
    // Runs the DisposableComponent onStart before the new subscription is added.
    super<DisposableComponent>.onStart(owner)
    val visible = model.visible
    // A null stream leaves visibility as it is; each emitted true shows the view and each false
    // sets it GONE.
    if (visible != null) disposables.add(visible.observeOn(AndroidSchedulers.mainThread())
        .subscribe { this.applyVisibility(it) })
  }
}
