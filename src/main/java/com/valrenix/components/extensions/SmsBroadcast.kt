/*
 * Receives incoming SMS broadcasts, takes the first run of 3, 6 or 9 digits from the first message
 * part, and passes it to whatever listener was last registered through the companion. The listener
 * is held through a WeakReference, so once it is garbage collected, codes are dropped silently.
 */
package com.valrenix.components.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class SmsBroadcast : BroadcastReceiver() {
    companion object {
        private var listenerRef: WeakReference<SmsCodeListener>? = null

        fun setListener(listener: SmsCodeListener?) {
            listenerRef = listener?.let(::WeakReference)
        }
    }

    private fun extractCode(msg: String): String? {
        // Matching is greedy, so it takes the longest of 9, 6 or 3 digits. For example, "code
        // 1234567" yields "123456", and "12" yields nothing.
        val pattern = Pattern.compile("\\d{3}(\\d{3}(\\d{3})?)?")
        val matcher = pattern.matcher(msg)
        return if (matcher.find()) matcher.group(0) else null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        if (messages.isNotEmpty()) {
            // Only the first part's body is read, so a code that lands in a later part of a
            // multi-part message is missed.
            val body = messages[0].getMessageBody()
            extractCode(body)?.let { code -> listenerRef?.get()?.onCodeReceived(code) }
        }
    }
    interface SmsCodeListener {
        fun onCodeReceived(code: String)
    }
}
