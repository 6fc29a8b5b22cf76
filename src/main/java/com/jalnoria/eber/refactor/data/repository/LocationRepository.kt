/*
 * Serves location and address data for the app. At construction it builds a high-accuracy location
 * request and a Google API client carrying the location and sign-in APIs. It reads the device's
 * last known location when a location permission is granted. It stores the country code and the
 * home, work and current addresses through the local store, and parses the stored JSON back with
 * Gson. It fetches saved addresses from the remote source on the IO dispatcher.
 */
package com.jalnoria.eber.refactor.data.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.jalnoria.eber.refactor.data.datasource.RemoteDataSource
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore
import com.jalnoria.eber.refactor.domain.model.local.AddressDTO
import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.utils.ResultHandler
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LocationRepository(
    val context: Context,
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataStore
) : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    private var locationRequest: LocationRequest? = null
    private var googleSignInOptions: GoogleSignInOptions? = null
    var googleApiClient: GoogleApiClient? = null

    /**
     * Builds the request and the client on construction, but does not connect the client.
     */
    init {
        getLocationRequest()
        getGoogleApiClientConnect()
    }

    private val INTERVAL: Long = 5000
    private val FASTEST_INTERVAL: Long = 4000

    /**
     * The client registers this repository as its connection and failure listener, so the
     * overrides below receive those events.
     */
    private fun getGoogleApiClientConnect() {

        googleSignInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        googleApiClient = GoogleApiClient
            .Builder(context)
            .addApi(LocationServices.API)
            .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions!!)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
    }

    private fun getLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest?.interval = INTERVAL
        locationRequest?.fastestInterval = FASTEST_INTERVAL
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    fun getCountryCode(): String {
        return localDataSource.getCountryCode()
    }

    fun setCountryCode(countryCode: String) = localDataSource.setCountryCode(countryCode)

    fun setHomeAddress(addressDTO: AddressDTO) = localDataSource.setHomeAddress(addressDTO)

    fun setWorkAddress(addressDTO: AddressDTO) = localDataSource.setWorkAddress(addressDTO)

    fun setUserAddress(address: GoogleAddress) = localDataSource.setCurrentUserAddress(address)

    /**
     * If the stored JSON is null, Gson returns null, so an unset address comes back as null
     * instead of throwing.
     */
    fun getHomeAddress(): AddressDTO? {
        return Gson().fromJson(
            localDataSource.getHomeAddress(),
            AddressDTO::class.java
        )
    }

    fun getWorkAddress(): AddressDTO? {
        return Gson().fromJson(
            localDataSource.getWorkAddress(),
            AddressDTO::class.java
        )
    }

    fun getUserAddress(): GoogleAddress? {
        return Gson().fromJson(
            localDataSource.getUserAddress(),
            GoogleAddress::class.java
        )
    }

    /**
     * Either fine or coarse permission is enough; with neither, the callback is never invoked. The
     * lint suppression is there because the check is done by hand.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(onLocationSuccess: (location: Location) -> Unit) {

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Only success is handled; if the lookup fails, onLocationSuccess is simply not called.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            onLocationSuccess(location)
        }

    }

    /**
     * A cold flow: each collection makes one remote call and emits its single result, and flowOn
     * runs that call on IO.
     */
    fun getSavedAddresses(): Flow<ResultHandler<SaveAddressResponse>> = flow {
        emit(remoteDataSource.getSavedAddresses())
    }.flowOn(Dispatchers.IO)

    /**
     * The interfaces require these callbacks, and connection, suspension and failure events are
     * ignored.
     */
    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
    }
}
