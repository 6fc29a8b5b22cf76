package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the phone prefix line should be shown in the UI,
 * using a logical OR of two boolean flags.
 *
 */
class ShowPhonePrefixLineFlow() {
    /**
     * Returns true when at least one flag is true; argument order is irrelevant.
     */
    suspend operator fun invoke(
        hasPrefix: Boolean,
        isFocused: Boolean,
    ): Boolean = hasPrefix || isFocused
}
