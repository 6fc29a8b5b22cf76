/*
 * Passes every city type that is not a shipment, and passes shipment types only when the city
 * detail's isScheduledShipmentAllowed equals 1.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel
import com.jalnoria.eber.models.datamodels.CityType

class ScheduledShipmentFilter(private val viewModel: ServiceItemViewModel) : (CityType) -> Boolean {
    override fun invoke(type: CityType): Boolean = !type.isShipment || viewModel.cityDetail.isScheduledShipmentAllowed == 1
}
