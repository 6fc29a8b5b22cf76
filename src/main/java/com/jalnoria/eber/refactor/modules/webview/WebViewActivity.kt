/*
 * Displays a web page inside this activity: onCreate inflates the view binding and sets it as
 * content, then initWebView enables JavaScript, DOM storage, wide viewport and zoom before loading
 * the URL taken from the "URL" intent extra.
 */
package com.jalnoria.eber.refactor.modules.webview

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WebViewActivityBinding

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: WebViewActivityBinding

    private fun initWebView() {
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportZoom(true)
        val url = intent.getStringExtra("URL") ?: ""
        binding.webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after the binding assignment, since initWebView reads binding.webView.
        initWebView()

    }
}
