package app.adapter

import android.app.Application
import com.jalnoria.eber.models.datamodels.Trip

/**
 * Resolving the text needs the Application, so the state must be attached to one.
 */
class TripPaymentMethodText(private val state: BookingState) : (Trip) -> String {
    override fun invoke(trip: Trip): String = trip.resolvePaymentMethodText(state.getApplication<Application>())
}
