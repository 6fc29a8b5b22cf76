/*
 * Uploads the user's documents: it stamps the stored token and user id onto the caller's form,
 * then passes that same form to the data source and returns its Flow.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity.UploadDocumentForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class UploadDocumentsUseCaseImpl(
        private val localDataSource: LocalDataSource,
        private val authenticationDataSource: AuthenticationDataSource
) : UploadDocumentsUseCase {
    override suspend fun invoke(form: UploadDocumentForm): Flow<DataState<AuthenticationResponse>> {
        // This changes the caller's form in place and overwrites any userId or token already set,
        // so a caller that reuses the form sees the stored values.
        form.token = localDataSource.getToken()
        form.userId = localDataSource.getUserId()
        return authenticationDataSource.uploadDocument(form)
    }
}
