/*
 * Declares the Retrofit endpoints for skipping automatic payment, reading user settings, fetching
 * the payment bank account and verifying a mobile payment. Every call is a suspending JSON POST
 * whose body is a form object and whose result comes wrapped in ApiResult.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.api

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface MobilePaymentApi {
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("skip_automatic_pago_movil")
    suspend fun skipAutomaticPayment(
        @Body form: SkipAutomaticPaymentForm
    ): ApiResult<SkipAutomaticPaymentResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_user_setting_detail")
    suspend fun getUserSettingDetail(
        @Body form: GetUserSettingDetailForm
    ): ApiResult<GetUserSettingDetailResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_mobile_payment_bank")
    suspend fun getBankAccount(
        @Body form: BankAccountForm
    ): ApiResult<BankAccountResponse>

    /**
     * The leading slash makes this path absolute on the base URL's host, whereas the other paths
     * are resolved relative to the base URL.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/V2/bank-transaction/add-km-pago-movil")
    suspend fun verifyMobilePayment(
        @Header("Authorization") authToken:String? = null,
        @Header("token") token:String? = null,
        @Header("user-id") userId:String? = null,
        @Body form: MobilePaymentForm?
    ):ApiResult<AddWalletWithPagoMovilResponse>
}
