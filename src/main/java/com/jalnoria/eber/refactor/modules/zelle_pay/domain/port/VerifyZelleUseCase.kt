/*
 * Verifies a submitted form; the operator invoke lets callers write useCase(form) and then collect
 * DataState updates from the returned flow.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.port

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface VerifyZelleUseCase {
    suspend operator fun invoke(request: ZelleForm): Flow<DataState<ZelleApiResponse>>
}
