/*
 * Hosts the poll web page in a WebView. It reads the poll and trip ids from the intent and hands
 * them to PollViewModel, which builds the page URL, and it shows a progress dialog until the page
 * loads. Without a stored access token it sends the user to the splash screen instead. The page
 * closes the screen by calling submitPoll through the JavaScript bridge, while the system back
 * button is swallowed.
 */
package com.jalnoria.eber.refactor.modules.polls.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalnoria.eber.SplashScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityPollBinding
import app.util.AppUtils
import app.util.PreferenceHelper

@AndroidEntryPoint
class PollActivity : Hilt_PollActivity() {
    private lateinit var binding: ActivityPollBinding
    private val viewModel: PollViewModel by viewModels()
    private val preferenceHelper: PreferenceHelper by lazy { PreferenceHelper.getInstance(this) }
    private var webViewGoBack: OnBackPressedCallback? = null

    companion object {
        const val TRIP_ID = "tripId"
        const val POLL_ID = "pollId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ids are required; a missing extra crashes the activity with a RuntimeException
        // before anything is shown.
        val pollId = intent.getStringExtra(POLL_ID) ?: throw RuntimeException("Parameter POLL_ID is missing")
        val tripId = intent.getStringExtra(TRIP_ID) ?: throw RuntimeException("Parameter TRIP_ID is missing")
        viewModel.init(pollId, tripId)

        binding = ActivityPollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val token = preferenceHelper.accessToken
        // The return skips initWebView, so no page is loaded and no back handler is added when
        // there is no token.
        if (token.isNullOrEmpty()) {
            startActivity(Intent(this, SplashScreenActivity::class.java))
            finish()
            return
        }

        initWebView(binding.webView)
    }

    fun initWebView(webView: WebView) {
        AppUtils.showProgressDialog(this, "", false, null)

        webView.run {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    AppUtils.hideProgressDialog()
                }
            }
            // this@PollActivity is needed because inside run, this is the WebView; the page
            // reaches the bridge as the global object App.
            addJavascriptInterface(WebInterface(this@PollActivity), "App")
            loadUrl(viewModel.getWebViewUrl())
        }

        // An enabled callback with an empty body consumes every back press, so back does nothing
        // on this screen.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        webViewGoBack = backPressedCallback
    }

    inner class WebInterface(val context: Context) {
        /** Called by the web page once the poll is submitted; closes the screen. */
        @JavascriptInterface
        fun submitPoll() {
            finish()
        }
    }


}
