/*
 * Declares reads and writes of locally kept user, session, location and payment settings.
 */
package com.jalnoria.eber.refactor.data.datasource.local

interface LocalDataSource {

    /**
     * In the shown implementation, putWallet and setWallet store the same wallet value.
     */
    fun putWallet(wallet: String)

    fun getUserId(): String

    fun getToken(): String

    fun getTripId(): String

    /**
     * Only this getter, getJWTSessionToken and getEstWallet are declared to return null.
     */
    fun getUniqueId(): String?

    fun getCity(): String

    fun getCountryCode(): String

    fun getPhone(): String

    fun getEmail(): String

    fun getJWTSessionToken(): String?

    fun useTraffic(): Boolean

    fun getGoogleServerKey(): String

    fun getPushChannelId(): String

    fun getEstWallet(): String?

    fun getSelectedLukaCardId(): String

    fun getLukaCostumerId(): String

    fun setLukaTraceId(traceId: String?)

    fun setLukaCostumerId(lukaCostumerId: String?)
    fun setCountryId(countryId: String)
    fun setSelectedLukaCardId(cardId: String?)
    fun setWallet(wallet: String)
}
