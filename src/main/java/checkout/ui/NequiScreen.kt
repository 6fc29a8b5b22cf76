/*
 * Inflates the Nequi layout without a parent. bind makes its close button call the given onClose
 * on each click.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
/**
 * Tela do Nequi com botão de fechar.
 */
class NequiScreen(context: Context) {

    val rootView: View = View.inflate(context, R.layout.nequi_screen, null)

    fun bind(onClose: () -> Unit) {
        rootView.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            onClose()
        }
    }
}
