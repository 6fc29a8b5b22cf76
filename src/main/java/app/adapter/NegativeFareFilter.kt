/*
 * Checks the view model's service-type helper, not the given fare, and returns true when the first
 * of its amounts is negative.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel
import com.jalnoria.eber.models.datamodels.EstimatedFare

class NegativeFareFilter(private val viewModel: ServiceItemViewModel) : (EstimatedFare) -> Boolean {
    override fun invoke(fare: EstimatedFare): Boolean = viewModel.serviceTypeHelperValue.amounts.first < 0.0
}
