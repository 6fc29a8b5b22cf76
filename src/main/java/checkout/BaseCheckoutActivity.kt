package checkout

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.valrenix.payments.features.base.ui.views.YunoLoader

/**
 * Base of the checkout SDK's screens: a full-screen loader laid over the content, shown while a
 * request runs.
 */
abstract class BaseCheckoutActivity : AppCompatActivity() {

    private var loader: YunoLoader? = null

    /** Shows or hides the loader; it is added over the content the first time it is shown. */
    fun showLoading(visible: Boolean) {
        val current = loader
        if (current == null && !visible) return
        (current ?: YunoLoader(this).also {
            findViewById<FrameLayout>(android.R.id.content).addView(
                it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            loader = it
        }).setState(visible)
    }

    /** Same as [showLoading]. */
    fun showLoader(visible: Boolean) = showLoading(visible)
}
