/*
 * Fulfils IsDigitalChangeActiveUseCase by delegating to an injected DigitalChangeDataSource and
 * returning its flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.DigitalChangeDataSource
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class IsDigitalChangeActiveUseCaseImpl(private val digitalChangeDataSource: DigitalChangeDataSource) :
    IsDigitalChangeActiveUseCase {
        /**
         * Lacks the operator modifier, but it overrides an operator function and inherits it, so
         * instances can still be called as useCase().
         */
        override suspend fun invoke(): Flow<DataState<IsDigitalChangeResponse>> {
            return digitalChangeDataSource.isDigitalChangeActive()
        }
    }
