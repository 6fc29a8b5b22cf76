/*
 * Adapts a ViewModelStoreOwner function, calling it again on each invoke without caching its
 * result.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.lifecycle.ViewModelStoreOwner

class TripFragmentOwnerProducerCopy(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
