package checkout.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import res.LayoutIds
import res.ViewIds

/**
 * A close-only screen. Unlike the instruction views, it records no analytics and keeps no
 * reference to context.
 */
class CodiView(context: Context) {

    private val view: View = View.inflate(
        context,
        LayoutIds.CODI_SCREEN,
        null
    )

    fun getView(): View {
        return view
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        view.findViewById<ImageView>(ViewIds.CLOSE_BUTTON).setOnClickListener {
            onCloseClicked(onClose, it)
        }
    }

    private fun onCloseClicked(onClose: () -> Unit, it: View) {
        onClose.invoke()
    }
}
