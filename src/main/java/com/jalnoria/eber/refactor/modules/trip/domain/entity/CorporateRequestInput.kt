/*
 * Caller input for RespondCorporateRequestUseCase; it adds the credentials from local storage.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.entity

class CorporateRequestInput(
    val isAccepted: Boolean,
    val corporateId: String,
)
