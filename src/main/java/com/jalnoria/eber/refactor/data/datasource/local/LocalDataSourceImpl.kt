/*
 * Implements LocalDataSource by forwarding every member straight to PreferenceHelper, with no
 * caching or conversion of its own. Each read returns whatever the helper holds at that moment,
 * and each write is handed to the helper at once.
 */
package com.jalnoria.eber.refactor.data.datasource.local

import app.util.PreferenceHelper

class LocalDataSourceImpl(
    private val preferenceHelper: PreferenceHelper
) : LocalDataSource {
    override fun getUserId(): String = preferenceHelper.getUserId()

    /**
     * Has the same effect as setWallet below, because both call PreferenceHelper.setWallet.
     */
    override fun putWallet(wallet: String) {
        preferenceHelper.setWallet(wallet)
    }

    override fun getToken(): String = preferenceHelper.getSessionToken()

    override fun getTripId(): String = preferenceHelper.getTripId()

    override fun getUniqueId(): String? = preferenceHelper.getUniqueId()

    override fun getCity(): String = preferenceHelper.getUserCity()

    /**
     * Returns the stored country phone code, not the country id that setCountryId writes.
     */
    override fun getCountryCode(): String = preferenceHelper.getCountryPhoneCode()

    /**
     * The phone number comes from the helper's contact field.
     */
    override fun getPhone(): String = preferenceHelper.getContact()

    override fun getEmail(): String = preferenceHelper.getEmail()

    override fun getJWTSessionToken(): String? = preferenceHelper.getJwtSessionToken()

    override fun useTraffic(): Boolean = preferenceHelper.useTraffic()

    override fun getGoogleServerKey(): String = preferenceHelper.getGoogleServerKey()

    override fun getPushChannelId(): String = preferenceHelper.getPushChannelId()

    override fun setLukaTraceId(traceId: String?) {
        preferenceHelper.setLukaTraceId(traceId)
    }

    override fun setLukaCostumerId(lukaCostumerId: String?) {
        // Maps onto the helper's setLukaCustomerId and passes a null id through unchanged.
        preferenceHelper.setLukaCustomerId(lukaCostumerId)
    }

    override fun getEstWallet(): String? {
        return preferenceHelper.getEstWallet()
    }

    override fun getSelectedLukaCardId(): String {
        return preferenceHelper.getSelectedLukaCardId()
    }

    override fun getLukaCostumerId(): String {
        return preferenceHelper.getLukaCustomerId()
    }

    override fun setCountryId(countryId: String) {
        preferenceHelper.setCountryId(countryId)
    }

    /**
     * Accepts null and forwards it as is.
     */
    override fun setSelectedLukaCardId(cardId: String?) {
        preferenceHelper.setSelectedLukaCardId(cardId)
    }

    override fun setWallet(wallet: String) {
        preferenceHelper.setWallet(wallet)
    }
}
