/*
 * Autocomplete reply, reduced to its list of Feature results.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.data.models

import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature

data class PeliasResponse(
    val features: List<Feature>
)
