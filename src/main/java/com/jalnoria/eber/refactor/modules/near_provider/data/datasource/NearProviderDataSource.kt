/*
 * Declares how provider lists are fetched as flows of DataState. One call takes a ProviderListForm
 * and the other takes a NearProviderForm.
 */
package com.jalnoria.eber.refactor.modules.near_provider.data.datasource

import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.ProviderListForm
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface NearProviderDataSource {
    fun getMainProviderList(input: ProviderListForm): Flow<DataState<ProviderDetailResponse>>
    /**
     * It returns the same response type as the main list, so callers can handle both results the
     * same way.
     */
    fun getNearProviders(input: NearProviderForm): Flow<DataState<ProviderDetailResponse>>
}
