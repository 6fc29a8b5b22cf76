/*
 * Loads the vehicle type list for a trip. It reads the user's stored address for the starting
 * point and takes the given destination, together with the user id and session token.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.domain.usecase.GetUserAddress
import com.jalnoria.eber.refactor.domain.usecase.GetUserId
import com.jalnoria.eber.refactor.domain.usecase.GetUserToken
import com.jalnoria.eber.refactor.domain.usecase.GetVehicleTypeList
import com.jalnoria.eber.refactor.utils.DataState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServiceTypeViewModel(
    private val getUserAddress: GetUserAddress,
    private val getUserToken: GetUserToken,
    private val getUserId: GetUserId,
    private val getVehicleTypeListUseCase: GetVehicleTypeList,
) : ViewModel() {

    /**
     * The work runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view
     * model is cleared. The address is read once, and the id and token are read again on every
     * call.
     */
    fun getVehicleTypeList(destinationLocation: LatLng) = viewModelScope.launch(Dispatchers.IO) {
        val address = getUserAddress()
        getVehicleTypeListUseCase(
            currentCity = address.countryName,
            countryId = address.countryCode,
            currentLatitude = address.latitude,
            currentLongitude = address.longitude,
            destinationLatitude = destinationLocation.latitude,
            destinationLongitude = destinationLocation.longitude,
            userId = getUserId(),
            sessionToken = getUserToken()
        ).collect {
            // Each emitted DataState is sorted into loading and success flags, which are kept
            // local to this block.
            val loading = it is DataState.Loading
            val success = it is DataState.Success
        }
    }
}
