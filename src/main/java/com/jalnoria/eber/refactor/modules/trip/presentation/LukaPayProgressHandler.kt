/*
 * Receives each Luka transaction progress update and only checks whether its step is something
 * other than SETUP.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.transaction.LukaTransactionProgress

internal val lukaPayProgressHandler =
    object : Function1<LukaTransactionProgress, Unit> {
        override fun invoke(lukaTransactionProgress: LukaTransactionProgress) {
            if (lukaTransactionProgress.action != LukaPaymentStep.SETUP) {
                lukaTransactionProgress.action
            }
        }
    }
