/*
 * Chooses the ViewModel factory for a lazily resolved owner, using the owner's own default factory
 * when it has one.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke() = ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // An owner without a default factory falls back to the fragment's default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
