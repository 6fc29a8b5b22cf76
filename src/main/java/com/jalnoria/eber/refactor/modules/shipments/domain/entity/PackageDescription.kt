/*
 * Package text plus an optional Bitmap; the defaults are empty text and null.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.entity

import android.graphics.Bitmap

data class PackageDescription(
    val description: String = "",
    val bitmap: Bitmap? = null,
)
