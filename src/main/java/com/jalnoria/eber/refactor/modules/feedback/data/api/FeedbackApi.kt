/*
 * Declares the Retrofit endpoints for trip feedback: sending a tip, fetching tip amounts, reading
 * a poll answer, rating, and adding or removing a favourite driver. The route constants have no
 * leading slash, so Retrofit resolves them relative to the base URL of whichever Retrofit instance
 * creates this interface. Each method's annotations pick the HTTP verb and route. The ApiResult
 * return type needs a matching call adapter registered on that instance.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.api

import com.jalnoria.eber.refactor.modules.feedback.data.models.AddFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.CountryTipsAmountResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.RemoveFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.TipsSendResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.UserGiveRatingResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.AddFavouriteDriverForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.CountryTipsAmountForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.RemoveFavouriteDriverForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.TipsSendForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.UserGiveRatingForm

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import network.ApiResult

/**
 * Uses Retrofit's "Name:value" header form. All six methods send it, including the body-less GET.
 */
const val HEADER = "Content-Type:application/json;charset=UTF-8"
const val TIPS_SEND = "tips/send"
const val COUNTRY_TIPS_AMOUNT = "country/tips/amount"
const val POLL_ANSWER = "poll/answer/{tripId}"
const val USER_GIVE_RATING = "usergiverating"
const val ADD_FAVOURITE_DRIVER = "add_favourite_driver"
const val REMOVE_FAVOURITE_DRIVER = "remove_favourite_driver"

/**
 * Each call suspends until the response is parsed into the ApiResult wrapper for its model. Bodies are
 * serialised from the form entities.
 */
interface FeedbackApi {

    /**
     * The form is turned into the JSON body by the converter configured on the Retrofit instance.
     */
    @Headers(HEADER)
    @POST(TIPS_SEND)
    suspend fun tipsSend(
        @Body tipsSendForm: TipsSendForm,
    ): ApiResult<TipsSendResponse>

    @Headers(HEADER)
    @POST(COUNTRY_TIPS_AMOUNT)
    suspend fun countryTipsAmount(
        @Body countryTipsAmountForm: CountryTipsAmountForm,
    ): ApiResult<CountryTipsAmountResponse>

    /**
     * This is the only GET: it sends no body, and the trip is identified only by the path segment.
     */
    @Headers(HEADER)
    @GET(POLL_ANSWER)
    suspend fun pollAnswer(
        @Path("tripId") tripId: String,
    ): ApiResult<PollAnswerResponse>

    @Headers(HEADER)
    @POST(USER_GIVE_RATING)
    suspend fun userGiveRating(
        @Body userGiveRatingForm: UserGiveRatingForm,
    ): ApiResult<UserGiveRatingResponse>

    @Headers(HEADER)
    @POST(ADD_FAVOURITE_DRIVER)
    suspend fun addFavouriteDriver(
        @Body addFavouriteDriverForm: AddFavouriteDriverForm,
    ): ApiResult<AddFavouriteDriverResponse>

    /**
     * The Kotlin name is spelled removeFavoriteDriver, while the URL comes from the constant, so
     * renaming the method does not change the route.
     */
    @Headers(HEADER)
    @POST(REMOVE_FAVOURITE_DRIVER)
    suspend fun removeFavoriteDriver(
        @Body removeFavouriteDriverForm: RemoveFavouriteDriverForm,
    ): ApiResult<RemoveFavouriteDriverResponse>
}
