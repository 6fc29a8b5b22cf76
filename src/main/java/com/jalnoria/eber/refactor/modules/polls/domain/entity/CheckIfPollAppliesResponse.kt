/*
 * Gson model of the poll check reply: a success flag plus optional data saying whether to show the
 * poll, and for which poll and trip.
 */
package com.jalnoria.eber.refactor.modules.polls.domain.entity

import com.google.gson.annotations.SerializedName

data class CheckIfPollAppliesResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: PollToApply? = null
) {
    data class PollToApply(
        @SerializedName("answerPoll")
        val isAnswerPollTriggered: Boolean = false,
        @SerializedName("pollId")
        val pollId: String = "",
        @SerializedName("tripId")
        val tripId: String = "",
    )
}
