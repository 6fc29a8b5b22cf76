/*
 * One option inside a home section. It is a plain class, not a data class, so it has no value
 * equality or copy.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import app.util.AppConstants
import com.google.gson.annotations.SerializedName

class SectionItem(
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("redirectType") val redirectType: Int,
    @SerializedName("url") val url: String,
    @SerializedName("badge_count") val badgeCount: Int? = null
) {
    /**
     * Computed on every read by putting AppConstants.storageUrl in front of image with no
     * separator added, so image "a.png" yields storageUrl followed directly by "a.png".
     */
    val imageUrl: String
        get() = AppConstants.storageUrl + image
}
