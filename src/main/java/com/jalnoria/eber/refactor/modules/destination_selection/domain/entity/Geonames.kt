package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import bj.c_2

/**
 * All three fields are non-null Strings with no defaults.
 */
data class Geonames(
    @c_2("city")
    val city: String,
    @c_2("region")
    val region: String,
    @c_2("country")
    val country: String,
)
