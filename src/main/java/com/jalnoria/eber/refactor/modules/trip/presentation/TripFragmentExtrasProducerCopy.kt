/*
 * Supplies CreationExtras for a ViewModel lookup, preferring an explicit producer and otherwise
 * reading the default extras of a lazily resolved owner.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TripFragmentExtrasProducerCopy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when no producer was passed; owners without a default factory
        // give CreationExtras.Empty.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
