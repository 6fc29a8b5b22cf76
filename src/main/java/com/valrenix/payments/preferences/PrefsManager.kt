package com.valrenix.payments.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The checkout SDK's stored sessions and settings (checkout and customer session, country,
 * selected payment, API key ...), kept in one private SharedPreferences file.
 */
class PrefsManager {

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** Gives the key its default value unless it already holds one. */
    fun register(context: Context, key: PreferenceKey) {
        val prefs = prefs(context)
        if (!prefs.contains(key.key)) prefs.edit().putString(key.key, key.defaultValue).apply()
    }

    /** Stores [value] under the key; without a value the key goes back to its default. */
    fun save(context: Context, key: PreferenceKey, value: String = key.defaultValue) {
        prefs(context).edit().putString(key.key, value).apply()
    }

    /** Same as [save] with a value. */
    fun put(context: Context, key: PreferenceKey, value: String) = save(context, key, value)

    /** The stored value, or the key's default when nothing is stored. */
    fun read(context: Context, key: PreferenceKey): String =
        prefs(context).getString(key.key, key.defaultValue) ?: key.defaultValue

    /** Removes the key, so it reads as its default again. */
    fun clear(context: Context, key: PreferenceKey) {
        prefs(context).edit().remove(key.key).apply()
    }

    private companion object {
        const val FILE_NAME = "checkout_sdk_preferences"
    }
}
