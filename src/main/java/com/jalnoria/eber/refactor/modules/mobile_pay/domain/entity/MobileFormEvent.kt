/*
 * Sealed set of mobile payment form change events, so a when over them can be exhaustive without
 * else.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity

sealed class MobileFormEvent {
    /**
     * Amount is nullable, unlike the other events' String fields.
     */
    class AmountChanged(val amount: Double?) : MobileFormEvent()
    class DateChanged(val date: String) : MobileFormEvent()
    class PhoneChanged(val phone: String) : MobileFormEvent()
    class PhonePrefixChanged(val prefix: String) : MobileFormEvent()
    class ReferenceChanged(val reference: String) : MobileFormEvent()
    class BankChanged(val bankName: String, val bankCode: String) : MobileFormEvent()
}
