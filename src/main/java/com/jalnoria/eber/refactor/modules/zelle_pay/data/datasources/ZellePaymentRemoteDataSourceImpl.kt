/*
 * Remote data source that forwards the verification form straight to the Retrofit ZellePaymentApi
 * and returns its ApiResult unchanged, with no mapping, retries or error handling of its own.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources

import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import network.ApiResult

class ZellePaymentRemoteDataSourceImpl(
    private val api: ZellePaymentApi
) : ZellePaymentRemoteDataSource {
    override suspend fun verifyZellePayment(form: ZelleForm): ApiResult<ZelleApiResponse> {
        return api.verifyZellePayment(form = form)
    }
}
