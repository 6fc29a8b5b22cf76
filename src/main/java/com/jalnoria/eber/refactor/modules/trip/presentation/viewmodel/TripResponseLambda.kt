/*
 * Extracts the payload from a refreshable result; it is null when the result carries none.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.RefreshableLiveData

val TripResponse = { it: RefreshableLiveData.Result<TripResponse> -> it.payload }
