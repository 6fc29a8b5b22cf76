/*
 * Exposes the authentication lookup and document upload as Flows of DataState, so callers collect
 * success, status-code or exception states rather than handling ApiResult directly.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity.UploadDocumentForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface AuthenticationDataSource {
    fun getAuthenticationDetails(
        userId: String,
        token: String,
    ): Flow<DataState<AuthenticationResponse>>
    fun uploadDocument(requestForm: UploadDocumentForm): Flow<DataState<AuthenticationResponse>>
}
