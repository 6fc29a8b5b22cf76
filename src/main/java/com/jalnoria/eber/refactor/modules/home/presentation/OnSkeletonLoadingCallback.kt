/*
 * Relays a skeleton-loading flag to the fragment's onSkeletonLoading method on every call.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

internal class OnSkeletonLoadingCallback(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.onSkeletonLoading(value)
    }
}
