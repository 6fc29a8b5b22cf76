/*
 * Sends the user home through the fragment's drawer activity, which must be non-null.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

internal class NavigateHomeAction(
    private val fragment: TripFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.drawerActivity!!.goToHomeActivity(false)
    }
}
