/*
 * Declares the remote operations that both promo-code use cases receive. Each operation returns a
 * Flow of DataState, so callers get the success, the server error code or the exception through
 * one stream.
 */
package com.jalnoria.eber.refactor.modules.promo_code.data.ports

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface PromoCodeRemoteDataSource {

    fun applyPromoCode(form: PromoCodeForm): Flow<DataState<PromoResponse>>
    fun getPromoCodes(form: PromoCodeForm): Flow<DataState<PromoCodeListResponse>>
}
