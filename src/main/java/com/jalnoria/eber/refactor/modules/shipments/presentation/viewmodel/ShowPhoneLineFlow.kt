package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the phone line should be visible on the screen,
 * using a logical OR of two boolean flags.
 */
class ShowPhoneLineFlow() {
    /**
     * Returns true when at least one flag is true; argument order is irrelevant.
     */
    suspend operator fun invoke(
        hasPhoneNumber: Boolean,
        isFocused: Boolean,
    ): Boolean = hasPhoneNumber || isFocused
}
