/*
 * Exposes one SharedPreferences key as LiveData. On becoming active it posts the stored value and
 * registers a change listener; when inactive it unregisters the listener. A type-selected getter
 * re-reads the key whenever that key changes. setValue skips values equal to the current one after
 * the first.
 */
package com.jalnoria.eber.refactor.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import kotlin.reflect.KClass

class LivePreference<T : Any>(
    private val prefKey: String,
    private val delegated: SharedPreferences,
    private val type: KClass<T>,
    private val defaultValue: T
) : LiveData<T>() {
    private var validate = false

    @Suppress("UNCHECKED_CAST")
    private val valueRetriever: () -> T by lazy {
        when (type) {
            Boolean::class -> ::booleanValue
            String::class -> ::stringValue
            Float::class -> ::floatValue
            Int::class -> ::intValue
            Long::class -> ::longValue
            else -> ::stringSetValue
        }
    }

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, prefKey ->
        if (this.prefKey == prefKey) {
            setValue(valueRetriever())
        }
    }

    /**
     * javaObjectType gives the boxed class, for example java.lang.Boolean, so the cast accepts the
     * boxed value that the getter returns.
     */
    fun booleanValue() = type.javaObjectType.cast(delegated.getBoolean(prefKey, defaultValue as Boolean))

    fun floatValue() = type.javaObjectType.cast(delegated.getFloat(prefKey, defaultValue as Float))

    fun intValue() = type.javaObjectType.cast(delegated.getInt(prefKey, defaultValue as Int))

    fun longValue() = type.javaObjectType.cast(delegated.getLong(prefKey, defaultValue as Long))

    private fun refreshValue() {
        postValue(valueRetriever())
    }


    @Suppress("UNCHECKED_CAST")
    fun stringSetValue() =
        type.javaObjectType.cast(delegated.getStringSet(prefKey, defaultValue as Set<String>))

    fun stringValue() = type.javaObjectType.cast(delegated.getString(prefKey, defaultValue as String))

    override fun onActive() {
        super.onActive()
        refreshValue()
        delegated.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        super.onInactive()
        delegated.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun setValue(newValue: T) {
        // The first value always goes through; after that, listener calls that read back an equal
        // value do not notify observers again.
        if (validate && newValue == value) {
            return
        }
        validate = true
        super.setValue(newValue)
    }

    override fun toString(): String {
        return "$prefKey = $value"
    }
}
