package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the UI should show the name line.
 *
 * The name line is visible if a name is entered or the name field has focus.
 *
 */
class ShowNameLineFlow() {
    /**
     * Returns false only when the name is empty and its field has no focus.
     */
    suspend operator fun invoke(
        hasName: Boolean,
        isFocused: Boolean,
    ): Boolean = hasName || isFocused
}
