/*
 * Fills a caller's PromoCodeForm with the stored user id and token and the pickup and destination
 * coordinates from AddressUtils, then returns the remote data source's getPromoCodes flow for it.
 * Unlike the apply use case it sets no payment mode or fare, so those fields reach the data source
 * as the caller left them.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.use_case

import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.GetPromoCodeListUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetPromoCodeListUseCaseImpl(
    private val promoCodeRemoteDataSource: PromoCodeRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val addressUtils: AddressUtils,
) : GetPromoCodeListUseCase {
    override fun invoke(form: PromoCodeForm): Flow<DataState<PromoCodeListResponse>> {
        // The passed form is mutated in place, and these assignments overwrite anything the caller
        // set in the same fields.
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        form.pickupLatitude = addressUtils.pickup.location.latitude.toString()
        form.pickupLongitude = addressUtils.pickup.location.longitude.toString()
        form.destinationLatitude = addressUtils.destination.location.latitude.toString()
        form.destinationLongitude = addressUtils.destination.location.longitude.toString()
        return promoCodeRemoteDataSource.getPromoCodes(form)
    }
}
