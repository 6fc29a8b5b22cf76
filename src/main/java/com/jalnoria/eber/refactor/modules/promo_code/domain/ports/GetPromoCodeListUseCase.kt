/*
 * Declares the contract for fetching the promo codes available for a form, emitted as a flow of
 * DataState-wrapped list responses.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.ports

import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface GetPromoCodeListUseCase {
    operator fun invoke(form: PromoCodeForm): Flow<DataState<PromoCodeListResponse>>
}
