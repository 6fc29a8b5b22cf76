/*
 * Orders payment methods by ascending index; compareValues puts null indexes first if the index
 * type allows null.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.PaymentMethod

internal class PaymentMethodIndexComparator : Comparator<PaymentMethod> {
    override fun compare(
        o1: PaymentMethod,
        o2: PaymentMethod
    ) = compareValues(o1.index, o2.index)
}
