/*
 * Keeps both amounts as strings. The wallet key is serialized exactly as walllet_amount.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class ReloadWalletViewInput(
    @SerializedName("walllet_amount") val walletAmount: String,
    @SerializedName("reload_amount") val reloadAmount: String
)
