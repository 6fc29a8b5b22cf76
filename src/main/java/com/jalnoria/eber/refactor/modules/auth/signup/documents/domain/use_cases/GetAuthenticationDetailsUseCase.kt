/*
 * Contract for fetching authentication details as a Flow of DataState values; operator invoke lets
 * callers write useCase().
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface GetAuthenticationDetailsUseCase {
    suspend operator fun invoke(): Flow<DataState<AuthenticationResponse>>
}
