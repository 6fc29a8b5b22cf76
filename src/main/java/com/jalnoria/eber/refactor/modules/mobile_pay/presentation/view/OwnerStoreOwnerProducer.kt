/*
 * Turns whatever the owner producer returns into a ViewModelStoreOwner.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    /**
     * The cast throws at call time if the producer returns null or another type.
     */
    override fun invoke() = ownerProducer.invoke() as ViewModelStoreOwner
}
