/*
 * Bundles one local and one remote payment-method source behind the PaymentMethodDataSource port,
 * so callers reach both through a single object.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.datasources

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource

/**
 * Holds no logic; the two properties just expose the constructor arguments unchanged.
 */
class PaymentMethodDataSourceImpl(
    localDataSource: PaymentMethodLocalDataSource,
    remoteDataSource: PaymentMethodRemoteDataSource
) : PaymentMethodDataSource {
    override val local: PaymentMethodLocalDataSource = localDataSource
    override val remote: PaymentMethodRemoteDataSource = remoteDataSource
}
