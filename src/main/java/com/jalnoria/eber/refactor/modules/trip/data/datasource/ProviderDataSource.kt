/*
 * Contract for loading provider details as a Flow of DataState values, so callers observe results
 * rather than calling the API directly.
 */
package com.jalnoria.eber.refactor.modules.trip.data.datasource

import com.jalnoria.eber.refactor.modules.trip.data.models.GetProviderDetailPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ProviderDetail
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ProviderDataSource {

    fun getProviderDetail(payload: GetProviderDetailPayload): Flow<DataState<ProviderDetail>>


}
