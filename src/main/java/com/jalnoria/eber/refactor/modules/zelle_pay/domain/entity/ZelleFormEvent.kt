/*
 * Carries the user's edits to the amount or reference fields of the form.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity

sealed class ZelleFormEvent {
    class AmountChanged(val amount: Double) : ZelleFormEvent()
    class ReferenceChanged(val reference: String) : ZelleFormEvent()
}
