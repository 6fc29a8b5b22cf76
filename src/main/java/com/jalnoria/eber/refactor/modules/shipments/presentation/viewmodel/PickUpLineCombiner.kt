package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

/**
 * Returns true if at least one of the two names is valid. It is false only when both are invalid.
 */
class PickUpLineCombiner {

    suspend operator fun invoke(
        senderNameValid: Boolean,
        receiverNameValid: Boolean
    ): Boolean = senderNameValid || receiverNameValid


}
