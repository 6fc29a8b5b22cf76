/*
 * Returns the response's cancellation reasons, or an empty list when either the response or its
 * reasons list is null, so callers never receive null.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.CancellationReasons
import com.jalnoria.eber.models.responsemodels.TripResponse

object CancellationReasonsSelector : (TripResponse?) -> List<CancellationReasons> {
    override fun invoke(response: TripResponse?): List<CancellationReasons> {
        return response?.cancellationReasons ?: emptyList()
    }
}
