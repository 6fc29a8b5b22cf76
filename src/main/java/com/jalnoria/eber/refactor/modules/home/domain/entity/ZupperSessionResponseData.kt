package com.jalnoria.eber.refactor.modules.home.domain.entity

import bj.c_2

/**
 * Response data for a Zupper session.
 */
data class ZupperSessionResponseData(
    @field:c_2("access_token")
    val accessToken: String,
    @field:c_2("token_type")
    val tokenType: String,
    @field:c_2("section_title")
    var sectionTitle: String?
)
