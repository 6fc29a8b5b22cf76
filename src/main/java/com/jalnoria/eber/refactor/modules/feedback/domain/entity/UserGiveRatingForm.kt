/*
 * Gson form that sends a user's rating and review text for a trip, together with the user's id and
 * token.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * The rating is a Double, so a value that is not a whole number can be sent.
 */
data class UserGiveRatingForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("trip_id")
    var tripId: String = "",
    @SerializedName("review")
    var review: String = "",
    @SerializedName("rating")
    var rating: Double = 0.0
)
