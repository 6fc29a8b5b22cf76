/*
 * Groups one local and one remote payment-method source behind a single object.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.ports

interface PaymentMethodDataSource {
    val local: PaymentMethodLocalDataSource
    val remote: PaymentMethodRemoteDataSource
}
