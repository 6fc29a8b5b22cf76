package app.analytics

import android.content.Context
import app.payment.models.CheckoutModel
import com.valrenix.payments.network.services.core.models.EventDTO

/**
 * Identifies a customer, records events, and flushes whatever is pending.
 */
interface AnalyticsTracker {
    fun identify(customerId: String)
    fun trackWithCallback(event: EventDTO, context: Context, checkoutModel: CheckoutModel?)
    fun track(event: EventDTO, context: Context)
    fun flush()
}
