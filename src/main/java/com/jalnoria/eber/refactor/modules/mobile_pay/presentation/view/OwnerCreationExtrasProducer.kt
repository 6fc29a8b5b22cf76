/*
 * Picks CreationExtras for a ViewModel whose owner is resolved lazily: a caller producer comes
 * first, then the owner's defaults.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is only read, and the owner only resolved, when no producer is
        // given.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory gets empty extras instead of an error.
                CreationExtras.Empty
            }
        }
    }
}
