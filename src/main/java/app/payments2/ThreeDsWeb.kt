/*
 * Builds HTML pages for 3-D Secure flows that run inside a WebView and report back through a
 * JavaScript interface named AndroidCallbackHandler. buildStepUpHtml only returns the step-up page
 * as a string; loadCardinalCollection builds the collection page, loads it into a WebView it
 * creates and registers the interface itself. On load, each page posts a hidden form carrying a
 * JWT into an iframe and passes messages from that iframe to onCallback. Values inserted into the
 * markup are HTML-encoded, so quotes in a URL or token cannot end the attribute early.
 */
package app.payments2

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.util.concurrent.atomic.AtomicBoolean
import api.client.Environment
import app.payment.models.PaymentActionThreeDSecureRedirect
import cyvivel.YunoClient

/**
 * The step-up form targets the iframe, so the challenge page loads inside it while the outer page
 * stays in place to receive messages. Only messages whose data has a url and the type
 * yuno-redirect are forwarded, and the page must be loaded in a WebView that has
 * AndroidCallbackHandler registered.
 */
internal fun buildStepUpHtml(redirect: PaymentActionThreeDSecureRedirect): String =
    """
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1">
        <style>
            iframe[name="step-up-iframe"] {
                position: absolute;
                top: 0;  
                left: 0;
                width: 100%;
                height: 1100px;
            }
        </style>
    </head>
    
    <body>
        <iframe name="step-up-iframe" src="tu_url_aqui"></iframe>
        <form id="step-up-form" target="step-up-iframe" method="post" action="${TextUtils.htmlEncode(redirect.initUrl.toString())}">
            <input type="hidden" name="JWT" value="${TextUtils.htmlEncode(redirect.accessToken.toString())}" />
            <input type="hidden" name="MD" value="" />
        </form>
        
        <script>
            window.onload = function () {
                var stepUpForm = document.querySelector('#step-up-form');
                if (stepUpForm) 
                    stepUpForm.submit();
            };
            window.addEventListener("message", function (event) {
                if (event?.data?.url && event?.data?.type === 'yuno-redirect') {
                    AndroidCallbackHandler.onCallback(event.data);
                }
            }, false);
        </script>
    </body>
</html>
    """.trimIndent()

/**
 * Posts token to url in a hidden 10 by 10 iframe and calls callback once. That happens either when
 * a message arrives from the Cardinal origin that matches the YunoClient environment, or after
 * 6000 ms with no such message. The timer and message listener are set up when the script runs,
 * outside the onload handler.
 */
internal fun loadCardinalCollection(url: String, token: String, context: Context, callback: () -> Unit) {
    val html = """
        <!DOCTYPE html>
            <body>
            <iframe id="cardinal_collection_iframe" name="collectionIframe" height="10" width="10" style="display:none;"></iframe>
            <form id="cardinal_collection_form" method="POST" target="collectionIframe" action="${TextUtils.htmlEncode(url)}">
            <input id="cardinal_collection_form_input" type="hidden" name="JWT" value="${TextUtils.htmlEncode(token)}">
            </form>
                <script type="text/javascript">
                    var response = false;
                    window.onload = function () {
                        var cardinalCollectionForm = document.querySelector('#cardinal_collection_form');
                        if (cardinalCollectionForm)
                            cardinalCollectionForm.submit();
                        }
                        setTimeout(() => {
                           if (response === false)
                                AndroidCallbackHandler.onCallback(null);
                        }, 6000);
                        window.addEventListener("message", function (event) {
                            if (event.origin === "${if (YunoClient.getInstance(context).environment == Environment.production) "https://centinelapi.cardinalcommerce.com" else "https://centinelapistag.cardinalcommerce.com"}") {
                                console.log(event.data);
                                response = true;
                                AndroidCallbackHandler.onCallback(event.data);
                        }}, false);
                </script>
            </body>
        </html>
    """.trimIndent()

    // The WebView is created here and is not attached to any layout; it lives until onCallback
    // posts its destroy.
    val webView = WebView(context)
    webView.settings.javaScriptEnabled = true
    webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
    // The handler ignores its payload, so data from Cardinal and the null from the timeout both
    // just trigger callback.
    webView.addJavascriptInterface(
        object {
            // Guards against a second call, since both the message listener and the timeout can
            // fire.
            private val done = AtomicBoolean(false)

            // JavaScript interface methods run on a background thread, so callback is invoked off
            // the main thread and destroy is posted to the WebView's own thread.
            @JavascriptInterface
            fun onCallback(data: String?) {
                if (done.compareAndSet(false, true)) {
                    callback()
                    webView.post { webView.destroy() }
                }
            }
        },
        "AndroidCallbackHandler",
    )
}
