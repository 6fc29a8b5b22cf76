/*
 * Returns the hosting activity's default ViewModel factory when invoked as a no-argument function.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault6(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity, so call this only
        // after attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
