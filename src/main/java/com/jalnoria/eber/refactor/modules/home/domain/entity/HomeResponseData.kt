/*
 * Top-level home payload. The JSON key home fills sections, which may be null.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class HomeResponseData(
    @SerializedName("home") val sections: List<HomeSection>?,
)
