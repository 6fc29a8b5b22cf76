/*
 * Supplies the host activity's default ViewModel factory on each call.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached yet.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
