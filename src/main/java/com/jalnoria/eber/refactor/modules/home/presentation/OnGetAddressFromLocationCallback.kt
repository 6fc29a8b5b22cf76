/*
 * Passes a possibly null address string on to the fragment's onGetAddressFromLocation handler.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

internal class OnGetAddressFromLocationCallback(
    private val fragment: HomeFragment,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.onGetAddressFromLocation(value)
    }
}
