/*
 * Callable use case that passes a DocumentForm to the repository's validity check and returns its
 * result unchanged.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

class IsDocumentValidUseCase(
    private val digitalChangeRepository: DigitalChangeRepository
) {
    operator fun invoke(body: DocumentForm) = digitalChangeRepository.isDocumentValid(body)
}
