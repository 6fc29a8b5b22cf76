package com.jalnoria.eber.refactor.modules.promo_code.domain.ports

import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse
import com.jalnoria.eber.refactor.utils.DataState
import mt.f_2

interface GetPromoCodeListUseCase {
    /**
     * Takes the same form type as applying a code, so one form can serve both calls.
     */
    operator fun invoke(form: PromoCodeForm): f_2<DataState<PromoCodeListResponse>>
}
