/*
 * Hands a String to the fragment's openTripDialog each time invoked.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

internal class OpenTripDialogCallback(
    private val fragment: HomeFragment,
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.openTripDialog(value)
    }
}
