/*
 * Gson model of the poll-answer reply. Its data field is parsed as the polls module's
 * CheckIfPollAppliesResponse.PollToApply, not as the nested PollToApply declared here, so edits to
 * the nested type do not change how data is read.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.models

import com.google.gson.annotations.SerializedName

import com.jalnoria.eber.refactor.modules.polls.domain.entity.CheckIfPollAppliesResponse

data class PollAnswerResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("data")
    val data: CheckIfPollAppliesResponse.PollToApply? = null,
) {
    /**
     * Maps the JSON key answerPoll onto isAnswerPollTriggered; the defaults apply when the class
     * is constructed in Kotlin.
     */
    data class PollToApply(
        @SerializedName("answerPoll")
        val isAnswerPollTriggered: Boolean = false,
        @SerializedName("pollId")
        val pollId: String = "",
        @SerializedName("tripId")
        val tripId: String = "",
    )
}
