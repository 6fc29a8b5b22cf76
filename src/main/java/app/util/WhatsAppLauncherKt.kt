/*
 * Opens a WhatsApp chat through a VIEW intent, using a stored link, a short wa.me link, or a send
 * link that carries prefilled text.
 */
@file:JvmName("WhatsAppLauncherKt")

package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ridery.R

private fun launchViewIntent(context: Context, uri: Uri) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (exception: ActivityNotFoundException) {
        AppUtils.showToast(context.getString(R.string.whatsapp_error), context)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

private fun buildWhatsAppUri(phoneNumber: String, message: String?): Uri = if (message.isNullOrBlank()) {
    Uri.parse("https://wa.me/$phoneNumber")
} else {
    // appendQueryParameter percent-encodes the message, so spaces and symbols arrive intact in the
    // text parameter.
    Uri.parse("https://api.whatsapp.com/send/").buildUpon()
        .appendQueryParameter("phone", phoneNumber)
        .appendQueryParameter("app_absent", "0")
        .appendQueryParameter("text", message)
        .build()
}

private fun resolveWhatsAppUri(context: Context, message: String?): Uri {
    // Without a message, a stored link takes precedence over the number
    if (message.isNullOrBlank()) {
        val storedLink = PreferenceHelper.getInstance(context).whatsAppLink
        if (!storedLink.isNullOrBlank()) {
            return Uri.parse(storedLink)
        }
    }

    val whatsappNumber = PreferenceHelper.getInstance(context).whatsAppNumber
    // This path needs a stored number; a null value throws NullPointerException from the !!
    // assertion.
    return buildWhatsAppUri(whatsappNumber!!, message)
}

@JvmOverloads
fun Context.openWhatsApp(message: String? = null) {
    launchViewIntent(this, resolveWhatsAppUri(this, message))
}
