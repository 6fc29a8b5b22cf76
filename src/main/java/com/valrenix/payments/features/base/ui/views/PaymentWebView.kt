package com.valrenix.payments.features.base.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import com.valrenix.components.extensions.decodeUrl

@SuppressLint("SetJavaScriptEnabled")
class PaymentWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    class Options(
        val url: String? = null,
        val primaryFallback: Pair<String, () -> Unit>? = null,
        val secondaryFallback: Pair<String, () -> Unit>? = null,
        val onFinish: () -> Unit = {},
        val onIntentFallback: ((intent: Intent, fallBackUrl: String) -> Unit)? = null,
        val onStopLoading: () -> Unit = {},
        val onCustomTabLaunched: () -> Unit = {},
    )

    /**
     * The clients are installed once here. Their callbacks read options and onLoaderPage only when
     * they run, so both can be assigned later.
     */
    init {
        configureSettings()
        configureClients()
    }

    /**
     * Called with true when a page starts and false when it finishes.
     */
    internal var onLoaderPage: ((Boolean) -> Unit)? = null

    internal var options: Options? = null
        set(value) {
            field = value
            // let runs even on null, so assigning null, or options without a url, calls loadUrl
            // with an empty string.
            value?.url.let { loadUrl(it ?: "") }
        }

    private fun configureClients() {
        webChromeClient = WebChromeClient()

        webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                Log.e("Webview", url)
                onLoaderPage?.invoke(true)
                // This runs on every page start, including redirects, before any other handling of
                // the URL.
                invokeFallback(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                onLoaderPage?.invoke(false)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.e("Webview", url)
                // These URLs are checked for fallbacks here because returning true below stops the
                // WebView from loading them, so onPageStarted never sees them.
                if (url.startsWith("intent://") || url.startsWith("market://")) invokeFallback(url)
                if (url.startsWith("intent://")) {
                    val intent: Intent = parseIntentUri(url)
                    try {
                        view.stopLoading()
                        // Used only as an existence check: a missing package throws
                        // NameNotFoundException, which sends control to the Custom Tab branch.
                        view.context.packageManager.getPackageInfo(
                            intent.getPackage() ?: "",
                            0
                        ) // throws NameNotFoundException
                        // For this package the intent is not started here. The caller gets the
                        // intent and its fallback URL, or an empty string if there is none.
                        if (intent.getPackage() == "com.mercadopago.wallet") {
                            options?.onIntentFallback?.invoke(
                                intent,
                                intent.getStringExtra("browser_fallback_url") ?: ""
                            )
                        } else {
                            context.startActivity(intent)
                            options?.onFinish()
                        }
                        options?.onStopLoading()
                        return true
                    } catch (e: PackageManager.NameNotFoundException) {
                        val browserFallbackUrl = intent.getStringExtra("browser_fallback_url")
                        val customTabsIntent: CustomTabsIntent =
                            CustomTabsIntent.Builder().build()
                        if (browserFallbackUrl != null) {
                            customTabsIntent.launchUrl(view.context, Uri.parse(browserFallbackUrl))
                        }
                        options?.onStopLoading()
                        // Reported only when a Custom Tab was actually opened.
                        if (browserFallbackUrl != null) options?.onCustomTabLaunched()
                        return true
                    }
                }
                if (url.startsWith("market://")) {
                    try {
                        // Stored in a field because launchViewIntent reads it from there. Any
                        // exception skips onFinish, but onStopLoading still runs.
                        viewIntentUrl = url
                        launchViewIntent()
                        options?.onFinish()
                    } catch (e: Exception) {
                        // Ignore
                    }
                    options?.onStopLoading()
                    return true
                }
                // Every other URL is loaded by the WebView as usual.
                return false
            }

            private var viewIntentUrl: String? = null

            private fun launchViewIntent() {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(viewIntentUrl)
                context.startActivity(intent)
            }

            // Runs the callback of the first fallback whose URL is part of the loaded URL
            private fun invokeFallback(url: String) {
                // Example: with fallbacks "/success" and "/cancel", a page start at
                // "…/success?id=1" runs only the primary callback. The secondary URL is checked
                // only when the primary one is not found.
                val primaryFallback = decodeUrl(options?.primaryFallback?.first).toString()
                val secondaryFallback = decodeUrl(options?.secondaryFallback?.first).toString()
                when {
                    url.contains(primaryFallback) -> {
                        // If options or the callback is missing, nothing runs.
                        options?.primaryFallback?.second?.invoke() ?: return
                    }
                    url.contains(secondaryFallback) -> {
                        options?.secondaryFallback?.second?.invoke() ?: return
                    }
                }
            }
        }
    }

    /**
     * Pages get JavaScript, pop-up windows and DOM storage, while universal access from file URLs
     * stays off.
     */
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

    /**
     * Only ACTION_DOWN events are handled. Back consumes the key while there is history and
     * otherwise defers to super, so the host can close the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (canGoBack()) {
                        this.goBack()
                    } else {
                        return super.onKeyDown(keyCode, event)
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Turns an intent:// URI into a VIEW intent using its scheme, package and browser fallback URL
    private fun parseIntentUri(uri: String): Intent {
        val uriParts = uri.split("#Intent;")
        val fallbackIntent = Intent(Intent.ACTION_VIEW)
        fallbackIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        // With component and selector null, only the data, category and package pick the target
        // app.
        fallbackIntent.component = null
        fallbackIntent.selector = null
        if (uriParts.isNotEmpty()) {
            val mainUri = uriParts[0]
            // Each ";"-separated entry is split at "=", and an entry without "=" maps to null.
            val queryParams =
                if (uriParts.getOrNull(1) != null) uriParts[1].split(";").map { it.split("=") }
                    .associate { it[0] to it.getOrNull(1) } else emptyMap()
            val scheme = queryParams["scheme"]
            fallbackIntent.data = Uri.parse(Uri.decode(mainUri).replace("intent://", "$scheme://"))
            queryParams["package"]?.let { fallbackIntent.setPackage(it) }
            queryParams["S.browser_fallback_url"]?.let {
                // Decoded here so the Custom Tab and onIntentFallback receive a plain URL.
                fallbackIntent.putExtra("browser_fallback_url", Uri.decode(it))

            }
        }
        return fallbackIntent
    }
}
