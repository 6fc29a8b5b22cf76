/*
 * Builds a provider list request from the stored user id and token plus the current pickup
 * coordinates, and returns the near-provider data source's result flow for it unchanged.
 */
package com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases

import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.ProviderListForm
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetMainProviderListUseCase(
    private val nearProviderDataSource: NearProviderDataSource,
    private val localDataSource: LocalDataSource,
    private val addressUtils: AddressUtils
) {
    /**
     * This is not marked operator, so callers must write invoke() explicitly. The four values are
     * read each time invoke runs, so a pickup change made after construction is used on the next
     * call.
     */
    fun invoke(): Flow<DataState<ProviderDetailResponse>> =
        nearProviderDataSource.getMainProviderList(
            input = ProviderListForm(
                localDataSource.getUserId(),
                localDataSource.getToken(),
                addressUtils.pickup.location.latitude.toString(),
                addressUtils.pickup.location.longitude.toString()
            )
        )
}
