/*
 * Forwards the TripResponse it receives to the fragment's onTripInProgress, so that method can be
 * registered as a function.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.models.responsemodels.TripResponse

internal class OnTripInProgressCallback(
    private val fragment: HomeFragment,
) : (TripResponse) -> Unit {
    override fun invoke(value: TripResponse) {
        fragment.onTripInProgress(value)
    }
}
