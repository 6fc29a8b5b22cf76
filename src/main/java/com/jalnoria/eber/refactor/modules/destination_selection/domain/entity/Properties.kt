package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import bj.c_2

/**
 * Only name is required. Both street and addendum may be null.
 */
data class Properties(
    val name: String,
    val street: String?,
    @c_2("addendum")
    val addendum: Addendum?
)
