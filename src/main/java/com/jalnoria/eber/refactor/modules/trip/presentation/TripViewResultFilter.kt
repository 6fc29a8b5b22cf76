/*
 * Returns true only for a new, non-null result that is not loading. A repeat of the same instance,
 * a null emission or a loading emission is dropped.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.RefreshableLiveData

internal val tripViewResultFilter =
    object : Function2<RefreshableLiveData.Result<TripResponse?>?, RefreshableLiveData.Result<TripResponse?>?, Boolean> {
        override fun invoke(
            result1: RefreshableLiveData.Result<TripResponse?>?,
            result2: RefreshableLiveData.Result<TripResponse?>?
        ): Boolean {
            return result1 !== result2 && result2 != null && !result2.isLoading
        }
    }
