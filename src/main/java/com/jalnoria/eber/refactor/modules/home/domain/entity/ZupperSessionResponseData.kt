package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Response data for a Zupper session.
 */
data class ZupperSessionResponseData(
    @field:SerializedName("access_token")
    val accessToken: String,
    @field:SerializedName("token_type")
    val tokenType: String,
    @field:SerializedName("section_title")
    var sectionTitle: String?
)
