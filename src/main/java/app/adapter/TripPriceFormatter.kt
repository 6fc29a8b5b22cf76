/*
 * Formats a trip's price in the currency given by its currency code.
 */
package app.adapter

import app.adapter.BookingTripContract.BookingState
import android.app.Application
import app.util.CurrencyFormatter
import com.jalnoria.eber.models.datamodels.Trip

class TripPriceFormatter(private val state: BookingState) : (Trip) -> String {
    override fun invoke(trip: Trip): String {
        val currencyFormat = CurrencyFormatter.getInstance(state.getApplication<Application>())
            .getCurrencyFormat(trip.getCurrencycode())
        // With a blank promo code the fixed price is used, otherwise the total after promo. The
        // IGTF fee is then added to either one, so a fixed price of 10 with a fee of 0.3 gives
        // 10.3.
        val price = (if (trip.getPromoCode().isNullOrBlank()) {
            trip.getFixedPrice()
        } else {
            trip.getTotalAfterProPayment()
        }).plus(trip.getIgtfTaxFees())
        return currencyFormat.format(price)!!
    }
}
