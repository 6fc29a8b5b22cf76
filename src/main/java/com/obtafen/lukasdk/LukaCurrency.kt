package com.obtafen.lukasdk

import serialization.SerializedValue

enum class LukaCurrency(val iso: String, val symbol: String) {
    /**
     * The annotation sets the serialized value, which is separate from iso.
     */
    @SerializedValue("USD")
    USD("USD", "$")
}
