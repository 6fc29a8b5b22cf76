/*
 * Wraps a HomeRepository for the home screen, passing preference, session and feature-flag reads
 * straight through and exposing suspend calls that return Flows of DataState results. Several
 * requests follow a bind-then-call order: a bind method builds a request object from stored
 * preferences into a lateinit field, and the matching suspend call sends that stored object. Each
 * bind must therefore run before its call, or reading the uninitialized lateinit field throws.
 * getPendingTrip and getUserTripStatus share the single request built by bindGetPendingTrip.
 */
package com.jalnoria.eber.refactor.modules.home.domain.use_case

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UserAppRateResponse
import com.jalnoria.eber.refactor.domain.model.api.SuccessResponse
import com.jalnoria.eber.refactor.modules.home.data.datasource.HomeRepository
import com.jalnoria.eber.refactor.modules.home.domain.entity.AppRateShowedRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.GetPendingTripRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeResponseData
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeViewInput
import com.jalnoria.eber.refactor.modules.home.domain.entity.SkipAutomaticPaymentRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.SkipAutomaticPaymentResponseData
import com.jalnoria.eber.refactor.modules.home.domain.entity.VerifyMobilePaymentAutoRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.VerifyMobilePaymentAutoResponseData
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CancelShipmentDto
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData
import kotlinx.coroutines.flow.Flow

class HomeUseCaseImpl(private val homeRepository: HomeRepository) {

    /**
     * Set only by bindGetPendingTrip and read by both getPendingTrip and getUserTripStatus, so one
     * bind serves both calls.
     */
    private lateinit var getPendingTripRequestData: GetPendingTripRequestData
    private lateinit var appRateShowedRequestData: AppRateShowedRequestData
    private lateinit var skipAutomaticPaymentRequestData: SkipAutomaticPaymentRequestData
    private lateinit var verifyMobilePaymentAutoRequestData: VerifyMobilePaymentAutoRequestData
    /**
     * Set by bindCancelTripRequestData and sent as the body by canceltrip on either auth path. It
     * carries only the trip id.
     */
    private lateinit var canceltripRequestData: CancelShipmentDto

    fun getUserId() = homeRepository.getUserId()
    fun getPreferenceHelper() = homeRepository.getPreferencesHelper()
    fun getSessionInfo(): HomeViewInput = homeRepository.getSessionInfo()

    suspend fun getZupperSession():Flow<DataState<ResponseData<ZupperSessionResponseData>>> {
        return homeRepository.getZupperSession()
    }

    /**
     * Captures the access token and user id at call time, so later preference changes are not seen
     * until this runs again. Either value being null throws a NullPointerException here through
     * the !! assertion.
     */
    fun bindGetPendingTrip() {
        getPendingTripRequestData = GetPendingTripRequestData(
            getPreferenceHelper().getAccessToken()!!,getPreferenceHelper().getUserId()!!
        )
    }

    suspend fun getPendingTrip(): Flow<DataState<WaitingTripResponse>> {
        return homeRepository.getPendingTrip(getPendingTripRequestData)
    }

    // Uses the bearer token when one is stored, otherwise the user id and access token
    suspend fun canceltrip():Flow<DataState<SuccessResponse>>{
        // A null and an empty bearer token both take this path. Here the user id and access token
        // are passed without the !! checks used in the bind methods.
        return if(getPreferenceHelper().getBearerToken().isNullOrEmpty()) homeRepository.cancelTrip(
            userId = getPreferenceHelper().getUserId(),
            token = getPreferenceHelper().getAccessToken(), body = canceltripRequestData
        )
        else{
            // Builds the Authorization scheme form, for example a stored token abc becomes "Bearer
            // abc".
            val bearer = "Bearer "+getPreferenceHelper().getBearerToken()
            homeRepository.cancelTrip(
                jwtToken = bearer, body = canceltripRequestData
            )
        }
    }

    fun bindCancelTripRequestData(tripId:String,){
        canceltripRequestData = CancelShipmentDto(trip_id = tripId)
    }

    /**
     * setAppRateStatus sends whatever was bound last, so the flag must be bound before each send
     * that needs a new value.
     */
    fun bindAppRateShowed(isAppRateShowed: Boolean) {
        appRateShowedRequestData = AppRateShowedRequestData(
            userId = getPreferenceHelper().getUserId()!!, token = getPreferenceHelper().getAccessToken()!!,
            modalShowed = isAppRateShowed
        )
    }

    suspend fun setAppRateStatus(): Flow<DataState<UserAppRateResponse?>> {
        return homeRepository.setAppRateStatus(appRateShowedRequestData)
    }
    /**
     * Reads the bank code, payment date, phone and reference from preferences, and any null among
     * them throws here. Requests built here always have isRetry set to false and rechargeType set
     * to 2.
     */
    fun bindVerifyMobilePaymentAuto() {
        verifyMobilePaymentAutoRequestData = VerifyMobilePaymentAutoRequestData(
            userId = getPreferenceHelper().getUserId()!!,
            bankCode = getPreferenceHelper().getPagoMovilBank()!!,
            paymentDate = getPreferenceHelper().getPaymentMobileAutoDate()!!,
            isRetry = false,
            rechargeType = 2,
            telephoneNumber = getPreferenceHelper().getPagoMovilPhone()!!,
            referenceNumber = getPreferenceHelper().getPaymentMobileAutoRef()!!
        )
    }
    suspend fun verifyMobilePaymentAuto(): Flow<DataState<VerifyMobilePaymentAutoResponseData>> {
        return homeRepository.verifyMobilePaymentAuto(verifyMobilePaymentAutoRequestData)
    }

    /**
     * Sends the stored session id as the bank transaction id, alongside the user id and access
     * token.
     */
    fun bindSkipMobilePaymentAutomatic() {
        skipAutomaticPaymentRequestData = SkipAutomaticPaymentRequestData(
            userId = getPreferenceHelper().getUserId()!!,
            token = getPreferenceHelper().getAccessToken()!!,
            bankTransactionId = getPreferenceHelper().getSessionId()!!
        )
    }

    suspend fun skipMobilePaymentAutomatic(): Flow<DataState<ResponseData<SkipAutomaticPaymentResponseData>>> {
        return homeRepository.skipMobilePaymentAuthomatic(skipAutomaticPaymentRequestData)
    }

    suspend fun getHomeSections(latitude: Double, longitude: Double): Flow<DataState<ResponseData<HomeResponseData>>> {
        return homeRepository.getHomeSection(latitude,longitude)
    }

    /**
     * Reuses the pending-trip request, so bindGetPendingTrip must have run first.
     */
    suspend fun getUserTripStatus(): Flow<DataState<TripResponse>> {
        return homeRepository.getUserTripStatus(getPendingTripRequestData)
    }

    fun getAuthenticationStatus(): Int {
        return homeRepository.getAuthenticationStatus()
    }

    fun getDigitalChangeEnabled() = homeRepository.getDigitalChangeEnabled()

    fun getIsShowGiveAway() = homeRepository.getIsShowGiveAway()
    fun isAuthenticationEnabled()  = homeRepository.isAuthenticationEnabled()
    fun getRefundsEnabled() = homeRepository.getRefundsEnabled()

}
