/*
 * Sends the TypeListBody to the trip API's vehicle-type endpoint and returns its ApiResult
 * unchanged.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.domain.model.api.TypeListBody
import network.ApiResult

internal suspend fun TripRepository.fetchVehicleTypes(
    body: TypeListBody,
): ApiResult<TypesResponse> = tripApi.getVehicleTypes(body)
