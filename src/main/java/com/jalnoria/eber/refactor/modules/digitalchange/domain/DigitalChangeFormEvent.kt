/*
 * Defines the closed set of edits a digital change form can receive, each event carrying the new
 * value for one field, so a `when` over these events can be exhaustive.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

sealed class DigitalChangeFormEvent {
    class AmountChanged(val amount: Double) : DigitalChangeFormEvent()
    class TripIdChanged(val tripId: String) : DigitalChangeFormEvent()
    class PhonePrefixChanged(val prefix: String) : DigitalChangeFormEvent()
    class PhoneChanged(val phone: String) : DigitalChangeFormEvent()
    class IdNumberPrefix(val prefix: String) : DigitalChangeFormEvent()
    class IdNumber(val id: String) : DigitalChangeFormEvent()
    /**
     * Bank name and code arrive in one event, so a handler can set both fields in a single step.
     */
    class BankChanged(val bankName: String, val bankCode: String) : DigitalChangeFormEvent()
    class SaveAccountToggleChanged(val toggle: Boolean) : DigitalChangeFormEvent()
    class SaveAccountName(val saveAccountName: String) : DigitalChangeFormEvent()
    class MobileAccountID(val mobileAccountId: String) : DigitalChangeFormEvent()
}
