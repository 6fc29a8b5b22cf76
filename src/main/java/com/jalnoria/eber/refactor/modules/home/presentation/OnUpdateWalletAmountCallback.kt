/*
 * Hands a ReloadWalletViewInput to the fragment's onUpdateWalletAmount; the callback adds no logic
 * and keeps a reference to the fragment.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.refactor.modules.home.domain.entity.ReloadWalletViewInput

internal class OnUpdateWalletAmountCallback(
    private val fragment: HomeFragment,
) : (ReloadWalletViewInput) -> Unit {
    override fun invoke(value: ReloadWalletViewInput) {
        fragment.onUpdateWalletAmount(value)
    }
}
