/*
 * One home section with a title, a section key and its items, which may be absent.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class HomeSection(
    @SerializedName("title") val title: String,
    @SerializedName("section") val section: String,
    @SerializedName("options") val options: List<SectionItem>?,
)
