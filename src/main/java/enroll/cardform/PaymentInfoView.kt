/*
 * Inflates an information screen and wires its close icon, copy-code text and go button to actions
 * that are supplied later through setActions. Until setActions runs, all three taps do nothing
 * because the stored values are null.
 */
package enroll.cardform

import com.ridery.R

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.payments2.copyToClipboard
class PaymentInfoView(context: Context) {
    val view: View = View.inflate(context, R.layout.screen_mp_info, null)
    private var onClose: (() -> Unit)? = null
    private var intentAction: Intent? = null
    private var deeplink: String? = null

    private val goToMpButton = view.findViewById<Button>(R.id.button_go_to_mp)
    private val copyCodeText = view.findViewById<TextView>(R.id.textView_copy_code)

    init {
        view.findViewById<ImageView>(R.id.imageView_close).setOnClickListener { view -> onCloseClicked(view) }
        copyCodeText.setOnClickListener { view -> onCopyCodeClicked(context, view) }
        goToMpButton.setOnClickListener { view -> onGoToMpClicked(context, view) }
    }

    private fun onCloseClicked(view: View?) {
        onClose?.invoke()
    }

    private fun onCopyCodeClicked(context: Context, view: View?) {
        // Copies the deeplink string to the clipboard, not the intent.
        deeplink?.let { it.copyToClipboard(context, false) }
    }

    private fun onGoToMpClicked(context: Context, view: View?) {
        intentAction?.let { context.startActivity(it) }
    }

    /**
     * Replaces any earlier actions. The button starts the given intent from the construction
     * context, and the copy text uses the deeplink.
     */
    fun setActions(intentAction: Intent, deeplink: String, onCloseAction: () -> Unit) {
        this.intentAction = intentAction
        this.deeplink = deeplink
        onClose = onCloseAction
    }
}
