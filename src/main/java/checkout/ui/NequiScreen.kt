package checkout.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.res.LayoutIds
import app.res.ViewIds

/**
 * Tela do Nequi com botão de fechar.
 */
class NequiScreen(context: Context) {

    val rootView: View = View.inflate(context, LayoutIds.nequi_screen, null)

    fun bind(onClose: () -> Unit) {
        // Each bind replaces the previous listener, so only the latest onClose runs.
        rootView.findViewById<ImageView>(ViewIds.close_button).setOnClickListener {
            onClose()
        }
    }
}
