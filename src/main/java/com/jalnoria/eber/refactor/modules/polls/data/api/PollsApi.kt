/*
 * Declares the Retrofit call that asks the server, by trip id, whether a poll applies; the
 * returned Call does nothing until the caller executes or enqueues it.
 */
package com.jalnoria.eber.refactor.modules.polls.data.api

import com.jalnoria.eber.refactor.modules.polls.domain.entity.CheckIfPollAppliesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface PollsApi {
    @Headers(
        "Content-Type:application/json;charset=UTF-8"
    )
    @GET("poll/answer/{tripId}")
    fun checkIfPollApplies(@Path("tripId") tripId: String): Call<CheckIfPollAppliesResponse>
}
