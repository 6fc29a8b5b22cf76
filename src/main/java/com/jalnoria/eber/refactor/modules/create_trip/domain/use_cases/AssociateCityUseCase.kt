/*
 * Builds an association form from the locally stored user id, city and token, passes it to the
 * trip data source and returns that call's result.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.AssociateCityForm

class AssociateCityUseCase(
    private val createTripDataSource: CreateTripDataSource,
    private val localDataSource: LocalDataSource
){
    /**
     * These values are read again on every call.
     */
    operator fun invoke() = createTripDataSource.associateCity(
        AssociateCityForm(
            localDataSource.getUserId(),
            localDataSource.getCity(),
            localDataSource.getToken()
        )
    )
}
