package app.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.jalnoria.eber.fragments.IconButtonDialog
import com.ridery.R
import zendesk.android.Zendesk

/**
 * Singleton entry point for customer support: it chooses between a contact dialog and the Zendesk
 * messaging screen, and can open WhatsApp. setContext must be called before any other method,
 * because context is lateinit. The context must be an AppCompatActivity, since the dialog and the
 * messaging screen both cast it.
 */
object SupportHelper {
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun showSupportOptions() {
        // The preference flag decides whether users first pick a channel in the dialog or go
        // straight to Zendesk messaging.
        if (PreferenceHelper.getInstance(context).isContactDialogEnabled) {
            showContactDialog()
        } else {
            showDefaultSupportSheet()
        }
    }

    private fun showContactDialog() {
        val iconButtonDialog = IconButtonDialog(context as AppCompatActivity).apply {
            setImage(R.drawable.ic_support)
            setTitle(R.string.text_bottom_sheet_contact_us)
            setPrimaryButtonText(R.string.text_online_chat)
            setCancelButtonText(R.string.text_go_to_whatsapp)
            setCancelButtonIcon(AppCompatResources.getDrawable(context, R.drawable.ic_go_chat))
        }
        // Primary ("online chat") opens the support chat and cancel ("go to WhatsApp") opens
        // WhatsApp; each dismisses the dialog after acting.
        iconButtonDialog.setCancelListener { dialog ->
            openWhatsAppChat()
            dialog.dismiss()
        }
        iconButtonDialog.setPrimaryListener { dialog ->
            showDefaultSupportSheet()
            dialog.dismiss()
        }
        iconButtonDialog.show()
    }

    fun openWhatsAppChat() {
        // Calls the Context.openWhatsApp extension without a message, so a stored link, if
        // present, is used instead of the number.
        context.openWhatsApp()
    }

    fun showDefaultSupportSheet() {
        Zendesk.getInstance().messaging
            .showMessaging(context as AppCompatActivity)
    }
}
