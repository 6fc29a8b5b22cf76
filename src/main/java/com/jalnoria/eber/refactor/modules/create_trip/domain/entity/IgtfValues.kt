/*
 * Holds igtfTaxFee and igtfWithoutPromo as one immutable pair of Doubles.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

data class IgtfValues(
    val igtfTaxFee: Double,
    val igtfWithoutPromo: Double,
)
