/*
 * Supplies the host activity's ViewModelStore, so every fragment that uses it shares the same
 * ViewModels.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Needs an attached fragment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
