/*
 * Forwards Zupper session data, when it arrives, to the trip fragment's onGetZupperSessionInfo
 * handler.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData

internal class ZupperSessionInfoHandler(
    private val fragment: TripFragment
) : Function1<ZupperSessionResponseData, Unit> {
    override fun invoke(data: ZupperSessionResponseData) {
        fragment.onGetZupperSessionInfo(data)
    }
}
