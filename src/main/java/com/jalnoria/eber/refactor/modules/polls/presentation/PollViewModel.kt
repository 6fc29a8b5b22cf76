/*
 * Builds the poll page URL from the stored base address, the user's language and id from
 * preferences, and the poll and trip ids given to init.
 */
package com.jalnoria.eber.refactor.modules.polls.presentation

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import app.util.PreferenceHelper

class PollViewModel(private val preferenceHelper: PreferenceHelper) : ViewModel() {
    private val userType = "2"
    private lateinit var pollId: String
    private lateinit var tripId: String

    /**
     * Must run before getWebViewUrl, because reading the lateinit ids before they are set throws.
     */
    fun init(pollId: String, tripId: String) {
        this.pollId = pollId
        this.tripId = tripId
    }

    fun getWebViewUrl(): String {
        val uriBuilder = Uri.parse(webViewUrl).buildUpon()
        // The builder is changed in place, so uriBuilder.build() sees these calls.
        uriBuilder.appendPath("polls")
            .appendQueryParameter("lang", preferenceHelper.language)
            .appendQueryParameter("userType", userType)
            .appendQueryParameter("userID", preferenceHelper.userId)
            .appendQueryParameter("pollID", pollId)
            .appendQueryParameter("tripID", tripId)
        val webViewUri = uriBuilder.build()
        Log.i("PollViewModel", "WebView url: $webViewUri")
        return webViewUri.toString()
    }

    companion object {
        /** The host of the poll's web page. */
        @JvmField
        var webViewUrl = "https://webview.rides.example/"
    }
}
