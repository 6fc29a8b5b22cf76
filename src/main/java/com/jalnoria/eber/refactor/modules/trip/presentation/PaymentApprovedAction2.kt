/*
 * A singleton no-argument callback whose invoke does nothing at all when called.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

internal object PaymentApprovedAction2 : () -> Unit {
    override fun invoke() {
    }
}
