/*
 * Shows a PaymentWebView that loads the "startUrl" intent extra, under a title from the "title"
 * extra, with a close icon that finishes the activity. onCreate sets the layout before setupViews,
 * because setupViews looks up views in that layout.
 */
package com.valrenix.payments.features.base.ui

import com.ridery.R

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.valrenix.payments.features.base.ui.views.PaymentWebView
import checkout.BaseCheckoutActivity

class WebViewActivity : BaseCheckoutActivity() {
    private fun setupViews() {
        val webView = findViewById<PaymentWebView>(R.id.web_view)
        // A missing extra becomes an empty string, so the options always get a non-null url.
        val startUrl = intent.getStringExtra("startUrl") ?: ""
        webView.options = PaymentWebView.Options(url = startUrl)

        val title = findViewById<TextView>(R.id.text_view_title)
        title.text = intent.getStringExtra("title") ?: ""

        findViewById<ImageView>(R.id.image_view_close).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked only on API 29 and later. Older versions keep the default
        // orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_web_view)
        setupViews()
    }
}
