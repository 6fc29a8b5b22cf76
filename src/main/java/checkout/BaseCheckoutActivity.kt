package checkout

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.valrenix.payments.features.base.ui.views.YunoLoader
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the checkout SDK's screens: a full-screen loader laid over the content, shown while a
 * request runs, the screen's subscriptions (cleared when it leaves the foreground) and the
 * callbacks run when the screen is closed with back. The tracker: [analyticsTracker].
 */
abstract class BaseCheckoutActivity : AppCompatActivity() {

    private var loader: YunoLoader? = null

    /** Subscriptions made while the screen is in the foreground; cleared in onPause. */
    val disposables: CompositeDisposable = CompositeDisposable()

    /** The same, for subscriptions to RxJava 3 streams; cleared in onPause too. */
    val disposable: io.reactivex.rxjava3.disposables.CompositeDisposable =
        io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val closeCallbacks = mutableListOf<() -> Unit>()

    /** Set while the user is away in an outside flow (custom tab, bank app) started from here. */
    private var sdkFlowActive = false

    /** Lays the loader, hidden, over the content set before. */
    fun setupCheckout() {
        attachLoader().setState(false)
    }

    private fun attachLoader(): YunoLoader = loader ?: YunoLoader(this).also {
        findViewById<FrameLayout>(android.R.id.content).addView(
            it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        loader = it
    }

    /** Shows or hides the loader; it is added over the content the first time it is shown. */
    fun showLoading(visible: Boolean) {
        val current = loader
        if (current == null && !visible) return
        (current ?: attachLoader()).setState(visible)
    }

    /** Same as [showLoading]. */
    fun showLoader(visible: Boolean) = showLoading(visible)

    /** Same as [showLoading]. */
    fun setLoading(visible: Boolean) = showLoading(visible)

    /** [callback] runs when the screen is closed with back, in the order registered. */
    fun registerCloseCallback(callback: () -> Unit) {
        closeCallbacks.add(callback)
    }

    fun setSdkFlowActive(active: Boolean) {
        sdkFlowActive = active
    }

    /** True when the screen comes back to the foreground while an outside flow was active. */
    fun isReturnedFromSdk(): Boolean = sdkFlowActive

    override fun onPause() {
        super.onPause()
        disposables.clear()
        disposable.clear()
    }

    override fun onDestroy() {
        disposables.dispose()
        disposable.dispose()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        closeCallbacks.forEach { it() }
        super.onBackPressed()
    }
}
