package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the destination line is shown in the UI.
 *
 * The result combines two conditions using a logical OR operation.
 *
 */
class ShowDestinationLineFlow() {
    /**
     * Returns false only when the destination instructions are empty and their field has no focus.
     */
    suspend operator fun invoke(
        hasInstructions: Boolean,
        isFocused: Boolean,
    ): Boolean = hasInstructions || isFocused
}
