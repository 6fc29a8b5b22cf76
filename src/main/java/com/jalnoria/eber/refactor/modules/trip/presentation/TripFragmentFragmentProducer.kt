/*
 * Wraps a fixed Fragment as a function that returns the same instance on each call.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.fragment.app.Fragment

class TripFragmentFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
