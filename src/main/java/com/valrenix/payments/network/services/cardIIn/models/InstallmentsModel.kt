/*
 * Same shape as InstallmentsDTO without Gson annotations: an installment list and optional code.
 */
package com.valrenix.payments.network.services.cardIIn.models

data class InstallmentsModel(
    val installment: List<Installment>,
    val code: String?
)
