/*
 * Forwards every trip re-creation state, including loading and errors, unchanged into the view
 * model's re-create trip result.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.utils.DataState

class ReCreateTripResultUpdater(
    private val viewModel: TripViewModel,
) {
    operator fun invoke(state: DataState<CreateTripResponse>) {
        viewModel._reCreateTripResult.value = state
    }
}
