/*
 * Fetches authentication details by reading the stored user id and token from LocalDataSource and
 * handing both to the data source, whose Flow is returned unchanged.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class GetAuthenticationDetailsUseCaseImpl(
        private val localDataSource: LocalDataSource,
        private val authenticationDataSource: AuthenticationDataSource
) : GetAuthenticationDetailsUseCase {
    override suspend fun invoke(): Flow<DataState<AuthenticationResponse>> {
        // Id and token are read when invoke runs, not when the Flow is collected, so a returned
        // Flow keeps those values.
        return authenticationDataSource.getAuthenticationDetails(
                localDataSource.getUserId(),
                localDataSource.getToken()
        )
    }
}
