/*
 * Shows a WebView with the step-up HTML built from a 3-D Secure redirect action and passes the
 * page's callback data to the caller. show adds the WebView to container, then loads the page and
 * attaches the bridge.
 */
package checkout.ui

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import app.payment.models.PaymentActionThreeDSecureRedirect
import app.payments2.buildStepUpHtml

/**
 * Renders the HTML built for a payment action in a WebView and forwards the
 * page's JavaScript callbacks ("AndroidCallbackHandler") to the caller.
 */
class HtmlActionView(private val context: Context) {

    val container: LinearLayout = LinearLayout(context)

    private val webView: WebView = WebView(context)

    private fun loadHtml(actionCode: PaymentActionThreeDSecureRedirect, onFinished: (String?) -> Unit) {
        // JavaScript must be enabled for the page to call the AndroidCallbackHandler bridge.
        webView.settings.javaScriptEnabled = true
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            buildStepUpHtml(actionCode),
            "text/html",
            "utf-8",
            null
        )
        webView.addJavascriptInterface(JsCallback(onFinished), "AndroidCallbackHandler")
    }

    fun show(actionCode: PaymentActionThreeDSecureRedirect, onFinished: (String?) -> Unit) {
        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // A WebView can have only one parent, so a second show call on the same instance throws.
        container.addView(webView)
        loadHtml(actionCode, onFinished)
    }

    class JsCallback internal constructor(private val onFinished: (String?) -> Unit) {
        @JavascriptInterface
        fun onCallback(data: String?) {
            // A null from the page reaches onFinished as an empty string.
            onFinished(data ?: "")
        }
    }
}
