/*
 * Turns a trip's payment mode into display text through PaymentMethodHelper. The text is resolved
 * against the booking state's Application.
 */
package app.adapter

import app.adapter.BookingTripContract.BookingState
import android.app.Application
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper

class TripPaymentMethodText(private val state: BookingState) : (Trip) -> String {
    override fun invoke(trip: Trip): String = PaymentMethodHelper.resolvePaymentMethodText(state.getApplication<Application>(), trip.getPaymentMode())
}
