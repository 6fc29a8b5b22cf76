package com.jalnoria.eber.refactor.modules.trip.presentation

import app.util.AppUtils
import com.jalnoria.eber.Ridery

/**
 * Accepts a null throwable; the error is shown to the user as the payments screen shows the Luka
 * SDK's errors (its message, or the generic error text when it has none).
 */
internal val lukaPayErrorHandler = object : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        AppUtils.showErrorToast(throwable?.message, Ridery.getAppContext())
    }
}
