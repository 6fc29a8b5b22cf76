/*
 * Builds each digital change request with the user id and session token (and provider id for the
 * active check) read from PreferenceHelper, sends it through DigitalChangeApiService, and turns
 * the outcome into DataState. Every method returns a cold flow, so nothing is read or sent until a
 * collector starts it, and each collection repeats the call. ApiResultSuccess, ApiErrorResult and
 * ApiError are each mapped to Success, ErrorCode, Error or OtherError, with the mapping differing
 * per method. Only isDocumentValid moves its work to Dispatchers.IO; the others run on the
 * collector's context.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeForm
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeBody
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeResponse
import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeBody
import com.jalnoria.eber.refactor.modules.digitalchange.data.model.DigitalChangeWalletResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import app.util.PreferenceHelper

/**
 * preferenceHelper is read inside each flow body, so a request carries whatever user id and token
 * are stored when the flow is collected, not when it was created.
 */
class DigitalChangeRepositoryImpl(
    val preferenceHelper: PreferenceHelper,
    private val digitalChangeApi: DigitalChangeApiService,
) : DigitalChangeRepository {

    override fun getDigitalChangeWallet(
        tripId: String,
        amount: Double
    ): Flow<DataState<DigitalChangeWalletResponse>> {
        return flow {
            val result = digitalChangeApi.getDigitalChangeWallet(
                DigitalChangeBody(
                    preferenceHelper.getUserId(),
                    preferenceHelper.getSessionToken(),
                    tripId,
                    amount
                )
            )
            when (result) {
                is ApiResult.ApiResultSuccess -> {
                    emit(DataState.Success(result.data))
                }
                is ApiErrorResult -> {
                    // The error body may carry a server-side error code
                    try {
                        // Gson returns null for a null body string, so the .error_code access then
                        // throws and the catch below turns a missing body into OtherError.
                        val errorCode = Gson().fromJson(
                            result.body?.string(),
                            DigitalChangeWalletResponse::class.java
                        ).error_code
                        // If the body parses but has no error_code, OtherError is emitted.
                        errorCode?.let {
                            emit(DataState.ErrorCode(it))
                        } ?: emit(DataState.OtherError("Something Wrong happened."))
                    } catch (e: Exception) {
                        // Any parse failure, including malformed JSON, ends as OtherError rather
                        // than propagating out of the flow.
                        e.printStackTrace()
                        emit(DataState.OtherError("Something Wrong happened."))
                    }
                }
                is ApiError -> {
                    // Failures with no server response carry no code, so only a generic message is
                    // emitted.
                    emit(DataState.OtherError("Something Wrong happened."))
                }
            }
        }
    }

    override fun isDigitalChangeActive(): Flow<DataState<Boolean>> {
        return flow {
            when (digitalChangeApi.isDigitalChangeActive(
                IsDigitalChangeBody(
                    preferenceHelper.getUserId(),
                    preferenceHelper.getSessionToken(),
                    preferenceHelper.getProviderId()
                )
            )) {
                is ApiResult.ApiResultSuccess -> {
                    // The response body is not inspected; any successful reply emits true, and
                    // false is never emitted by this method.
                    emit(DataState.Success(true))
                }
                is ApiErrorResult -> emit(DataState.OtherError("error"))
                is ApiError -> emit(DataState.OtherError("error"))
            }
        }
    }

    override fun isDocumentValid(form: DocumentForm): Flow<DataState<Boolean>> {
        return flow {
            // The caller's form is mutated, so its default empty userId is replaced before Gson
            // serialises it.
            form.userId = preferenceHelper.getUserId()
            when (val result = digitalChangeApi.isDocumentValid(form)) {
                is ApiResult.ApiResultSuccess ->
                    emit(DataState.Success(result.data.is_valid))
                is ApiErrorResult -> emit(DataState.ErrorCode(result.error.code.toString()))
                is ApiError -> emit(DataState.Error(result.cause))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun sendDigitalChange(body: DigitalChangeForm): Flow<DataState<DigitalChangeResponse>> {
        return flow {
            // apply writes into the caller's object, so these fields are overwritten on every
            // collection.
            body.apply {
                userId = preferenceHelper.getUserId()
                token = preferenceHelper.getSessionToken()
                // The prefix's first character is dropped before joining it with the number
                phone = phonePrefix.drop(1) + phoneNumber
                saveAccountName = accountName
            }
            // Unlike the wallet call, every failure here ends as ErrorCode, with transport errors
            // mapped to the code "5000".
            when (val result = digitalChangeApi.sendDigitalChange(body)) {
                is ApiResult.ApiResultSuccess -> emit(DataState.Success(result.data))
                is ApiErrorResult -> {
                    // Prefer the server's error code, else fall back to the response status code
                    runCatching {
                        // A null body makes fromJson return null and a parse error is swallowed by
                        // runCatching; both fall through to the HTTP status code.
                        Gson().fromJson(result.body?.string(), DigitalChangeResponse::class.java)
                    }.getOrNull()?.error_code?.let {
                            emit(DataState.ErrorCode(it))
                        } ?: emit(DataState.ErrorCode(result.error.code.toString()))
                }
                is ApiError -> emit(DataState.ErrorCode("5000"))
            }
        }
    }
}
