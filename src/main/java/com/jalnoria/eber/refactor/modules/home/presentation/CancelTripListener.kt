/*
 * A callback that receives the possibly null cancel-trip response.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.models.responsemodels.CancelTripResponse

interface CancelTripListener {
    fun onCancelTrip(cancelTripResponse: CancelTripResponse?)
}
