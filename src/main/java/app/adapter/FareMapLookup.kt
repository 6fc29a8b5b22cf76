package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel
import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.datamodels.ServiceType

class FareMapLookup(private val viewModel: ServiceItemViewModel) : (ServiceType, Map<String, EstimatedFare>) -> EstimatedFare? {
    /**
     * A missing id gives null and also clears the helper's fare.
     */
    override fun invoke(type: ServiceType, it: Map<String, EstimatedFare>): EstimatedFare? = it[type.id].also {
        viewModel.serviceTypeHelperValue.setFare(it)
    }
}
