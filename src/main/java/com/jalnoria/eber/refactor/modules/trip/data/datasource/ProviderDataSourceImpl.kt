/*
 * Turns the single ProviderApi call into a cold Flow of DataState that runs on the IO dispatcher.
 */
package com.jalnoria.eber.refactor.modules.trip.data.datasource

import com.jalnoria.eber.refactor.data.datasource.utils.handle
import com.jalnoria.eber.refactor.modules.trip.data.api.ProviderApi
import com.jalnoria.eber.refactor.modules.trip.data.models.GetProviderDetailPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ProviderDetail
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProviderDataSourceImpl(private val api: ProviderApi) : ProviderDataSource {


    override fun getProviderDetail(payload: GetProviderDetailPayload): Flow<DataState<ProviderDetail>> =
        flow {
            // The request is sent only when the flow is collected, and again on each new
            // collection. handle receives this collector, so whatever it emits is what collectors
            // see, while flowOn keeps the call off the collector's dispatcher.
            handle(api.getProviderDetail(payload), this)
        }.flowOn(Dispatchers.IO)
}
