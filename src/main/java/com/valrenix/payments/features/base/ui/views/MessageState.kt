/*
 * Holds one result screen's image, title and message resources, plus optional buttons as
 * label-resource and click-callback pairs.
 */
package com.valrenix.payments.features.base.ui.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class MessageState(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    val primaryButton: Pair<Int, () -> Unit>? = null,
    val errorButton: Pair<Int, () -> Unit>? = null,
    val trackingValue: String? = null
)
