/*
 * Hands out the hosting activity's ViewModelStore, so ViewModels looked up through it are shared
 * with the activity.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
