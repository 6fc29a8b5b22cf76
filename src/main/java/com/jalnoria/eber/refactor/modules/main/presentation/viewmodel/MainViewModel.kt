/*
 * Holds screen state for the main screen and exposes it as LiveData. getCity reverse-geocodes a
 * location on the IO dispatcher and posts the first address found. getCountries collects the use
 * case's flow, clears the loading flag on each emission and routes each state to a countries,
 * error-code or error-event stream. It also holds social login fields, most of which read back as
 * an empty string when unset.
 */
package com.jalnoria.eber.refactor.modules.main.presentation.viewmodel

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LogUtil
import com.jalnoria.eber.models.responsemodels.CountriesResponse
import com.jalnoria.eber.refactor.modules.main.domain.use_case.MainUseCaseImpl
import com.jalnoria.eber.refactor.utils.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(val mainUseCaseImpl: MainUseCaseImpl) : ViewModel() {
    /**
     * getCity stores the location here, and its coroutine reads this field rather than the
     * parameter. A later getCity call can therefore change the coordinates that an earlier,
     * still-pending lookup uses.
     */
    private var currentLocation: Location? = null
    private val _onCountriesResponse = MutableLiveData<CountriesResponse>()
    val onCountriesResponse: MutableLiveData<CountriesResponse>
        get() = _onCountriesResponse

    private val _onGetCity = MutableLiveData<Address>()
    val onGetCity: MutableLiveData<Address>
        get() = _onGetCity

    private val _onLoading = MutableLiveData<Boolean>()
    val onLoading: LiveData<Boolean>
        get() = _onLoading


    private val _onErrorCode = MutableLiveData<Int>()
    val onErrorCode: LiveData<Int>
        get() = _onErrorCode

    private val _onErrorException = MutableLiveData<Unit>()
    val onErrorException: LiveData<Unit>
        get() = _onErrorException

    /**
     * user social id
     */
    var socialId: String? = null
        get() {
            // A stored null is read back as an empty string, so callers never get null even though
            // the type is nullable. The email and photo URL behave the same way.
            return field ?: ""
        }

    /**
     * user social email id
     */
    var socialEmail: String? = null
        get() {
            return field ?: ""
        }


    /**
     * There is no getter override here, so an unset first or last name still reads as null.
     */
    var socialFirstName: String? = null

    var socialLastName: String? = null

    /**
     * user social profile photo url
     */
    var socialPhotoUrl: String? = null
        get() {
            return field ?: ""
        }

    fun getCity(context: Context, currentLocation: Location) {
        this.currentLocation = currentLocation
        viewModelScope.launch(Dispatchers.IO) {
            // Locale.US fixes the language of the returned address fields regardless of the device
            // locale.
            val geoCoder = Geocoder(context, Locale.US)
            try {
                val addresses: List<Address?>? =
                    geoCoder.getFromLocation(
                        this@MainViewModel.currentLocation?.latitude!!,
                        this@MainViewModel.currentLocation?.longitude!!, 1
                    )
                // A null or empty result posts nothing, so observers get no update when no address
                // matches.
                if (addresses != null && addresses.isNotEmpty()) {
                    _onGetCity.postValue(addresses[0])
                }
            } catch (e: IOException) {
                LogUtil.logException("Utils", e)
            } catch (e: IllegalArgumentException) {
                LogUtil.logException("Utils", e)
            }
        }
    }

    fun getCountries() {
        viewModelScope.launch {
            // The flag goes up before collection starts and goes down on every emission, before
            // that emission's state is checked.
            _onLoading.postValue(true)
            mainUseCaseImpl.getCountries()
                .collect {//terminal flow

                    _onLoading.postValue(false)
                    when (it) {
                        is DataState.Success -> {
                            _onCountriesResponse.postValue(it.data)
                        }
                        is DataState.Error -> {
                            _onErrorException.postValue(Unit)
                        }
                        is DataState.ErrorCode -> {
                            _onErrorCode.postValue(it.code.toInt())
                        }
                        else -> {
                            _onErrorException.postValue(Unit)
                        }
                    }
                }
        }
    }
}
