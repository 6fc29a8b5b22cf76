/*
 * Declares the Retrofit endpoints for the digital change feature. Each is a suspending POST that
 * sends its argument as the request body and returns the reply wrapped in ApiResult, with paths
 * resolved against the base URL of the Retrofit instance that creates it.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data

import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeForm
import com.jalnoria.eber.refactor.modules.digitalchange.data.model.DigitalChangeWalletResponse
import com.jalnoria.eber.refactor.modules.digitalchange.data.model.DocumentValidResponse
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DocumentForm
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface DigitalChangeApiService {

    @POST("digital_change_wallet")
    suspend fun getDigitalChangeWallet(@Body body: DigitalChangeBody): ApiResult<DigitalChangeWalletResponse>

    @POST("send_digital_change")
    suspend fun sendDigitalChange(@Body body: DigitalChangeForm): ApiResult<DigitalChangeResponse>

    /**
     * The reply is typed as Any, so the caller must interpret the body's shape itself.
     */
    @POST("is_digital_change_active")
    suspend fun isDigitalChangeActive(@Body body: IsDigitalChangeBody): ApiResult<Any>

    @POST("user_validate_document")
    suspend fun isDocumentValid(@Body body: DocumentForm): ApiResult<DocumentValidResponse>

}
