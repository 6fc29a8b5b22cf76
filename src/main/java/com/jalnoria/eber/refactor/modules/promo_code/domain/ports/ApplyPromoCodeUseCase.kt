/*
 * Declares the contract for applying a promo code form, delivering the outcome as a flow of
 * DataState-wrapped PromoResponse values.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.ports

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ApplyPromoCodeUseCase {
    operator fun invoke(form: PromoCodeForm): Flow<DataState<PromoResponse>>
}
