/*
 * Keeps a handful of user settings as strings in a Jetpack DataStore preferences file named
 * "settings": home, work and current user addresses, an access token, a user id and a country
 * code. Most values can be read two ways, as a Flow that emits the stored value and again on later
 * changes, or through a getter that blocks for one snapshot. Setters write a single key, turning
 * address objects into JSON with Gson. A key that was never written reads as an empty string.
 */
package com.jalnoria.eber.refactor.data.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.jalnoria.eber.refactor.domain.model.local.AddressDTO
import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class LocalDataStore(val context: Context) {
    /**
     * The one delegate-backed store that every flow, getter and setter below reads from or writes
     * to.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

    /**
     * Each flow maps every preferences snapshot to one key, so a change to any key re-emits all of
     * these flows, including ones whose value stayed the same.
     */
    val homeAddressFlow: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[HOME_ADDRESS_KEY] ?: ""
    }

    val workAddressFlow: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[WORK_ADDRESS_KEY] ?: ""
    }
    val accessTokenFlow: Flow<String> = context.dataStore.data.map { settings ->
        settings[ACCESS_TOKEN] ?: ""
    }
    val countryCodeFlow: Flow<String> = context.dataStore.data.map { settings ->
        settings[COUNTRY_CODE_KEY] ?: ""
    }
    val userIdFlow: Flow<String> = context.dataStore.data.map { settings ->
        settings[USER_ID_KEY] ?: ""
    }

    /**
     * These key names are what the file stores on disk, so renaming one leaves the old value
     * unread.
     */
    companion object PreferencesKeys {
        val HOME_ADDRESS_KEY = stringPreferencesKey("homeAddressKey")
        val USER_ADDRESS = stringPreferencesKey("userAddressKey")
        val WORK_ADDRESS_KEY = stringPreferencesKey("workAddressKey")
        val ACCESS_TOKEN = stringPreferencesKey("accessTokenKey")
        val USER_ID_KEY = stringPreferencesKey("userIdKey")
        val COUNTRY_CODE_KEY = stringPreferencesKey("countryCodeKey")
    }

    /**
     * runBlocking holds the calling thread until the first snapshot arrives; first() then ends
     * collection, so later changes are not seen.
     */
    fun getAccessToken(): String {
        return runBlocking {
            context.dataStore.data.map { preferences ->
                preferences[ACCESS_TOKEN] ?: ""
            }.first()
        }
    }

    fun getCountryCode(): String {
        return runBlocking {
            context.dataStore.data.map { preferences ->
                preferences[COUNTRY_CODE_KEY] ?: ""
            }.first()
        }
    }

    fun getHomeAddress(): String {
        return runBlocking {
            context.dataStore.data.map { preferences ->
                preferences[HOME_ADDRESS_KEY] ?: ""
            }.first()
        }
    }

    /**
     * Returns the JSON text written by setCurrentUserAddress, not a parsed GoogleAddress.
     */
    fun getUserAddress(): String {
        return runBlocking {
            context.dataStore.data.map { preferences ->
                preferences[USER_ADDRESS] ?: ""
            }.first()
        }
    }

    fun getUserId(): String {
        return runBlocking {
            context.dataStore.data.map { preferences ->
                preferences[USER_ID_KEY] ?: ""
            }.first()
        }
    }

    fun getWorkAddress(): String {
        return runBlocking {
            context.dataStore.data.map { preferences ->
                preferences[WORK_ADDRESS_KEY] ?: ""
            }.first()
        }
    }


    /**
     * edit applies the change as one transaction and returns the preferences as they stand once it
     * is written; runBlocking waits for that.
     */
    fun setCountryCode(countryCode: String):Preferences {
        return runBlocking {
                context.dataStore.edit { it[COUNTRY_CODE_KEY] = countryCode }
        }
    }

    fun setCurrentUserAddress(currentUserAddress: GoogleAddress): Preferences {
        return  runBlocking {
               context.dataStore.edit { it[USER_ADDRESS] = Gson().toJson(currentUserAddress) }
        }
    }

    /**
     * Stored as Gson JSON, which is the string homeAddressFlow and getHomeAddress hand back.
     */
    fun setHomeAddress(homeAdress: AddressDTO): Preferences {
        return runBlocking {
                context.dataStore.edit { it[HOME_ADDRESS_KEY] = Gson().toJson(homeAdress)}
        }
    }
    fun setWorkAddress(workAddress: AddressDTO): Preferences {
        return runBlocking {
                context.dataStore.edit { it[WORK_ADDRESS_KEY] = Gson().toJson(workAddress)}
        }
    }



}
