/*
 * Declares a PaymentMethodsSource built on ApiRequestBase that holds a payment API and a Stateful
 * list of payment method DTOs.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.PaymentRepository
import app.state.Stateful
import com.valrenix.payments.network.services.payments.models.PaymentMethodDTO

class PaymentMethodsLocal(
    private val paymentApi: PaymentRepository,
    private val paymentMethodsRepository: Stateful<List<PaymentMethodDTO>>
) : ApiRequestBase(), PaymentMethodsSource
