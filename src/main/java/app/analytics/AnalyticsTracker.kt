package app.analytics

import android.content.Context
import app.payment.models.CheckoutModel
import com.valrenix.payments.network.services.core.models.EventDTO

/**
 * Sets the SDK type of later events, records events, and flushes whatever is pending.
 */
interface AnalyticsTracker {
    fun identify(sdkType: String)
    fun trackWithCallback(event: EventDTO, context: Context, checkoutModel: CheckoutModel?)
    fun track(event: EventDTO, context: Context)
    fun flush()
}
