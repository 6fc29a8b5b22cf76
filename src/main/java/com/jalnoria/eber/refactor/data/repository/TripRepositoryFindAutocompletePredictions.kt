/*
 * Passes an autocomplete input's text, latitude and longitude to the Pelias predictions call and
 * returns its ApiResult as is, leaving success and error handling to callers.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.modules.destination_selection.data.models.PeliasResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AutocompleteInput
import network.ApiResult

suspend fun TripRepository.findPredictions(input: AutocompleteInput): ApiResult<PeliasResponse> {
    return autocompleteApi.getPeliasPredictions(
        query = input.text,
        latitude = input.latitude,
        longitude = input.longitude,
    )
}
