/*
 * Shows the notifications web page in a WebView and connects it to the app. onCreate builds the
 * page URL from stored session, city, user and language values and loads it behind a progress
 * dialog. When the page finishes, the dialog is hidden and the last-seen time is recorded. A back
 * callback steps back through web history while there is any, and is turned off otherwise so that
 * back leaves the screen. The page's JavaScript reaches WebInterface under the name App to copy
 * text or open links in another app.
 */
package com.jalnoria.eber.refactor.modules.message_center

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.MessageCenterActivityBinding
import app.util.AppUtils
import app.util.PreferenceHelper
import com.jalnoria.eber.SplashScreenActivity
import com.ridery.R
import java.util.Date

class MessageCenterActivity : AppCompatActivity() {

    private lateinit var binding: MessageCenterActivityBinding
    private lateinit var preferenceHelper: PreferenceHelper
    /**
     * Enabled only while the WebView can go back. doUpdateVisitedHistory sets it on each history
     * change, so it must be assigned before the first history update arrives.
     */
    private lateinit var webViewGoBack: OnBackPressedCallback

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceHelper = PreferenceHelper.getInstance(this)
        binding = MessageCenterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    webViewGoBack.isEnabled = view?.canGoBack() == true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    AppUtils.hideProgressDialog()
                    preferenceHelper.setNotificationsLastSeen(Date(), false)
                }
            }

            addJavascriptInterface(WebInterface(this@MessageCenterActivity), "App")

            // The result is the base URL plus the path notifications and a query with token,
            // cityname, city_id, user_type, user_id and lang, each value encoded by the builder.
            val uri = Uri.parse(webViewUrl)
                .buildUpon()
                .appendPath("notifications")
                .appendQueryParameter("token", preferenceHelper.getSessionToken())
                .appendQueryParameter("cityname", preferenceHelper.getCityName())
                .appendQueryParameter("city_id", preferenceHelper.getCityId())
                .appendQueryParameter("user_type", "1")
                .appendQueryParameter("user_id", preferenceHelper.getUserId())
                .appendQueryParameter("lang", preferenceHelper.getLanguageCode())
                .build()
            // The query is removed before logging, so the session token and user identifiers are
            // not written to the log.
            Log.i("WebView", "Loading url: ${uri.buildUpon().clearQuery().build()}")
            loadUrl(uri.toString())
            AppUtils.showProgressDialog(this@MessageCenterActivity, "", false, null)

        }

        // Goes through the dispatcher, so the button follows the same rule as system back: step
        // back in web history when possible, otherwise close the screen.
        binding.backIcon.setOnClickListener {
            this.onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        // Created enabled, so until the first history update sets its state, back presses go to
        // the WebView instead of closing the screen.
        webViewGoBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.webView.goBack()
            }
        }

        this.onBackPressedDispatcher.addCallback(this, webViewGoBack)

        // Without a session token, return to the splash screen
        if (preferenceHelper.getSessionToken().isNullOrEmpty()) {
            startActivity(Intent(this@MessageCenterActivity, SplashScreenActivity::class.java))
            finish()
        }
    }


    companion object {
        /** The host of the app's web pages (the notifications page). */
        @JvmField
        var webViewUrl = "https://webview.example/"
    }

    class WebInterface(val context: Context) {
        @JavascriptInterface
        fun copyToClipboard(text: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.getString(R.string.app_name), text)
            clipboard.setPrimaryClip(clip)
            AppUtils.showToast(context.getString(R.string.msg_copied_to_clipboard), context)
        }

        @JavascriptInterface
        fun openLink(unsafeUrl: String) {
            fun sanitizeUrl(raw: String): String? {
                val scheme = Uri.parse(raw).scheme?.lowercase()
                return if (scheme == "http" || scheme == "https") raw else "https://$raw"
            }

            val finalUrl = sanitizeUrl(unsafeUrl)
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
                context.startActivity(intent)
            } catch (e: Exception) {
                // No app can open the link; ignore
            }
        }
    }
}
