/*
 * Turns map coordinates into a readable address, restores the user's saved home and work
 * addresses, reports the last known device location, and loads the vehicle categories for a trip.
 * Each public operation launches a coroutine in viewModelScope and returns its Job, and results
 * reach the screen only as values posted to LiveData. getAddressFromLocation stores the geocoded
 * address through setUserAddress, and getVehicleTypeList reads its trip origin back through
 * getUserAddress. After a load, selectServiceType lets the screen switch the vehicle list to
 * another city type.
 */
package com.jalnoria.eber.refactor.modules.dashboard.map

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.datamodels.CityType
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.domain.model.local.AddressDTO
import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress
import com.jalnoria.eber.refactor.domain.usecase.GetHomeAddress
import com.jalnoria.eber.refactor.domain.usecase.GetLastLocation
import com.jalnoria.eber.refactor.domain.usecase.GetSavedAddresses
import com.jalnoria.eber.refactor.domain.usecase.GetUserAddress
import com.jalnoria.eber.refactor.domain.usecase.GetUserId
import com.jalnoria.eber.refactor.domain.usecase.GetUserToken
import com.jalnoria.eber.refactor.domain.usecase.GetVehicleTypeList
import com.jalnoria.eber.refactor.domain.usecase.GetWorkAddress
import com.jalnoria.eber.refactor.domain.usecase.SetHomeAddress
import com.jalnoria.eber.refactor.domain.usecase.SetUserAddress
import com.jalnoria.eber.refactor.domain.usecase.SetWorkAddress
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.collectAndRun
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Every collaborator is a use case passed in through the constructor, so the view model does no
 * storage or network work itself.
 */
class MapViewModel(

    private val getLastLocationUseCase: GetLastLocation,
    private val getSavedAddressesUseCase: GetSavedAddresses,
    private val getHomeAddressUseCase: GetHomeAddress,
    private val setHomeAddressUseCase: SetHomeAddress,
    private val getWorkAddressUseCase: GetWorkAddress,
    private val setWorkAddressUseCase: SetWorkAddress,
    private val setUserAddress: SetUserAddress,
    private val getUserAddress: GetUserAddress,
    private val getUserToken: GetUserToken,
    private val getUserId: GetUserId,
    private val getVehicleTypeListUseCase: GetVehicleTypeList
) : ViewModel() {

    sealed class MapUiState {
        class LastLocationFound(val location: Location?) : MapUiState()
    }


    private val _uiState = MutableLiveData<MapUiState>()
    /**
     * Public mutable holders posted by getHomeAddressRemote and getAddressFromLocation, so
     * observers get whatever value was posted last.
     */
    val homeLocationLive = MutableLiveData<LatLng>()
    val workLocationLive = MutableLiveData<LatLng>()
    val currentAddressLive = MutableLiveData<String>()


    sealed class AddressUiState {
        class HomeAddressFound(val location: Location?) : MapUiState()
    }

    sealed class ServiceTypeUiState {
        object Loading : ServiceTypeUiState()
        object Success : ServiceTypeUiState()
    }

    /**
     * Runs on the IO dispatcher because Geocoder.getFromLocation blocks, and it asks for at most
     * one result. An IOException becomes null, and a null or empty result returns without saving
     * or posting anything.
     */
    fun getAddressFromLocation(geocoder: Geocoder, latLng: LatLng): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val addresses = try {
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            } catch (e: IOException) {
                null
            }
            if (!addresses.isNullOrEmpty()) {
                val address = addresses.first()
                // Only the display line goes through stringify, while locality, country and postal
                // code are copied from the Address as they are and may be null.
                val fullAddress = addresses.first().stringify()
                setUserAddress.invoke(
                    GoogleAddress(
                        addressLine = fullAddress,
                        locality = address.locality,
                        countryCode = address.countryCode,
                        countryName = address.countryName,
                        latitude = address.latitude,
                        longitude = address.longitude,
                        postalCode = address.postalCode
                    )
                )
                // postValue is required because this coroutine runs off the main thread.
                currentAddressLive.postValue(fullAddress)
            }
        }

    }

    /**
     * Reads the locally stored home address synchronously on the caller's thread, with no network
     * call.
     */
    fun getHomeAddressLocal(): String = getHomeAddressUseCase.invoke().address

    /**
     * Collects the saved-addresses flow in viewModelScope. For each successful emission it handles
     * home and work separately, and a null or empty address skips that slot, leaving the earlier
     * stored and posted values in place.
     */
    fun getHomeAddressRemote(): Job {

        return viewModelScope.launch {

            getSavedAddressesUseCase.invoke().collectAndRun({ code, msg ->
                // Errors are ignored here.
            }) { saveAddress ->
                saveAddress.userAddress.homeAddress?.let { homeAddress ->
                    if (homeAddress.isNotEmpty()) {
                        val savedHomeAddress = saveAddress.userAddress.homeLocation
                        setHomeAddressUseCase.invoke(
                            AddressDTO(
                                address = homeAddress,
                                lat = savedHomeAddress[0].toDouble(),
                                long = savedHomeAddress[1].toDouble()
                            )
                        )
                        // Posted only after setHomeAddressUseCase returns, so observers see the
                        // pin after the local save call has run.
                        homeLocationLive.postValue(
                            LatLng(
                                savedHomeAddress[0].toDouble(),
                                savedHomeAddress[1].toDouble()
                            )
                        )
                    }
                }
                // Mirrors the home branch, using workLocation and the work use case and LiveData.
                saveAddress.userAddress.workAddress?.let { workAddress ->
                    if (workAddress.isNotEmpty()) {
                        val savedWorkAddress = saveAddress.userAddress.workLocation
                        setWorkAddressUseCase.invoke(
                            AddressDTO(
                                address = workAddress,
                                lat = savedWorkAddress[0].toDouble(),
                                long = savedWorkAddress[1].toDouble()
                            )
                        )
                        workLocationLive.postValue(
                            LatLng(
                                savedWorkAddress[0].toDouble(),
                                savedWorkAddress[1].toDouble()
                            )
                        )
                    }
                }

            }
        }


    }

    /**
     * The location comes from a callback and may be null. The result goes to mapUiState, not
     * uiState.
     */
    fun getLastLocation(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            getLastLocationUseCase.invoke { location ->
                _mapUiState.postValue(MapUiState.LastLocationFound(location))
            }

        }
    }

    /**
     * Sends the stored address's countryName as currentCity and its countryCode as countryId, with
     * the user id and session token read fresh on each call.
     */
    fun getVehicleTypeList(destinationLocation: LatLng): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val address = getUserAddress.invoke()

            getVehicleTypeListUseCase.invoke(
                currentCity = address.countryName,
                countryId = address.countryCode,
                currentLatitude = address.latitude,
                currentLongitude = address.longitude,
                destinationLatitude = destinationLocation.latitude,
                destinationLongitude = destinationLocation.longitude,
                userId = getUserId.invoke(),
                sessionToken = getUserToken.invoke()
            ).collect {
                // Loading and Success each post a state. Any other DataState posts nothing, so
                // serviceSelectionUiState keeps the last value it was given.
                when (it) {
                    is DataState.Loading -> _serviceSelectionUiState.postValue(ServiceTypeUiState.Loading)
                    is DataState.Success -> {
                        _serviceSelectionUiState.postValue(ServiceTypeUiState.Success)
                        _serviceTypesLive.postValue(it.data.cityTypes)
                        // If cityTypes is empty, the vehicle list keeps whatever it held from an
                        // earlier load or selection.
                        if (it.data.cityTypes.isNotEmpty())
                            _vehicleListLive.postValue(it.data.cityTypes.first().serviceTypes)
                    }
                    else -> {}
                }

            }

        }
    }

    fun Address.stringify(): String {

        val strAdd = StringBuilder()
        if (maxAddressLineIndex > 0) {
            for (i in 0 until maxAddressLineIndex) {
                strAdd.append(getAddressLine(i)).append(",").append("\n")
            }
            strAdd.append(countryName)
        } else {
            strAdd.append(getAddressLine(0))
        }
        return strAdd.toString()
            .replace(",null", "")
            .replace("null", "")
            .replace("Unnamed", "")
    }

    private val _serviceTypesLive = MutableLiveData<List<CityType>>()
    val serviceTypesLive: LiveData<List<CityType>> get() = _serviceTypesLive


    private val _vehicleListLive = MutableLiveData<List<ServiceType>>()
    val vehicleListLive : LiveData<List<ServiceType>> get() = _vehicleListLive

    /**
     * Replaces the vehicle list with the chosen city type's services, and postValue makes this
     * callable from any thread.
     */
    fun selectServiceType(cityType: CityType) {
        _vehicleListLive.postValue(cityType.serviceTypes)
    }

    /**
     * Receives LastLocationFound from getLastLocation and is exposed read-only as mapUiState.
     */
    private val _mapUiState = MutableLiveData<MapUiState>()
    val mapUiState: LiveData<MapUiState> get() = _mapUiState

    /**
     * Moves to Loading and then to Success as getVehicleTypeList collects its flow.
     */
    private val _serviceSelectionUiState = MutableLiveData<ServiceTypeUiState>()
    val serviceSelectionUiState: LiveData<ServiceTypeUiState> get() = _serviceSelectionUiState

    /**
     * Read-only view of _uiState, which is separate from mapUiState.
     */
    val uiState: LiveData<MapUiState> get() = _uiState




}
