/*
 * Adapts a Balloon into a click callback that dismisses it only while it is showing.
 */
package checkout.ui

import android.view.View
import com.skydoves.balloon.Balloon

internal class ClickListener(
    private val dismissable: Balloon,
) : (View) -> Unit {

    fun onClick(view: View) {
        if (!dismissable.isShowing) return
        dismissable.dismiss()
    }

    override fun invoke(view: View) {
        onClick(view)
    }
}
