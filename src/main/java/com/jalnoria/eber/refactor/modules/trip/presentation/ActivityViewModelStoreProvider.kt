/*
 * Hands out the hosting activity's ViewModelStore, so ViewModels obtained through it are shared at
 * activity scope rather than kept per fragment.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
