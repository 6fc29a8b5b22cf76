/*
 * Callable use case that returns the repository's digital-change-active check result unchanged.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

class IsDigitalChangeActiveUseCase(private val digitalChangeRepository: DigitalChangeRepository) {
    operator fun invoke() = digitalChangeRepository.isDigitalChangeActive()
}
