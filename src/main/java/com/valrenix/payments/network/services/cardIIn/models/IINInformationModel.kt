/*
 * Holds issuer details for a card prefix. Every field is nullable and defaults to null, so any
 * subset of fields can be set.
 */
package com.valrenix.payments.network.services.cardIIn.models

data class IINInformationModel(
    val id: String? = null,
    val iin: String? = null,
    val scheme: String? = null,
    val issuerName: String? = null,
    val issuerCode: String? = null,
    val brand: String? = null,
    val type: String? = null,
    val category: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val website: String? = null
)
