/*
 * Copies a UserAddress into preference fields, handling home first and then work in the same way.
 * Each plain address is always stored, even when empty. When it is non-empty, an encrypted copy
 * and the latitude and longitude strings are stored as well.
 */
package com.jalnoria.eber.refactor.modules.address.data.datasource

import app.util.AppUtils
import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.UserAddress

class SavedAddressLocalDataSourceImpl(private val preferenceHelper: PreferenceHelper) :
    SavedAddressLocalDataSource {

    override fun saveUserAddresses(userAddress: UserAddress) {
        preferenceHelper.homeAddress = userAddress.homeAddress
        // The encrypted copy is built from the value just stored. An empty address skips these
        // writes, so the old encrypted text and coordinates stay in place.
        if (preferenceHelper.homeAddress.isNotEmpty()) {
            preferenceHelper.encryptedHomeAddress =
                AppUtils.encrypt(preferenceHelper.homeAddress)
            // Index 0 is stored as latitude and index 1 as longitude, each as its toString text; a
            // location list with fewer than two entries makes this indexing throw.
            preferenceHelper.homeLatitude = userAddress.homeLocation[0].toString()
            preferenceHelper.homeLongitude = userAddress.homeLocation[1].toString()
        }
        preferenceHelper.workAddress = userAddress.workAddress
        // Same rule as for home: an empty work address leaves the earlier encrypted work address
        // and coordinates unchanged.
        if (preferenceHelper.workAddress.isNotEmpty()) {
            preferenceHelper.encryptedWorkAddress =
                AppUtils.encrypt(preferenceHelper.workAddress)
            preferenceHelper.workLatitude = userAddress.workLocation[0].toString()
            preferenceHelper.workLongitude = userAddress.workLocation[1].toString()
        }

    }
}
