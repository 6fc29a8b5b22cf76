package com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources

import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import gn.a_2

class ZellePaymentRemoteDataSourceImpl(
    private val api: ZellePaymentApi
) : ZellePaymentRemoteDataSource {
    override suspend fun verifyZellePayment(form: ZelleForm): a_2<ZelleApiResponse> {
        return api.verifyZellePayment(form = form)
    }
}
