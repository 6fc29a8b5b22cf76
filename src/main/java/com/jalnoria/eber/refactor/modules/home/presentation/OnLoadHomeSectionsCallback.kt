/*
 * Delivers a list of HomeSection values, unchanged, to the fragment's onLoadHomeSections whenever
 * invoked as a function.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeSection

internal class OnLoadHomeSectionsCallback(
    private val fragment: HomeFragment,
) : (List<HomeSection>) -> Unit {
    override fun invoke(value: List<HomeSection>) {
        fragment.onLoadHomeSections(value)
    }
}
