package app.payments2

import android.content.Context
import android.webkit.WebView
import api.client.Environment
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import cyvivel.YunoClient

object FraudSessionLoader {

    /**
     * Injects the ThreatMetrix fraud-detection script silently
     * and returns the session ID.
     *
     * The script is loaded in an off-screen WebView.
     *
     * @param context Application context, used to access [CheckoutModel] and determine environment.
     */
    @JvmStatic
    fun loadFraudSessionId(context: Context): String {
        // When no CheckoutModel is resolved, the session ID returned below is empty.
        val checkoutModel = SdkBootstrap.getContainer(context).resolveOrNull<CheckoutModel>()

        val orgId = if (YunoClient.getInstance(context).environment == Environment.production) {
            "YOUR_PRODUCTION_ORG_ID"
        } else {
            "YOUR_SANDBOX_ORG_ID"
        }

        val html = """
        <script src="https://h.online-metrix.net/fp/tags.js?org_id=$orgId&session_id=${checkoutModel?.checkoutSession ?: ""}" type="text/javascript"></script>
        """.trimIndent()

        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.loadData(html, "text/html", "utf-8")

        // The returned ID is the same checkout session that is put into the script URL as session_id.
        return checkoutModel?.checkoutSession ?: ""
    }
}
