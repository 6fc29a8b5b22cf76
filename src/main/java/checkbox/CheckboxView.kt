/*
 * Draws a tappable checkbox row whose state lives in the view's checked field. Taps change that
 * state locally and report it, and while started, the model's stream overwrites it.
 */
package checkbox

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.payments2.setUpStyle
import app.views.ComponentViewFactory
import com.bumptech.glide.Glide
import disposable.DisposableComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The icon of the current state followed by the child view. A tap flips the state and hands it
 * to the model's listener; while started, the state follows the model's stream.
 */
class CheckboxView(
    context: Context,
    lifecycle: Lifecycle,
    private val model: CheckboxModel,
) : LinearLayout(context), DisposableComponent {

    override val disposables = CompositeDisposable()

    private val icon = AppCompatImageView(context)

    private var checked = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setUpStyle(model)
        addView(icon)
        // The child is built by the same factory on the same lifecycle; a null or unknown child
        // adds nothing, leaving only the icon.
        ComponentViewFactory.createView(context, lifecycle, model.child)?.let(::addView)
        showState(false)
        setOnClickListener {
            // The state is flipped before the listener runs, so the listener receives the new
            // value: tapping an unchecked box reports true.
            showState(!checked)
            model.changeListener?.invoke(checked)
        }
    }

    private fun showState(isChecked: Boolean) {
        checked = isChecked
        isSelected = isChecked
        val url = if (isChecked) model.selectedCheckIcon else model.unSelectedCheckIcon
        if (url.isNotEmpty()) Glide.with(context).load(url).into(icon)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Only values that differ from the shown state redraw, so a stream echoing a tap reloads
        // nothing; stream errors are dropped.
        model.checkState?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ if (it != checked) showState(it) }, {})
            ?.let(disposables::add)
    }
}
