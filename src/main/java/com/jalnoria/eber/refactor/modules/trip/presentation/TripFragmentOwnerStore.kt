/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is looked up only on the
 * first invoke.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TripFragmentOwnerStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
