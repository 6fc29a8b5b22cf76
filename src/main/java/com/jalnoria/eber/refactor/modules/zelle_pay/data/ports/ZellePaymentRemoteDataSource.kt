/*
 * Contract for the remote Zelle payment verification call, which keeps the repository independent
 * of Retrofit and the concrete API.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.ports

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import network.ApiResult

interface ZellePaymentRemoteDataSource {
    suspend fun verifyZellePayment(form: ZelleForm): ApiResult<ZelleApiResponse>
}
