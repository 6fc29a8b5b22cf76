/*
 * Drives the home screen: each public action asks HomeUseCaseImpl for a Flow of DataState results
 * and turns each emitted state into a post on one of many LiveData streams that the screen
 * observes. The outcomes are split into loading flags, a numeric error code, a generic error
 * signal and a per-action success signal, so a view can react to each case on its own. Several
 * requests first call a matching bind method on the use case and only then collect the flow. One
 * Zupper request at a time is allowed through a local flag, and the title for that section is
 * taken from the loaded home sections.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.view_model

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeSection
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeViewInput
import com.jalnoria.eber.refactor.modules.home.domain.entity.ReloadWalletViewInput
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.jalnoria.eber.refactor.modules.home.domain.use_case.HomeUseCaseImpl
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds no request data of its own beyond the Zupper flag and title; every other value is read
 * from or posted through HomeViewModel's use case and LiveData fields.
 */
class HomeViewModel(
    private val homeUseCaseImpl: HomeUseCaseImpl
) : ViewModel() {

    /**
     * Writes go through postValue because the collectors and the geocoding block may run off the
     * main thread.
     */
    private val _onLoading                       = MutableLiveData<Boolean>()
    private val _onSkeletonLoading               = MutableLiveData<Boolean>()
    private val _onErrorCode                     = MutableLiveData<Int>()
    private val _onErrorException                = MutableLiveData<Unit>()
    private val _onLoadHomeSections              = MutableLiveData<List<HomeSection>>()
    private val _onGetUserSessionInfo            = MutableLiveData<HomeViewInput>()
    private val _onGetZupperSession              = MutableLiveData<ZupperSessionResponseData>()
    private val _onGetAddress                    = MutableLiveData<String>()
    private val _onGetAddressError               = MutableLiveData<Location>()
    private val _onOpenMobilePaymentAuto         = MutableLiveData<Unit>()
    private val _onSkipMobilePaymentAutoSuccess  = MutableLiveData<Unit>()
    private val _onVerifyPaymentMobileAutoSuccess = MutableLiveData<ReloadWalletViewInput>()
    private val _onVerifyPaymentMobileAutoError  = MutableLiveData<Unit>()
    /**
     * These streams are exposed as public mutable fields as well as through the read-only getters
     * below, so outside code can post to them too.
     */
    val _onVerifyPaymentMobileAutoWarning        = MutableLiveData<Unit>()
    val _onUserHaveAnActiveTrip                  = MutableLiveData<TripResponse>()
    val _onTripCancelByColaborator               = MutableLiveData<String>()
    val _onTripCancelled                         = MutableLiveData<Unit>()
    val _onPendingTrip                           = MutableLiveData<Trip>()
    val _onUserDontHavePendingTrip               = MutableLiveData<Unit>()

    // Guards against starting a second Zupper session request while one is running
    private var onZupperLoading = false
    /**
     * Filled by setZupperSessionTitle after home sections load; stays null if no matching option
     * was found.
     */
    var zupperSessionTitle: String? = null

    val onLoading:                       LiveData<Boolean>           get() = _onLoading
    val onSkeletonLoading:               LiveData<Boolean>           get() = _onSkeletonLoading
    val onErrorCode:                     LiveData<Int>               get() = _onErrorCode
    val onErrorException:                LiveData<Unit>              get() = _onErrorException
    val onLoadHomeSections:              LiveData<List<HomeSection>> get() = _onLoadHomeSections
    val onGetUserSessionInfo:            LiveData<HomeViewInput>     get() = _onGetUserSessionInfo
    val onGetZupperSession:              LiveData<ZupperSessionResponseData> get() = _onGetZupperSession
    val onGetAddress:                    LiveData<String>            get() = _onGetAddress
    val onGetAddressError:               LiveData<Location>          get() = _onGetAddressError
    val onOpenMobilePaymentAuto:         LiveData<Unit>              get() = _onOpenMobilePaymentAuto
    val onSkipMobilePaymentAutoSuccess:  LiveData<Unit>              get() = _onSkipMobilePaymentAutoSuccess
    val onVerifyPaymentMobileAutoSuccess: LiveData<ReloadWalletViewInput> get() = _onVerifyPaymentMobileAutoSuccess
    val onVerifyPaymentMobileAutoError:  LiveData<Unit>              get() = _onVerifyPaymentMobileAutoError
    val onVerifyPaymentMobileAutoWarning: LiveData<Unit>             get() = _onVerifyPaymentMobileAutoWarning
    val onUserHaveAnActiveTrip:          LiveData<TripResponse>      get() = _onUserHaveAnActiveTrip
    val onTripCancelByColaborator:       LiveData<String>            get() = _onTripCancelByColaborator
    val onTripCancelled:                 LiveData<Unit>              get() = _onTripCancelled
    val onPendingTrip:                   LiveData<Trip>              get() = _onPendingTrip
    val onUserDontHavePendingTrip:       LiveData<Unit>              get() = _onUserDontHavePendingTrip

    /**
     * Each of these getters calls the use case again on every read rather than caching the value.
     */
    val authenticationStatus get() = homeUseCaseImpl.getAuthenticationStatus()
    val digitalChangeEnabled get() = homeUseCaseImpl.getDigitalChangeEnabled()
    fun getIsShowGiveAway(): Boolean = homeUseCaseImpl.getIsShowGiveAway()
    val preferenceHelper     get() = homeUseCaseImpl.getPreferenceHelper()
    val refundsEnabled       get() = homeUseCaseImpl.getRefundsEnabled()
    val userId               get() = homeUseCaseImpl.getUserId()
    val userSessionInfo      get() = homeUseCaseImpl.getSessionInfo()
    /**
     * Falls back to the literal "ZUPPER" until a services option with that url supplies its own
     * title.
     */
    val zupperSectionTitle   get() = zupperSessionTitle ?: "ZUPPER"

    /**
     * Shows the skeleton before the request starts and hides it on each emitted state, whatever
     * its outcome.
     */
    fun getHomeSections(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            _onSkeletonLoading.postValue(true)
            homeUseCaseImpl.getHomeSections(latitude, longitude).collect { state ->
                _onSkeletonLoading.postValue(false)
                // Session info is reposted on every emission, even on errors, so the header can
                // refresh alongside the sections.
                _onGetUserSessionInfo.postValue(homeUseCaseImpl.getSessionInfo())
                if (state is DataState.Success) {
                    // The title is extracted before the sections are posted, so an observer that
                    // opens Zupper from the new list sees the updated zupperSectionTitle.
                    setZupperSessionTitle(state.data.data?.sections)
                    // A null payload or null section list is posted as an empty list rather than
                    // skipped.
                    val sections: List<HomeSection> = state.data.data?.sections ?: emptyList()
                    _onLoadHomeSections.postValue(sections)
                } else if (state is DataState.ErrorCode) {
                    // The code is converted to Int, so a code that does not parse as an integer
                    // throws inside the collector.
                    _onErrorCode.postValue(state.code.toInt())
                } else {
                    _onErrorException.postValue(Unit)
                }
            }
        }
    }

    /**
     * The trip id is bound into the use case before the cancel flow is requested; the flow itself
     * takes no arguments.
     */
    fun cancelTrip(tripId: String) {
        viewModelScope.launch {
            _onLoading.postValue(true)
            homeUseCaseImpl.bindCancelTripRequestData(tripId)
            homeUseCaseImpl.canceltrip().collect { state ->
                _onLoading.postValue(false)
                when (state) {
                    is DataState.Success -> {
                        // A transport-level success with success false is reported as the generic
                        // error, not as a cancellation.
                        if (state.data.success) _onTripCancelled.postValue(Unit) else _onErrorException.postValue(Unit)
                    }
                    is DataState.ErrorCode -> _onErrorCode.postValue(state.code.toInt())
                    else -> _onErrorException.postValue(Unit)
                }
            }
        }
    }

    /**
     * No loading flag is shown for this request.
     */
    fun getUserPendingTrip() {
        viewModelScope.launch {
            homeUseCaseImpl.bindGetPendingTrip()
            homeUseCaseImpl.getPendingTrip().collect { state ->
                when (state) {
                    is DataState.Success -> {
                        if (state.data.success) {
                            val trip = state.data.trip
                            // The trip id is stored in preferences before the trip is posted, so
                            // observers reading the preference helper see the same id.
                            preferenceHelper.setTripId(trip.id)
                            _onPendingTrip.postValue(trip)
                        } else {
                            _onUserDontHavePendingTrip.postValue(Unit)
                        }
                    }
                    is DataState.ErrorCode -> _onErrorCode.postValue(state.code.toInt())
                    else -> _onErrorException.postValue(Unit)
                }
            }
        }
    }

    /**
     * Reuses the pending-trip binding before requesting the trip status.
     */
    fun getUserTripstatus() {
        viewModelScope.launch {
            homeUseCaseImpl.bindGetPendingTrip()
            homeUseCaseImpl.getUserTripStatus().collect { state ->
                if (state is DataState.Success) {
                    if (state.data.isSuccess) {
                        // Only 0 and 1 post anything; any other value, like an unsuccessful
                        // response, emits no event at all.
                        when (state.data.trip.isProviderAccepted) {
                            // For 0 only the trip id is posted, while 1 posts the whole response.
                            0 -> _onTripCancelByColaborator.postValue(state.data.trip.id)
                            1 -> _onUserHaveAnActiveTrip.postValue(state.data)
                        }
                    }
                } else if (state is DataState.ErrorCode) {
                    _onErrorCode.postValue(state.code.toInt())
                } else {
                    _onErrorException.postValue(Unit)
                }
            }
        }
    }

    /**
     * If a request is still running, later calls return at once and their sectionTitle is dropped.
     */
    fun getZupperSession(sectionTitle: String?) {
        if (!onZupperLoading) {
            onZupperLoading = true
            viewModelScope.launch {
                _onLoading.postValue(true)
                homeUseCaseImpl.getZupperSession().collect { state ->
                    _onLoading.postValue(false)
                    // The flag is cleared on the first emitted state, so the next tap can start a
                    // new request once a result arrives.
                    onZupperLoading = false
                    if (state is DataState.Success) {
                        // The caller's title is written into the response object before posting,
                        // so the observer receives it together with the session data.
                        state.data.data.sectionTitle = sectionTitle
                        _onGetZupperSession.postValue(state.data.data)
                    } else if (state is DataState.ErrorCode) {
                        _onErrorCode.postValue(state.code.toInt())
                    } else {
                        _onErrorException.postValue(Unit)
                    }
                }
            }
        }
    }

    /**
     * On success only the loading flag changes; no success event exists for this action.
     */
    fun setAppRateStatus(showed: Boolean) {
        viewModelScope.launch {
            _onLoading.postValue(true)
            homeUseCaseImpl.bindAppRateShowed(showed)
            homeUseCaseImpl.setAppRateStatus().collect { state ->
                _onLoading.postValue(false)
                if (state is DataState.Success) return@collect
                if (state is DataState.ErrorCode) _onErrorCode.postValue(state.code.toInt()) else _onErrorException.postValue(Unit)
            }
        }
    }

    /**
     * Every option with url "ZUPPER" in a "services" section overwrites the title, so the last
     * match wins; for two such options titled A then B the title ends as B. Null sections or
     * options leave the current title unchanged.
     */
    fun setZupperSessionTitle(sections: List<HomeSection>?) {
        sections?.forEach { section ->
            if (section.section == "services") {
                section.options?.forEach { option ->
                    if (option.url == "ZUPPER") zupperSessionTitle = option.title
                }
            }
        }
    }

    /**
     * The lookup runs on the IO dispatcher because Geocoder.getFromLocation blocks while it
     * resolves.
     */
    fun getAddressFromLocation(location: Location, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Locale.US fixes the language of the returned address lines regardless of the
                    // device locale.
                    val geocoder = Geocoder(context, Locale.US)
                    val addresses: List<Address>? =
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    if (!addresses.isNullOrEmpty()) {
                        _onGetAddress.postValue(addresses[0].getAddressLine(0))
                    } else {
                        // The original location is posted on failure so the observer can still use
                        // its coordinates.
                        _onGetAddressError.postValue(location)
                    }
                } catch (e: Exception) {
                    // Any exception from the geocoder takes the same path as an empty result.
                    _onGetAddressError.postValue(location)
                }
            }
        }
    }

    /**
     * A response with success false is reported as the generic error rather than through a
     * skip-specific stream.
     */
    fun skipMobilePaymentAuto() {
        viewModelScope.launch {
            _onLoading.postValue(true)
            homeUseCaseImpl.bindSkipMobilePaymentAutomatic()
            homeUseCaseImpl.skipMobilePaymentAutomatic().collect { state ->
                _onLoading.postValue(false)
                when (state) {
                    is DataState.Success -> {
                        if (state.data.success) _onSkipMobilePaymentAutoSuccess.postValue(Unit)
                        else _onErrorException.postValue(Unit)
                    }
                    is DataState.ErrorCode -> _onErrorCode.postValue(state.code.toInt())
                    else -> _onErrorException.postValue(Unit)
                }
            }
        }
    }

    /**
     * Reads the flag straight from the use case each time; no request is made.
     */
    fun isAuthenticationEnabled(): Boolean = homeUseCaseImpl.isAuthenticationEnabled()

    fun verifyMobilePaymentAuto() {
        viewModelScope.launch {
            _onLoading.postValue(true)
            homeUseCaseImpl.bindVerifyMobilePaymentAuto()
            homeUseCaseImpl.verifyMobilePaymentAuto().collect { state ->
                _onLoading.postValue(false)
                when (state) {
                    is DataState.Success -> {
                        if (state.data.success) {
                            // The two wallet amounts are copied into the view input in this order:
                            // total first, then the wallet amount.
                            _onVerifyPaymentMobileAutoSuccess.postValue(
                                ReloadWalletViewInput(
                                    state.data.totalWalletAmount,
                                    state.data.walletAmount
                                )
                            )
                        } else {
                            // Error code "714" is reported as a warning, any other as an error
                            if (state.data.errorCode == "714")
                                _onVerifyPaymentMobileAutoWarning.postValue(Unit)
                            else
                                _onVerifyPaymentMobileAutoError.postValue(Unit)
                        }
                    }
                    is DataState.ErrorCode -> _onErrorCode.postValue(state.code.toInt())
                    else -> _onErrorException.postValue(Unit)
                }
            }
        }
    }

    /**
     * Makes no request; it only signals the screen to open the automatic mobile payment flow when
     * a stored payment id exists.
     */
    fun checkPaymentMobileAuto() {
        val paymentId = preferenceHelper.paymentMobileAutoId
        // An empty stored id posts nothing, so observers see no event at all in that case.
        if (paymentId.isNotEmpty()) {
            _onOpenMobilePaymentAuto.postValue(Unit)
        }
    }
}
