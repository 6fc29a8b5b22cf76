/*
 * Works like ActivityViewModelsDefault6: each call returns the attached activity's
 * defaultViewModelProviderFactory.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault9(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This throws when the fragment has no activity, so invoke it only while the fragment is
        // attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
