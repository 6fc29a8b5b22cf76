/*
 * Sends the user's decision on a corporate request. The input supplies the decision and the
 * corporate id, and local storage supplies the user id and token. The combined
 * CorporateRequestForm goes to the remote data source, and its flow of DataState results is
 * returned without transformation.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.use_cases

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource
import com.jalnoria.eber.refactor.modules.trip.domain.entity.CorporateRequestForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.CorporateRequestInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class RespondCorporateRequestUseCase(
    private val tripRemoteDataSource: TripRemoteDataSource,
    private val localDataSource: LocalDataSource,
) {
    /**
     * Credentials are fetched when invoke runs, not when the flow is collected; isAccepted and
     * corporateId are copied into the form unchanged.
     */
    operator fun invoke(corporateRequestInput: CorporateRequestInput): Flow<DataState<IsSuccessResponse>> =
        tripRemoteDataSource.respondCorporateRequest(
            CorporateRequestForm(
                userId = localDataSource.getUserId(),
                token = localDataSource.getToken(),
                isAccepted = corporateRequestInput.isAccepted,
                corporateId = corporateRequestInput.corporateId
            )
        )
}
