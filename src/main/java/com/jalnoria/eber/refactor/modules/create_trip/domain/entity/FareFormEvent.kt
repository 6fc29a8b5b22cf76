/*
 * Events that each carry one new value for a fare form, one subclass per field. A when over this
 * sealed class can be checked for exhaustiveness by the compiler.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

sealed class FareFormEvent {
    class ChangeServiceTypeId(val serviceTypes: List<String>) : FareFormEvent()
    class ChangeIsRental(val isRental: Boolean) : FareFormEvent()
    class ChangePromoId(val promoId: String?) : FareFormEvent()
    class ChangePackageSelected(val packageSelected: Double) : FareFormEvent()
    class ChangePromoCodePreApply(val isPromoCodePreapplied: Boolean) : FareFormEvent()
    class ChangeSurgeMultiplier(val surgeMultiplier: List<Double>) : FareFormEvent()
    class ChangeIsMinSurge(val minSurge: List<Int>) : FareFormEvent()
}
