package web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.payments2.setUpStyle
import ui.widget.StatelessWebViewComponentViewModel
import java.net.URISyntaxException

@SuppressLint("ViewConstructor")
internal class PaymentWebView(
    context: Context,
    private val model: StatelessWebViewComponentViewModel
) : WebView(context) {

    internal var onLoaderPage: ((Boolean) -> Unit)? = null

    class WebViewOptions

    // Options are not kept; assigning any value resets the page.
    internal var options: WebViewOptions?
        get() = null
        set(value) {
            loadUrl("")
        }

    /**
     * Settings and clients are set before the first load, so the initial page already runs with
     * JavaScript and fires the loader callbacks.
     */
    init {
        configureSettings()
        setupClients()
        setUpStyle(model)
        loadInitialUrl()
    }

    private fun setupClients() {
        webChromeClient = WebChromeClient()
        webViewClient = object : WebViewClient() {

            private var requestedUrl: String? = null

            private fun openInBrowser() {
                val url = requestedUrl
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                onLoaderPage?.invoke(false)
            }

            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                Log.e("Webview", url)
                onLoaderPage?.invoke(true)
            }

            // Returning true stops the WebView from loading the URL itself. onChange still sees
            // every URL, including those handed off.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                model.onChange?.invoke(url)
                if (url.startsWith("intent://")) {
                    try {
                        val context = view.context
                        // A malformed URI throws here and falls through to return false, so the
                        // WebView tries to load it.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // With the explicit component and selector cleared, the intent
                            // resolves only by its action, data and the browsable category.
                            intent.component = null
                            intent.selector = null
                            view.stopLoading()

                            val packageManager = context.packageManager
                            val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            if (info != null) {
                                context.startActivity(intent)
                            } else {
                                // If no app matches, the fallback URL from the extras is loaded.
                                // Without one nothing loads, but the link is still consumed.
                                intent.getStringExtra("browser_fallback_url")?.let { fallbackUrl ->
                                    view.loadUrl(fallbackUrl)
                                }
                            }

                            return true
                        }
                    } catch (_: URISyntaxException) {
                    }
                } else if (url.startsWith("market://")) {
                    // Launch failures are swallowed, and the link still counts as handled.
                    try {
                        requestedUrl = url
                        openInBrowser()
                    } catch (_: Exception) {
                    }

                    return true
                }
                return false
            }
        }
    }

    private fun configureSettings() {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            allowContentAccess = true
            setSupportZoom(true)
        }
    }

    private fun loadInitialUrl() {
        // A null initial URL leaves the view blank. onChange is called here because a loadUrl call
        // does not pass through shouldOverrideUrlLoading.
        model.initial_url?.let {
            loadUrl(it)
            model.onChange?.invoke(it)
        }
    }
}
