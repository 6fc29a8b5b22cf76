/*
 * Autocomplete query text plus optional latitude and longitude, each nullable.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

data class AutocompleteInput(
    val text: String,
    val latitude: Double?,
    val longitude: Double?
)
