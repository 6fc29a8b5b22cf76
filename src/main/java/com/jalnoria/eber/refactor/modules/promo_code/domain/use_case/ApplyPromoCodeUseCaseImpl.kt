/*
 * Fills a caller's PromoCodeForm with the stored user id and token, the pickup and destination
 * coordinates from AddressUtils, and the payment mode and estimated fare of CurrentTrip. It then
 * hands the form to the remote data source's applyPromoCode and returns that flow unchanged. The
 * form passed in is mutated, so the caller sees the filled fields afterwards.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.use_case

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class ApplyPromoCodeUseCaseImpl(
    private val promoCodeRemoteDataSource: PromoCodeRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val addressUtils: AddressUtils,
    private val currentTrip: CurrentTrip,
) : ApplyPromoCodeUseCase {
    override fun invoke(form: PromoCodeForm): Flow<DataState<PromoResponse>> {
        // Values the caller already put in any of the fields assigned below are overwritten.
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        // Coordinates are converted with toString before being stored in the form.
        form.pickupLatitude = addressUtils.pickup.location.latitude.toString()
        form.pickupLongitude = addressUtils.pickup.location.longitude.toString()
        form.destinationLatitude = addressUtils.destination.location.latitude.toString()
        form.destinationLongitude = addressUtils.destination.location.longitude.toString()
        form.paymentModeId = currentTrip.paymentMode
        form.amount = currentTrip.estimatedFareTotal
        return promoCodeRemoteDataSource.applyPromoCode(form)
    }
}
