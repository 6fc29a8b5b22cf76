/*
 * Groups the four digital change use cases into one object that callers receive as a single
 * dependency.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

class DigitalChangeUseCase(
    val getDigitalChangeWallet: GetDigitalChangeWallet,
    val sendDigitalChange: SendDigitalChange,
    val isDigitalChangeActiveUseCase: IsDigitalChangeActiveUseCase,
    val isDocumentValidUseCase: IsDocumentValidUseCase
)
