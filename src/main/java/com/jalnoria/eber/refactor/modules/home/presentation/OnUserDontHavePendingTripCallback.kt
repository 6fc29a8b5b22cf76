/*
 * Turns a Unit event into a call to the fragment's onUserDontHavePendingTrip handler.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

internal class OnUserDontHavePendingTripCallback(
    private val fragment: HomeFragment,
) : (kotlin.Unit) -> Unit {
    override fun invoke(value: kotlin.Unit) {
        fragment.onUserDontHavePendingTrip(value)
    }
}
