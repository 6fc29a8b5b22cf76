package cardinal

import android.app.Activity
import android.webkit.WebView
import java.util.UUID

/**
 * Device-data collection for the OPENPAY provider: [start] opens a session with a fresh device
 * session id, and [Session.execute] loads the provider's collection page for the merchant in an
 * off-screen WebView of [Activity] and returns that id, which goes with the payment as its
 * device fingerprint.
 */
class CardinalSession(
    private val merchantId: String,
    private val publicKey: String,
    private val productionMode: Boolean,
) {

    fun start(): Session = Session(UUID.randomUUID().toString().replace("-", ""))

    inner class Session(val sessionId: String) {

        /** Without an activity nothing is loaded, and the id is still returned. */
        fun execute(activity: Activity?): String {
            activity?.let {
                val webView = WebView(it)
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(collectionUrl())
            }
            return sessionId
        }

        private fun collectionUrl(): String {
            val host = if (productionMode) "https://api.openpay.mx" else "https://sandbox-api.openpay.mx"
            return "$host/oa/logo.htm?m=$merchantId&s=$sessionId&k=$publicKey"
        }
    }
}
