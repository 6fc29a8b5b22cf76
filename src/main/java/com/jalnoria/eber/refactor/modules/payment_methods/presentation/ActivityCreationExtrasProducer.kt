/*
 * Supplies the CreationExtras for a ViewModel lookup, using the given producer when present and
 * otherwise the hosting activity's defaults.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
