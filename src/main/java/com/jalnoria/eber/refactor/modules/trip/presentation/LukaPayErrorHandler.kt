package com.jalnoria.eber.refactor.modules.trip.presentation

/**
 * Accepts a null throwable; every error, null or not, is dropped.
 */
internal val lukaPayErrorHandler = object : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // Charge errors are ignored.
    }
}
