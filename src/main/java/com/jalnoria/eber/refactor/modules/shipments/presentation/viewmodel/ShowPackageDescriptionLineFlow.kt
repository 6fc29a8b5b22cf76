package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the UI should display a package description line,
 * based on a combination of two boolean inputs.
 *
 */
class ShowPackageDescriptionLineFlow() {
    /**
     * Returns false only when both flags are false; swapping the arguments gives the same result.
     */
    suspend operator fun invoke(
        hasDescription: Boolean,
        isFocused: Boolean,
    ): Boolean = hasDescription || isFocused
}
