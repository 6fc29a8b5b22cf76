package com.jalnoria.eber.refactor.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.util.PreferenceHelper
import java.util.Locale
import kotlin.reflect.KClass

/**
 * @return Returns the Locale of the app based on the language setting in SharedPreferences.
 */
fun Context.getLocale() =
    if (PreferenceHelper.from(this).language == "es") Locale("es", "US") else Locale.US

/**
 * @return Returns a LiveData (LivePreference) that will monitor the value in a SharedPreferences.
 */
fun <T : Any> SharedPreferences.liveDataOf(
    key: String,
    defaultValue: T,
    type: KClass<T>
): LiveData<T> = LivePreference(key, this, type, defaultValue)

/**
 * @return Returns a LiveData (LivePreference) that will monitor the value in the SharedPreferences within PreferenceHelper.
 */
fun <T : Any> PreferenceHelper.liveDataOf(
    key: String,
    defaultValue: T,
    type: KClass<T>
): LiveData<T> = unbox().liveDataOf(key, defaultValue, type)
