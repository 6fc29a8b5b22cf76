/*
 * Lets a trip status result through only when it is a new instance, non-null and finished loading.
 * For example, a loading result or the same object again is rejected.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.RefreshableLiveData

internal object TripStatusResultFilter : Function2<RefreshableLiveData.Result<TripResponse?>?, RefreshableLiveData.Result<TripResponse?>?, Boolean> {
    override fun invoke(
        result1: RefreshableLiveData.Result<TripResponse?>?,
        result2: RefreshableLiveData.Result<TripResponse?>?
    ): Boolean {
        return result1 !== result2 && result2 != null && !result2.isLoading
    }
}
