/*
 * Contract for uploading the filled document form; invoke returns a Flow of DataState holding the
 * server's AuthenticationResponse.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity.UploadDocumentForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface UploadDocumentsUseCase {
    /**
     * The implementation may change fields of the form passed in.
     */
    suspend operator fun invoke(form: UploadDocumentForm): Flow<DataState<AuthenticationResponse>>
}
