/*
 * Turns a trip's unit code into display text through the view model's distance unit decoder use
 * case.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

class DistanceUnitSelector(
    private val viewModel: TripViewModel,
) : (Trip) -> String {
    override fun invoke(trip: Trip): String {
        return viewModel.distanceUnitDecoderUseCase.invoke(trip.unit)
    }
}
