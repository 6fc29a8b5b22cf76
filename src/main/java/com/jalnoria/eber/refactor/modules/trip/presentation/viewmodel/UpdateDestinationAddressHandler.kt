/*
 * Suspend handler that stores each update-destination data state unchanged in the view model's
 * result holder, replacing the previous value.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.UpdateDestinationResponse
import com.jalnoria.eber.refactor.utils.DataState

/**
 * Each time the getter is read, it builds a new lambda, and every call writes directly to the
 * value of the backing holder.
 */
val TripViewModel.updateDestinationAddressHandler: suspend (DataState<UpdateDestinationResponse>) -> Unit
    get() = { it: DataState<UpdateDestinationResponse> ->
        _updateDestinationAddressResult.value = it
    }
