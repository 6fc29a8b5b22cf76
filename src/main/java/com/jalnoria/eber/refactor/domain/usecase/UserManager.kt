/*
 * Gives the use cases in this package one entry point that routes each call to a repository:
 * country code, last location and every address operation go to the location repository, while
 * user ID and token come from the user data repository. Each method forwards its argument
 * unchanged and returns the repository's result as is. The current, home and work address getters
 * apply !! to the repository's nullable result, so reading one before it is stored throws
 * NullPointerException instead of returning null.
 */
package com.jalnoria.eber.refactor.domain.usecase

import android.location.Location

import com.jalnoria.eber.refactor.data.repository.LocationRepository
import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository
import com.jalnoria.eber.refactor.domain.model.local.AddressDTO
import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import com.jalnoria.eber.refactor.utils.ResultHandler

import kotlinx.coroutines.flow.Flow

import androidx.datastore.preferences.core.Preferences

class UserManager(
    private val locationRepository: LocationRepository,
    private val userDataRepository: UserDataRepository,
    private val loginRepository: LoginRepository
) {
    fun getCountryCode(): String {
        return locationRepository.getCountryCode()
    }

    fun setCountryCode(countryCode: String): Preferences {
        return locationRepository.setCountryCode(countryCode)
    }

    fun getUserId(): String {
        return userDataRepository.getUserId()
    }

    fun getUserToken(): String {
        return userDataRepository.getUserToken()
    }

    fun getLastLocation(onLocationSuccess: (Location) -> Unit) {
        locationRepository.getLastLocation(onLocationSuccess)
    }

    /**
     * This maps to the repository's setUserAddress, and getCurrentAddress reads it back through
     * getUserAddress, so the facade names differ from the repository names.
     */
    fun setCurrentAddress(address: GoogleAddress): Preferences {
        return locationRepository.setUserAddress(address)
    }

    fun getCurrentAddress(): GoogleAddress {
        return locationRepository.getUserAddress()!!
    }

    fun getSavedAddresses(): Flow<ResultHandler<SaveAddressResponse>> {
        return locationRepository.getSavedAddresses()
    }

    fun setHomeAddress(address: AddressDTO): Preferences {
        return locationRepository.setHomeAddress(address)
    }

    fun setWorkAddress(address: AddressDTO): Preferences {
        return locationRepository.setWorkAddress(address)
    }

    fun getHomeAddress(): AddressDTO {

        return locationRepository.getHomeAddress()!!
    }

    fun getWorkAddress(): AddressDTO {
        return locationRepository.getWorkAddress()!!
    }
}
