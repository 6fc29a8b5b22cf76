/*
 * Gives the view model one entry point for fetching countries by passing the call straight through
 * to the repository.
 */
package com.jalnoria.eber.refactor.modules.main.domain.use_case

import com.jalnoria.eber.models.responsemodels.CountriesResponse
import com.jalnoria.eber.refactor.modules.main.data.datasource.MainRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MainUseCaseImpl @Inject constructor(private val mainRepository: MainRepository) {

    /**
     * Returns the repository's flow unchanged, so nothing runs until the caller collects it.
     */
    suspend fun getCountries(): Flow<DataState<CountriesResponse>> = mainRepository.getCountries()
}
