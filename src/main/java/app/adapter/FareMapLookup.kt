/*
 * Looks up the estimated fare for a service type by its id. It stores the result on the view
 * model's service-type helper before returning it, even when that result is null because the id is
 * absent.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel
import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.datamodels.ServiceType

class FareMapLookup(private val viewModel: ServiceItemViewModel) : (ServiceType, Map<String, EstimatedFare>) -> EstimatedFare? {
    override fun invoke(type: ServiceType, fares: Map<String, EstimatedFare>): EstimatedFare? = fares[type.id].also {
        viewModel.serviceTypeHelperValue.setFare(it)
    }
}
