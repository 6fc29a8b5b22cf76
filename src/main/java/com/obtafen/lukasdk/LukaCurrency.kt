/*
 * Currencies the SDK handles, each with ISO code and display symbol.
 */
package com.obtafen.lukasdk

import com.google.gson.annotations.SerializedName

enum class LukaCurrency(val iso: String, val symbol: String) {
    @SerializedName("USD")
    USD("USD", "$")
}
