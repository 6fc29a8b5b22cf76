package com.jalnoria.eber.refactor.modules.zelle_pay.data.api

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import cz.k_2
import cz.o_2
import gn.a_2

interface ZellePaymentApi {
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("zelle_payment")
    suspend fun verifyZellePayment(@cz.a_2 form: ZelleForm): a_2<ZelleApiResponse>
}
