package checkout

import app.analytics.AnalyticsTracker
import app.di.SdkBootstrap

/** The SDK's analytics tracker, or null when its container has none registered. */
val BaseCheckoutActivity.analyticsTracker: AnalyticsTracker?
    get() = SdkBootstrap.getInjector(this).getOrNull(AnalyticsTracker::class.java)
