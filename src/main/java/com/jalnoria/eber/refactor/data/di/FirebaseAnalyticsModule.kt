/*
 * Hands out the shared FirebaseAnalytics instance obtained from the given Android context.
 */
package com.jalnoria.eber.refactor.data.di

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsModule {

    fun provideAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)
}
