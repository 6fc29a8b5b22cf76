/*
 * Renders a DynamicForm's header, body and bottom sections and wires them to a
 * DynamicRequestViewModel. Sections are built during construction. Subscriptions start only when
 * the view attaches to a window, and the view model is cleared on detach. Responses are merged
 * into the form state, loading drives the activity loader, and form actions are dispatched.
 */
package sollevik

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.di.SdkBootstrap
import app.payments2.putAllNested
import app.views.ComponentViewFactory
import disposable.DisposableComponent
import checkout.BaseCheckoutActivity
import component2.ActionModel
import component2.ActionType
import component2.BaseViewModel
import component2.runAction
import io.reactivex.disposables.CompositeDisposable
import app.form.DynamicForm
import viewmodel.DynamicRequestResponse
import viewmodel.DynamicRequestViewModel

class DynamicRequestView(private val context: Context, private val lifecycle: Lifecycle, private val model: DynamicForm, private val viewModel: DynamicRequestViewModel = SdkBootstrap.getInjector(context).getInstance()) : DisposableComponent {
    val view: View = View.inflate(context, R.layout.solle_vik_view, null)
    override val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val headerContainer: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.headerContainer) }
    private val bodyContainer: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.bodyContainer) }
    private val bottomContainer: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.bottomContainer) }
    private var closeListener: (() -> Unit)? = null

    init {
        lifecycle.addObserver(this)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                bindViewModel()
            }
            override fun onViewDetachedFromWindow(view: View) {
                viewModel.onCleared()
            }
        })
        addSectionViews()
    }

    /**
     * Only the last listener is kept. Without one, CLOSE_VIEW falls through to runAction like any
     * other action.
     */
    fun setOnClose(closeListener: () -> Unit) {
        this.closeListener = closeListener
    }

    private fun buildSection(section: BaseViewModel?): View? {
        return ComponentViewFactory.createView(context, lifecycle, section, viewModel)
    }

    private fun setLoaderVisible(isVisible: Boolean) {
        // The loader is shown or hidden only when the context is a BaseCheckoutActivity; otherwise
        // emissions are ignored.
        when (context) {
            is BaseCheckoutActivity -> context.showLoader(isVisible)
        }
    }

    /**
     * A section that is null in the model, or that the factory returns null for, leaves its
     * container empty.
     */
    private fun addSectionViews() {
        val header = buildSection(model.header)
        val body = buildSection(model.body)
        val bottom = buildSection(model.bottom)
        header?.let { headerContainer.addView(it) }
        body?.let { bodyContainer.addView(it) }
        bottom?.let { bottomContainer.addView(it) }
    }

    /**
     * Errors are swallowed by ignoreError, so a failing action stream ends quietly without
     * crashing.
     */
    private fun observeActions() {
        model.actions?.let { observable ->
            disposables.add(observable.subscribe({
                handleAction(it)
            }, ::ignoreError))
        }
    }

    private fun handleAction(action: ActionModel) {
        if (action.actionType == ActionType.CLOSE_VIEW && closeListener != null) {
            closeListener
                    ?.invoke()
            return
        }
        action.actionType.runAction(context, action
                .settings, viewModel, model.state)
    }

    private fun ignoreError(throwable: Throwable) = Unit

    private fun bindViewModel() {
        // Clearing first disposes subscriptions from an earlier attach, so reattaching does not
        // subscribe twice.
        disposables.clear()
        disposables.add(viewModel.responses.subscribe { applyPayload(it) })
        disposables.add(viewModel.loading.subscribe { setLoaderVisible(it) })
        observeActions()
    }

    /**
     * Responses without keys are ignored. Otherwise the current state map (empty if null), the
     * keys and the payload go to putAllNested, whose result is emitted as the new state.
     */
    private fun applyPayload(response: DynamicRequestResponse) {
        val keys = response.keys ?: return
        @Suppress("UNCHECKED_CAST")
        model.state?.let { it.emit(putAllNested(it.value ?: emptyMap<String, Any?>(), keys, response.response) as Map<String, Any?>) }
    }
}
