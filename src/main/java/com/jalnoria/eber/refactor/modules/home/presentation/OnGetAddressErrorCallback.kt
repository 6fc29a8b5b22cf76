/*
 * Forwards a Location to the fragment's onGetAddressError, so it serves as a plain (Location) ->
 * Unit callback.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import android.location.Location

internal class OnGetAddressErrorCallback(
    private val fragment: HomeFragment,
) : (Location) -> Unit {
    override fun invoke(value: Location) {
        fragment.onGetAddressError(value)
    }
}
