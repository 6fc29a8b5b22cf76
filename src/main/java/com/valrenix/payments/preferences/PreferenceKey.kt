package com.valrenix.payments.preferences

/** A stored setting of the checkout SDK: its name and the value it reads as while unset. */
data class PreferenceKey(
    val key: String,
    val defaultValue: String
)
