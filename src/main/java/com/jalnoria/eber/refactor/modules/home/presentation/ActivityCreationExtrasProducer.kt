/*
 * Returns the given producer's CreationExtras if one is set, else the host activity's defaults;
 * the fragment must be attached then.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
