package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Determines whether the destination line is shown in the UI.
 *
 * The result combines two conditions using a logical OR operation.
 *
 */
class ShowDestinationLineFlow() {
    /**
     * Returns false only when neither the phone line nor the package description line is shown.
     */
    suspend operator fun invoke(
        shouldShowPhoneLine: Boolean,
        shouldShowPackageDescriptionLine: Boolean,
    ): Boolean = shouldShowPhoneLine || shouldShowPackageDescriptionLine
}
