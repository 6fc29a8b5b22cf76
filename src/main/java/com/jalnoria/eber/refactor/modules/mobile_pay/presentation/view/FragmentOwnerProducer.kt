/*
 * Supplies the wrapped fragment itself as the owner on each call.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
