package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Returns true if the pick-up instructions are filled in or their field has focus. It is false
 * only when neither holds.
 */
class PickUpLineCombiner {

    suspend operator fun invoke(
        hasInstructions: Boolean,
        isFocused: Boolean
    ): Boolean = hasInstructions || isFocused


}
