/*
 * Wraps three backend calls as cold flows that each emit one DataState, reading ids and the token
 * from PreferenceHelper only when collected. Nothing runs until a flow is collected, and flowOn
 * moves the preference reads and network call onto Dispatchers.IO. Each method maps the ApiResult
 * subtypes to DataState differently.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.datasources

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.data.api.ProvidersApi
import com.jalnoria.eber.refactor.data.api.UserApi
import com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.NearbyProvidersBody
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.SelectCustomerCardBody
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.utils.DataState

import network.ApiError
import network.ApiErrorResult
import network.ApiResult.ApiResultSuccess

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import app.util.PreferenceHelper

class PaymentMethodRemoteDataSourceImpl(
    private val preferenceHelper: PreferenceHelper,
    private val providersApi: ProvidersApi,
    private val userApi: UserApi,
    private val tripApi: TripApi
) : PaymentMethodRemoteDataSource {

    /**
     * Reports whether the nearby-providers call succeeded; both error subtypes are flattened to
     * Success(false), so collectors never see an error state here.
     */
    override suspend fun getNearByDriverForPos(serviceTypeId: String): Flow<DataState<Boolean>> =
        flow {
            // The !! reads throw NullPointerException inside the flow if no token or user id is
            // stored; the pickup point comes from the AddressUtils singleton and payment_mode is
            // fixed at 15.
            when (val result = providersApi.getNearByProvidersForPos(
                NearbyProvidersBody(
                    token = preferenceHelper.getAccessToken()!!,
                    user_id = preferenceHelper.getUserId()!!,
                    latitude = AddressUtils.instance.pickupLatLng.latitude,
                    longitude = AddressUtils.instance.pickupLatLng.longitude,
                    service_type_id = serviceTypeId,
                    payment_mode = 15
                )
            )
            ) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(result.data.isSuccess))
                }

                is ApiErrorResult -> {
                    emit(DataState.Success(false))
                }

                is ApiError -> {
                    emit(DataState.Success(false))
                }
            }
        }.flowOn(Dispatchers.IO)


    override suspend fun getTripEstimate(form: TripEstimateForm): Flow<DataState<GetTripEstimateResponse>> =
        flow {
            // Overwrites tripId on the caller's form with the stored trip id at collection time,
            // so the passed object is mutated.
            form.tripId = preferenceHelper.getTripId()
            // Server error results become ErrorCode carrying the numeric code as text, while
            // transport failures become Error with the exception.
            when (val result = tripApi.getTripEstimate(form)) {
                is ApiResultSuccess -> emit(DataState.Success(result.data))
                is ApiErrorResult -> emit(DataState.ErrorCode(result.error.code.toString()))
                is ApiError -> emit(DataState.Error(result.exception))
            }
        }.flowOn(Dispatchers.IO)

    override suspend fun selectCustomerCard(cardId: String): Flow<DataState<Boolean>> =
        flow {
            // Needs a stored user id and customer id; either being null throws through !!.
            when (val result = userApi.saveCustomerCard(
                SelectCustomerCardBody(
                    user_id = preferenceHelper.getUserId()!!,
                    luka_customer_id = preferenceHelper.getLukaCustomerId()!!,
                    selected_card_id = cardId
                )
            )) {
                is ApiResultSuccess -> {
                    // Stores the card id locally on any ApiResultSuccess, regardless of the
                    // returned success flag, then emits that flag.
                    preferenceHelper.setSelectedCardId(cardId)
                    emit(DataState.Success(result.data.success))
                }

                is ApiErrorResult -> emit(DataState.OtherError(""))

                is ApiError -> emit(DataState.Error(result.exception))
            }
        }.flowOn(Dispatchers.IO)
}
