/*
 * Relays a loading flag to the fragment's onLoading handler each call.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

internal class OnLoadingCallback(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.onLoading(value)
    }
}
