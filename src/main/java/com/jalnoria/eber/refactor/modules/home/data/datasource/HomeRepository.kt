/*
 * Turns each home-screen remote request into a cold Flow, and reads stored session values from
 * PreferenceHelper. When a flow is collected, its HomeApi call runs through runRemoteApiCall on
 * Dispatchers.IO. A result is emitted as DataState.Success wrapping its data field. The session
 * and home-section calls take their credentials from stored preferences. The cancel call instead
 * receives them from the caller, and the remaining calls forward only the request body.
 */
package com.jalnoria.eber.refactor.modules.home.data.datasource

import app.util.PreferenceHelper
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UserAppRateResponse
import com.jalnoria.eber.refactor.domain.model.api.SuccessResponse
import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi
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
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository for home/dashboard and trip-related API calls.
 */
class HomeRepository(private val preferenceHelper: PreferenceHelper, private val homeApi: HomeApi) {

    /**
     * Nothing is requested until the returned flow is collected, so the token and user id are read
     * at collection time, not when this method is called.
     */
    suspend fun getZupperSession(): Flow<DataState<ResponseData<ZupperSessionResponseData>>> {
        return flow {
            // The emit lambda is passed as the success handler, so the collector gets result.data
            // wrapped in DataState.Success rather than the whole result object.
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) {
                // A missing or empty token means no signed-in session, so the call is identified
                // by user id alone; otherwise the token alone is sent as a Bearer header.
                if (preferenceHelper.getToken().isNullOrEmpty()) {
                    homeApi.getZupperSession(userId = preferenceHelper.getUserId())
                } else homeApi.getZupperSession(bearer = "Bearer ${preferenceHelper.getToken()}")
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getUserTripStatus(body: GetPendingTripRequestData): Flow<DataState<TripResponse>> {
        return flow {
            // The body is forwarded unchanged, and this method adds no credentials from
            // preferences.
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) { homeApi.getUserTripStatus(body) }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getHomeSection(latitude: Double, longitude: Double): Flow<DataState<ResponseData<HomeResponseData>>> {
        return flow {
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) {
                // Uses the same rule as the session call: user id without a token,
                // the Bearer header with one. The coordinates are sent unchanged either way.
                if (preferenceHelper.getToken().isNullOrEmpty()) {
                    // With a stored user id of "42" and no token, this sends userId "42" with the
                    // two coordinates and no bearer value.
                    homeApi.getHomeSections(userId = preferenceHelper.getUserId(), lat = latitude, lng = longitude)
                } else homeApi.getHomeSections(bearer = "Bearer ${preferenceHelper.getToken()}", lat = latitude, lng = longitude)
            }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * This takes the same request type as getUserTripStatus but calls a different endpoint, and
     * its result is typed as WaitingTripResponse.
     */
    suspend fun getPendingTrip(body: GetPendingTripRequestData): Flow<DataState<WaitingTripResponse>> {
        return flow {
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) { homeApi.getPendingTrips(body) }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * This forwards the body as given, and only the success path emits from this flow.
     */
    suspend fun setAppRateStatus(body: AppRateShowedRequestData): Flow<DataState<UserAppRateResponse>> {
        return flow {
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) {
                homeApi.rateAppSetStatus(body)
            }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * Unlike the session and home calls, credentials come from the caller rather than from
     * preferences. All three default to null and are passed through unchanged, so the caller
     * chooses which ones reach the request.
     */
    suspend fun cancelTrip(jwtToken: String? = null, token: String? = null, userId: String? = null, body: CancelShipmentDto): Flow<DataState<SuccessResponse>> {
        return flow {
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) {
                homeApi.cancelTrip(jwtToken, token, userId, body)
            }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * This has the same single-emission flow shape as the other body-only calls, with the body
     * passed straight to skipAutomaticPayment.
     */
    suspend fun skipMobilePaymentAuthomatic(body: SkipAutomaticPaymentRequestData): Flow<DataState<ResponseData<SkipAutomaticPaymentResponseData>>> {
        return flow {
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) {
                homeApi.skipAutomaticPayment(body)
            }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * Emits the response's data field as a VerifyMobilePaymentAutoResponseData on success.
     */
    suspend fun verifyMobilePaymentAuto(body: VerifyMobilePaymentAutoRequestData): Flow<DataState<VerifyMobilePaymentAutoResponseData>> {
        return flow {
            runRemoteApiCall({ result -> emit(DataState.Success(result.data)) }) {
                homeApi.verifyMobilePaymentAuto(body)
            }
        }.flowOn(Dispatchers.IO)
    }
    
    /**
     * This and the accessors below delegate on every call without caching, so each one returns
     * whatever is stored at that moment.
     */
    fun getAuthenticationStatus() = preferenceHelper.getAuthenticationStatus()
    
    fun isAuthenticationEnabled() = preferenceHelper.isAuthenticationEnabled()
    
    fun getIsShowGiveAway() = preferenceHelper.isShowGiveAway()
    
    fun getUserId() = preferenceHelper.getUserId()
    
    fun getRefundsEnabled() = preferenceHelper.isRefundsEnabled()
    
    fun getDigitalChangeEnabled() = preferenceHelper.isDigitalChangeEnabled()
    
    fun getSessionInfo() = HomeViewInput(
        preferenceHelper.getFirstName(),
        preferenceHelper.getWallet().toDouble()
    )
    
    /**
     * Hands out the helper itself, so callers can read or change preferences beyond the accessors
     * above.
     */
    fun getPreferencesHelper() = preferenceHelper
}
