/*
 * Implements the data source over AuthenticationApi: each method builds a cold flow that makes one
 * API call on Dispatchers.IO when collected and maps the ApiResult into DataState. Success carries
 * the body, an ApiErrorResult becomes its HTTP status code as a string, and an ApiError carries
 * its exception. Nothing is cached, so every collection repeats the request.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.api.AuthenticationApi
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity.UploadDocumentForm
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.toImagePart

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthenticationDataSourceImpl(
    private val api: AuthenticationApi,
) : AuthenticationDataSource {
    override fun getAuthenticationDetails(
        userId: String,
        token: String,
    ): Flow<DataState<AuthenticationResponse>> = flow {
        // Callers pass the bare token and the Bearer prefix is added here, so token abc becomes
        // Bearer abc. The argument order also flips to token first.
        val response = api.getAuthenticationDetails("Bearer $token", userId)
        if (response is ApiResult.ApiResultSuccess) {
            emit(DataState.Success(response.data))
        }
        // Server answered with an error: pass on its status code
        if (response is ApiErrorResult) {
            emit(DataState.ErrorCode(response.response.code().toString()))
        }
        if (response is ApiError) {
            emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    override fun uploadDocument(requestForm: UploadDocumentForm): Flow<DataState<AuthenticationResponse>> =
        flow {
            // The form's file paths are turned into image parts named user_photo and
            // user_photo_cedula inside the flow, so that work also runs on the IO dispatcher.
            val response = api.uploadDocuments(
                "Bearer ${requestForm.token}",
                requestForm.picturePath.toImagePart("user_photo"),
                requestForm.identificationPath.toImagePart("user_photo_cedula"),
                requestForm.userId,
                requestForm.userDocument,
            )
            if (response is ApiResult.ApiResultSuccess) {
                emit(DataState.Success(response.data))
            }
            // Server answered with an error: pass on its status code
            if (response is ApiErrorResult) {
                emit(DataState.ErrorCode(response.response.code().toString()))
            }
            if (response is ApiError) {
                emit(DataState.Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)
}
