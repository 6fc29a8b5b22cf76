/*
 * Callback object that hands a received ZupperSessionResponseData to the fragment's
 * onGetZupperSessionInfo; it keeps a strong reference to the fragment.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData

internal class OnGetZupperSessionInfoCallback(
    private val fragment: HomeFragment,
) : (ZupperSessionResponseData) -> Unit {
    override fun invoke(value: ZupperSessionResponseData) {
        fragment.onGetZupperSessionInfo(value)
    }
}
