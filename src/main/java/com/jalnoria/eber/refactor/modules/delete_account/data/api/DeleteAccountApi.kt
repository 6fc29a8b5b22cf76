/*
 * Retrofit declaration that posts a DeleteAccountInput body to /update_unapprove_status and
 * suspends until an ApiResult wraps the IsSuccessResponse or the failure.
 */
package com.jalnoria.eber.refactor.modules.delete_account.data.api

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.delete_account.domain.entity.DeleteAccountInput
import retrofit2.http.POST
import network.ApiResult
import retrofit2.http.Body

interface DeleteAccountApi {
    @POST("/update_unapprove_status")
    suspend fun deleteAccount(@Body deleteAccountInput: DeleteAccountInput): ApiResult<IsSuccessResponse>
}
