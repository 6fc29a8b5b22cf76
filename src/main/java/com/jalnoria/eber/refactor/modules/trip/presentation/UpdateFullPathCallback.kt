/*
 * Retrofit callback for an IsSuccessResponse request that ignores every HTTP response and only
 * logs failures.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import app.util.LogUtil
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateFullPathCallback internal constructor() : Callback<IsSuccessResponse> {

    /**
     * Retrofit calls this for any HTTP reply, non-2xx included, so server errors are dropped
     * silently.
     */
    override fun onResponse(
        call: Call<IsSuccessResponse>,
        response: Response<IsSuccessResponse>
    ) {
    }

    override fun onFailure(
        call: Call<IsSuccessResponse>,
        t: Throwable
    ) {
        LogUtil.logThrowable(TripFragment::class.java.simpleName, t)
    }
}
