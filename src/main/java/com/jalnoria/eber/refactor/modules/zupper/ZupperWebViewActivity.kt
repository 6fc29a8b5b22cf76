/*
 * Hosts a WebView that opens a web page with the caller's latitude, longitude and token merged
 * into its query string. onCreate reads those values from the intent, then initWebView picks a URL
 * through getUrl and buildUrl, loads it, and wires the close and reload buttons. Each URL the
 * WebView records in history is saved to preferences, so the next launch on the same host resumes
 * there. WhatsApp links are handed to another app, and back steps through WebView history before
 * closing the screen.
 */
package com.jalnoria.eber.refactor.modules.zupper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import com.jalnoria.eber.BaseActivity
import app.ui.binding.ZupperWebViewBinding
import com.ridery.R

class ZupperWebViewActivity : BaseActivity() {

    private lateinit var binding: ZupperWebViewBinding
    private var latitude: Int = 0
    private var longitude: Int = 0
    private var token: String = ""

    /**
     * Takes the query of the chosen URL, overwrites or appends latitude, longitude and
     * rideryToken, and formats the base URL and the query through a string resource; a URL with no
     * query uses a second resource built from base, token and coordinates. Example: latitude 10,
     * longitude 20, token t and query a=1&latitude=5 give
     * a=1&latitude=10&longitude=20&rideryToken=t.
     */
    private fun buildUrl(uri: Uri): String {
        // Strips the query here; the rebuilt query is passed to the format string separately.
        val baseUrl = uri.buildUpon().clearQuery().toString()
        var query = uri.query

        val finalUrl: String
        if (query != null) {
            // Replace existing location/token parameters or append them when missing
            query = if (Regex("latitude=[^&]*").containsMatchIn(query)) {
                Regex("latitude=[^&]*").replace(query) { "latitude=${this.latitude}" }
            } else {
                "${query}&latitude=${this.latitude}"
            }

            query = if (Regex("longitude=[^&]*").containsMatchIn(query)) {
                Regex("longitude=[^&]*").replace(query) { "longitude=${this.longitude}" }
            } else {
                "${query}&longitude=${this.longitude}"
            }

            query = if (Regex("rideryToken=[^&]*").containsMatchIn(query)) {
                Regex("rideryToken=[^&]*").replace(query) { "rideryToken=${this.token}" }
            } else {
                "${query}&rideryToken=${this.token}"
            }

            finalUrl = getString(
                R.string.add_params_zupper_url,
                baseUrl,
                query
            )
        } else {
            finalUrl = getString(
                R.string.custom_zupper_url,
                baseUrl,
                this.token,
                this.latitude,
                this.longitude
            )
        }
        return finalUrl
    }

    private fun getUrl(): String {
        // A URL saved from earlier browsing on the intent URL's host wins over the intent's URL, so
        // the page reopens where the user left off. It is empty if neither exists.
        val intentUrl = intent.getStringExtra("URL").orEmpty()
        val url = preferenceHelper.getZupperUrl()
            .takeUnless { it.isNullOrEmpty() || Uri.parse(it).host != Uri.parse(intentUrl).host }
            ?: intentUrl
        // Both the saved URL and the intent URL go through buildUrl, so coordinates and a token
        // stored in a saved URL are replaced with the current ones.
        return buildUrl(Uri.parse(url))
    }

    private fun initWebView() {
        binding.webview.webViewClient = object : WebViewClient() {

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Saves every URL the WebView records in history; getUrl reads it back on the next
                // launch.
                url?.let { preferenceHelper.putZupperUrl(it) }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // Returning true stops the WebView from loading WhatsApp links and hands them to
                // another app; every other URL returns false and loads in the WebView.
                if (url.startsWith("https://wa.me/") || url.startsWith("whatsapp://")) {
                    openWhatsapp(url)
                    return true
                }
                return false
            }
        }

        binding.webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // Every load goes to the network rather than the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(true)
        }

        val url = getUrl()
        // Falls back to a resource label when the caller passes no TITLE extra.
        val title = intent.getStringExtra("TITLE")
            ?: resources.getString(R.string.text_zupper_lbl)

        binding.tvTitle.text = title
        binding.webview.loadUrl(url)
        setOnClickListener()
    }

    private fun openWhatsapp(url: String) {
        try {
            // If no app can handle the URL, startActivity throws; the error is only logged and the
            // page stays as it was.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Log.e("ERROR OPENING WHATSAPP", e.toString())
        }
    }

    private fun setOnClickListener() {
        binding.imgClose.setOnClickListener { finish() }
        binding.imgReload.setOnClickListener { binding.webview.reload() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZupperWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        latitude = intent.getIntExtra("latitude", 0)
        longitude = intent.getIntExtra("longitude", 0)
        token = intent.getStringExtra("token").orEmpty()
        // Runs after the extras are read, because the URL it loads embeds them; binding must also
        // be set first.
        initWebView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Back first steps through WebView history and closes the screen only when there is
            // none; onBackPressed below applies the same rule.
            onBackPressedDispatcher.addCallback(this) {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    if (isEnabled) {
                        // The callback disables itself before finishing so it no longer takes back
                        // events.
                        isEnabled = false
                        finish()
                    }
                }
            }
        }
    }

    /**
     * BaseActivity hooks this screen has no use for; isValidate always reports true.
     */
    override fun onClick(v: View) {}

    override fun isValidate(): Boolean = true

    override fun goWithBackArrow() {}

    override fun onNetworkConnectionChanged(isConnected: Boolean) {}

    override fun onGpsConnectionChanged(isConnected: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finish()
        }
    }


    override fun onAdminApproved() {

    }

    override fun onAdminDeclined() {

    }
}
