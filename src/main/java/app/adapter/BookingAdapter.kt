/*
 * Click listeners are attached once per holder, not on every bind. Each looks up the trip at the
 * holder's current position and passes it to whichever listener the field holds at click time, so
 * a listener set later still takes effect. A bind hands the trip to the holder's state, and the
 * layout redraws from that state's LiveData.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBookingTripBinding
import com.jalnoria.eber.models.datamodels.Trip
import com.ridery.R

/**
 * The scheduled trips list: one row per trip, each row bound to its own BookingState. The row's
 * cancel button, its map/preview buttons and its driver call/chat icons report the row's trip to
 * the listeners set here.
 */
class BookingAdapter(private val activity: ComponentActivity) :
    RecyclerView.Adapter<BookingAdapter.BookingViewHolder>() {

    /**
     * Replaced whole by setTrips, and empty until then.
     */
    private var trips: List<Trip> = emptyList()
    private var onCancelClickListener: (Trip) -> Unit = {}
    private var onPreviewClickListener: (Trip) -> Unit = {}
    private var onFutureClickListener: (Trip) -> Unit = {}

    fun setOnCancelClickListener(listener: (Trip) -> Unit) {
        onCancelClickListener = listener
    }

    fun setOnPreviewClickListener(listener: (Trip) -> Unit) {
        onPreviewClickListener = listener
    }

    fun setOnFutureClickListener(listener: (Trip) -> Unit) {
        onFutureClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTrips(trips: List<Trip>) {
        this.trips = trips
        notifyDataSetChanged()
    }

    override fun getItemCount() = trips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val binding = ItemBookingTripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Without a lifecycle owner the layout would not observe the state's LiveData, and its
        // texts would never update.
        binding.lifecycleOwner = activity
        val holder = BookingViewHolder(binding)
        // Positions are read at click time, because the row may have moved since it was bound.
        val report = { listener: (Trip) -> Unit ->
            View.OnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener(trips[position])
            }
        }
        // Looked up optionally: when the layout has no such view, no listener is set and nothing
        // fails.
        binding.root.findViewById<View>(R.id.btnCancel)?.setOnClickListener(report { onCancelClickListener(it) })
        binding.btnAction.setOnClickListener(report { onPreviewClickListener(it) })
        binding.root.findViewById<View>(R.id.tvViewMap)?.setOnClickListener(report { onPreviewClickListener(it) })
        binding.toolbar.ivCall.setOnClickListener(report { onFutureClickListener(it) })
        binding.toolbar.ivChat.setOnClickListener(report { onFutureClickListener(it) })
        return holder
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        holder.bind(trips[position])
    }

    inner class BookingViewHolder(private val binding: ItemBookingTripBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One state per holder, reused across binds; each bind overwrites its trip.
         */
        private val state = BookingTripContract.BookingState(activity.application)

        init {
            binding.setHandler(state)
        }

        fun bind(trip: Trip) {
            state.trip.value = trip
            // Applies the new trip now rather than on the next frame, so a recycled row does not
            // briefly show its previous trip.
            binding.executePendingBindings()
        }
    }
}
