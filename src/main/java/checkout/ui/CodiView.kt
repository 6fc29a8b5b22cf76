/*
 * Inflates a screen with only a close control; setOnCloseListener sends its clicks to the given
 * callback, replacing any earlier one, and no tracking or checkout model is used.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
class CodiView(context: Context) {

    private val view: View = View.inflate(
        context,
        R.layout.codi_screen,
        null
    )

    fun getView(): View {
        return view
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            onCloseClicked(onClose, it)
        }
    }

    private fun onCloseClicked(onClose: () -> Unit, clickedView: View) {
        onClose.invoke()
    }
}
