/*
 * Fetches one provider's detail by combining the logged-in user's id and token with the requested
 * provider id into a payload, then returning the data source's DataState flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.ProviderDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.GetProviderDetailPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ProviderDetail
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetProviderDetailUseCase(
    private val dataSource: ProviderDataSource,
    private val loggedUser: LoggedUserDataSource,
) {

    /**
     * Credentials are read on each call, so the payload always reflects whoever is logged in at
     * that moment.
     */
    operator fun invoke(providerId: String): Flow<DataState<ProviderDetail>> = dataSource.getProviderDetail(
        GetProviderDetailPayload(
            loggedUser.userId,
            loggedUser.token,
            providerId
        )
    )
}
