/*
 * Builds a pair of label strings for a service's fare. It has the view model's service-type helper
 * format them with the given currency NumberFormat.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel
import com.jalnoria.eber.models.datamodels.EstimatedFare

import java.text.NumberFormat

class FareLabelFormatter(private val viewModel: ServiceItemViewModel) : (EstimatedFare, NumberFormat) -> Pair<String, String> {
    override fun invoke(fare: EstimatedFare, currencyFormat: NumberFormat): Pair<String, String> =
        viewModel.serviceTypeHelperValue.formatLabel(currencyFormat)
}
