package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.payment.models.PaymentActionCode
import app.payments2.createBarcodeBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
/**
 * Shows a payment action code as text plus either its image or a barcode generated from the code.
 */
class ActionCodeView(private val context: Context) {

    private val view = View.inflate(context, R.layout.screen_seven_eleven, null)
    private val logoImage: ImageView = view.findViewById(R.id.logo_image)
    private val titleText: TextView = view.findViewById(R.id.title_text)

    fun getView(): View {
        return view
    }

    fun bindActionCode(actionCode: PaymentActionCode, onClose: () -> Unit) {
        bindButtons(onClose, actionCode.code)
        bindTitle(actionCode)
        bindImage(actionCode)
    }

    // Copies the action code to the clipboard.
    private fun openUrl(context: Context, url: String) {
        app.payments2.copyToClipboard(url, context, true)
    }

    private fun bindButtons(onClose: () -> Unit, actionCode: String) {
        view.findViewById<View>(R.id.close_button).setOnClickListener {
            onClose()
        }
        // Copies the code itself to the clipboard; no link is opened.
        view.findViewById<ImageView>(R.id.action_button).setOnClickListener {
            openUrl(context, actionCode)
        }
    }

    private fun bindTitle(actionCode: PaymentActionCode) {
        titleText.text = actionCode.code
    }

    private fun bindImage(actionCode: PaymentActionCode) {
        val imageUrl = actionCode.imageValue
        // An absent or empty image value falls back to a barcode bitmap built from the code.
        if (imageUrl.isNullOrEmpty()) {
            val bitmap = createBarcodeBitmap(context, actionCode.code)
            logoImage.setImageBitmap(bitmap)
        } else {
            // The remote image loads asynchronously into logoImage.
            Glide
                .with(context)
                .load(imageUrl)
                .a(
                    RequestOptions()
                        .e0(700, 700)
                ).into(logoImage)
        }

    }

}
