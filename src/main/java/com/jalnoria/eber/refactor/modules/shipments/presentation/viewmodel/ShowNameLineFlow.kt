package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the UI should show the name line.
 *
 * The name line is visible if either the phone prefix line or phone line should be shown.
 *
 */
class ShowNameLineFlow() {
    /**
     * Returns false only when neither the phone prefix line nor the phone line is shown.
     */
    suspend operator fun invoke(
        shouldShowPhonePrefixLine: Boolean,
        shouldShowPhoneLine: Boolean,
    ): Boolean = shouldShowPhonePrefixLine || shouldShowPhoneLine
}
