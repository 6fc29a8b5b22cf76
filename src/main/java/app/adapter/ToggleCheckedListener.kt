/*
 * Handles a row's schedule toggle. It stores the new state under the service id in the adapter's
 * expandedStates and checks the matching travel-time radio button. It notifies the adapter's
 * service-change listener only when this row's position equals the selected index.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceViewHolder
import com.ridery.R

class ToggleCheckedListener(
    private val adapter: VehicleSelectAdapter,
    private val holder: ServiceViewHolder
) : (Boolean) -> Unit {

    override fun invoke(newScheduleState: Boolean) {
        adapter.expandedStates[holder.serviceType.id] = newScheduleState

        holder.binding.radioGroupTravelTime.check(
            if (newScheduleState) R.id.buttonTravelLater
            else R.id.buttonTravelNow
        )
        val currentPosition = holder.absoluteAdapterPosition
        if (currentPosition == adapter.selectedIndex.value) {
            adapter.onServiceChangedListener(holder.serviceType, newScheduleState)
        }
    }
}
