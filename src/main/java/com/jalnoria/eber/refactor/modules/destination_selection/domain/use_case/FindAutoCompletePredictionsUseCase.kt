/*
 * Use case that passes autocomplete input to the trip repository and returns its flow of data
 * states carrying a PeliasResponse of address predictions.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case

import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.PeliasResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AutocompleteInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class FindAutoCompletePredictionsUseCase(
    private val tripRepository: TripRepository
) {
    /**
     * Unlike the other use cases in this package, this invoke is not suspending, so it can be
     * called outside a coroutine.
     */
    operator fun invoke(
        input: AutocompleteInput
    ): Flow<DataState<PeliasResponse>> {
        return tripRepository.findAutocompletePredictions(input)
    }
}
