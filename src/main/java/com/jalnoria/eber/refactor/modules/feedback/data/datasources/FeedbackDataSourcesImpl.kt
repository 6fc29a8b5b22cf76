/*
 * Turns each feedback API call into a cold Flow that emits a single DataState: Success carrying
 * the response data, ErrorCode carrying a code as text, or Error carrying an exception. Every
 * method follows the same path: it calls the matching FeedbackApi method only when the flow is
 * collected, then maps the result variant to one emit, and a result matching none of the three
 * variants emits nothing before the flow completes. tipsSend alone reads the error body, so a
 * server-supplied code can win over the generic error code. The only state is the injected api.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.datasources

import com.jalnoria.eber.refactor.modules.feedback.data.api.FeedbackApi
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
import com.jalnoria.eber.refactor.utils.DataState
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import network.ApiError
import network.ApiErrorResult
import network.ApiResult.ApiResultSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeedbackDataSourcesImpl(private val api: FeedbackApi) : FeedbackDataSourceRemote {

    override suspend fun addFavouriteDriver(form: AddFavouriteDriverForm): Flow<DataState<AddFavouriteDriverResponse>> =
        flow {
            // The request runs inside the flow builder, so nothing is sent until collection, and
            // collecting the same flow twice sends the request twice.
            when (val result = api.addFavouriteDriver(form)) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }

                is ApiErrorResult -> {
                    // Only the numeric code in result.error is passed on, as a string; the error
                    // body is ignored here, unlike in tipsSend.
                    emit(DataState.ErrorCode(result.error.code.toString()))
                }
                is ApiError -> {
                    // Failures without a server response arrive as ApiError and keep their
                    // exception, so collectors can tell them apart from ErrorCode.
                    emit(DataState.Error(result.exception))
                }

                else -> {}
            }
        }

    override suspend fun countryTipsAmount(form: CountryTipsAmountForm): Flow<DataState<CountryTipsAmountResponse>> =
        flow {
            when (val result = api.countryTipsAmount(form)) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }

                is ApiErrorResult -> {
                    emit(DataState.ErrorCode(result.error.code.toString()))
                }
                is ApiError -> {
                    emit(DataState.Error(result.exception))
                }

                else -> {}
            }
        }

    /**
     * Takes a bare trip id rather than a form but maps results the same way as the other methods.
     */
    override suspend fun pollAnswer(tripId: String): Flow<DataState<PollAnswerResponse>> =
        flow {
            when (val result = api.pollAnswer(tripId)) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }

                is ApiErrorResult -> {
                    emit(DataState.ErrorCode(result.error.code.toString()))
                }
                is ApiError -> {
                    emit(DataState.Error(result.exception))
                }

                else -> {}
            }
        }

    override suspend fun removeFavouriteDriver(form: RemoveFavouriteDriverForm): Flow<DataState<RemoveFavouriteDriverResponse>> =
        flow {
            // The api method spelling differs from this method's name; both refer to the same
            // remove call.
            when (val result = api.removeFavoriteDriver(form)) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }

                is ApiErrorResult -> {
                    emit(DataState.ErrorCode(result.error.code.toString()))
                }
                is ApiError -> {
                    emit(DataState.Error(result.exception))
                }

                else -> {}
            }
        }

    override suspend fun tipsSend(form: TipsSendForm): Flow<DataState<TipsSendResponse>> =
        flow {

            when (val result = api.tipsSend(form)) {

                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }

                is ApiErrorResult -> {
                    // Prefer the server's error code from the error body, else the HTTP code
                    val responseBody = result.body
                    // string() reads the body stream, so it can be read only once; a null body
                    // leaves errorJson null.
                    val errorJson = responseBody?.string()
                    val errorResponse = try {
                        // Gson returns null for null or empty input, and malformed JSON is caught
                        // below as null, so both cases fall back to the generic code. Exceptions
                        // other than JsonSyntaxException propagate to the collector.
                        Gson().fromJson(errorJson, TipsSendResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A body that parses but lacks an error code also gives null and uses the
                    // fallback.
                    val errorCode = errorResponse?.errorCode
                    if (errorCode != null) {
                        emit(DataState.ErrorCode(errorCode))
                    } else {
                        // Same fallback as every other method's error branch, so callers see a
                        // consistent code when the body gives nothing.
                        emit(DataState.ErrorCode(result.error.code.toString()))
                    }
                }

                is ApiError -> {
                    emit(DataState.Error(result.exception))
                }

                else -> {}
            }
        }

    override suspend fun userGiveRating(form: UserGiveRatingForm): Flow<DataState<UserGiveRatingResponse>> =
        flow {
            // Rating submission uses the plain mapping, with no error body parsing.
            when (val result = api.userGiveRating(form)) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }

                is ApiErrorResult -> {
                    emit(DataState.ErrorCode(result.error.code.toString()))
                }
                is ApiError -> {
                    emit(DataState.Error(result.exception))
                }

                else -> {}
            }
        }

}
