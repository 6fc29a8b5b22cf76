/*
 * Supplies the ViewModelStore of the lazily resolved owner.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The first read resolves the Lazy; later calls reuse the same owner.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
