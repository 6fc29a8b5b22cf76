/*
 * Returns the host activity's ViewModelStore, read when invoked; the fragment must be attached.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
