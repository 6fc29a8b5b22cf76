/*
 * Fills the caller's near-provider form with the stored user id and token, the pickup coordinates
 * and the current trip's payment mode, then passes that same form to the data source and returns
 * its flow.
 */
package com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases

import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetNearByProviderUseCase(
    private val nearProviderDataSource: NearProviderDataSource,
    private val localDataSource: LocalDataSource,
    private val addressUtils: AddressUtils,
    private val currentTrip: CurrentTrip
) {
    /**
     * apply mutates the passed form itself rather than a copy, so the caller's object keeps these
     * values after the call, and any user id, token, coordinates or payment mode already set on it
     * are overwritten.
     */
    operator fun invoke(input: NearProviderForm): Flow<DataState<ProviderDetailResponse>> =
        input.apply {
            this.userId = localDataSource.getUserId()
            this.token = localDataSource.getToken()
            // Coordinates are taken from pickupLatLng here, whereas the main list use case reads
            // pickup.location.
            this.latitude = addressUtils.pickupLatLng.latitude.toString()
            this.longitude = addressUtils.pickupLatLng.longitude.toString()
            this.paymentMode = currentTrip.paymentMode
        }.let {
            nearProviderDataSource.getNearProviders(
                it
            )
        }
}
