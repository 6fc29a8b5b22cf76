package app.adapter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.api.ResponseHandler
import com.jalnoria.eber.models.datamodels.Trip
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/**
 * A booked (scheduled) trip as its row, sheet and driver card show it: every text is derived
 * from the one trip set on the state, with the mappers of this package.
 */
interface BookingTripContract {

    class BookingState(application: Application) : AndroidViewModel(application) {

        val trip = MutableLiveData<Trip>()
        private val selected = MutableLiveData(false)
        private val visible = MutableLiveData(true)

        /** The scheduled start, in the trip's own time zone. */
        private val startDate: LiveData<Date> = trip.map(ScheduleStartTimezoneParser)

        val tripDate: LiveData<String> = startDate.map(TripDateFormatter(this))
        val tripTime: LiveData<String> = startDate.map(TripTimeFormatter(this))
        val tripText: LiveData<String> = trip.map { it.getDestinationAddress() ?: "" }
        val paymentMethod: LiveData<String> = trip.map(TripPaymentMethodText(this))
        val price: LiveData<String> = trip.map(TripPriceFormatter(this))

        /** True while the trip may still be changed here (not a trip booked by or for a third party). */
        val visibilityFlag: LiveData<Boolean> = trip.map(ThirdPartyTripCheck)

        val driverName: LiveData<String> = trip.map { it.getAssociatedDriverName() ?: "" }
        val driverPhone: LiveData<String> = trip.map(DriverPhoneMapper)
        val driverRating: LiveData<String> = trip.map(TripRatingFormatter)
        val imageUrl: LiveData<String?> = trip.map(DriverPictureUrlMapper)
        val carType: LiveData<String> = trip.map(DriverCarTypeMapper)
        val carColor: LiveData<String> = trip.map(DriverCarColorMapper)
        val carPlate: LiveData<String> = trip.map(DriverCarPlateMapper)

        fun isSelected(): LiveData<Boolean> = selected

        fun setSelected(value: Boolean) {
            selected.value = value
        }

        fun isVisible(): LiveData<Boolean> = visible

        fun setVisible(value: Boolean) {
            visible.value = value
        }

        fun dateFormat(): DateFormat = inUtc(ResponseHandler.getInstance().dateFormat)

        fun timeFormat(): DateFormat = inUtc(ResponseHandler.getInstance().timeFormat)

        /** startDate already holds the city's wall time as if it were UTC: printed in UTC, not in the device's zone. */
        private fun inUtc(format: DateFormat): DateFormat =
            (format.clone() as DateFormat).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
