/*
 * Supplies CreationExtras for a ViewModel kept in the fragment's host activity.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A non-null caller producer wins; otherwise the activity's defaults are used, and
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke() =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
