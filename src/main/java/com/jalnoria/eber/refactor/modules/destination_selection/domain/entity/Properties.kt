/*
 * Place name plus an optional street and an optional Addendum, which Gson reads from the addendum
 * key.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import com.google.gson.annotations.SerializedName

data class Properties(
    val name: String,
    val street: String?,
    @SerializedName("addendum")
    val addendum: Addendum?
)
