/*
 * Requests the vehicle types for the current pickup and destination and returns a cold flow that
 * performs the call on each collection. On a successful response with city details, the flow
 * caches the wallet, the city detail and trip settings before emitting. The flow maps the three
 * result kinds to DataState values. GetFaresUseCase later reads the igtf amounts stored here.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.VehicleTypesForm
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVehicleTypesUseCase(
    private val createTripDataSource: CreateTripDataSource,
    private val localDataSource: LocalDataSource,
    private val cityDetailLocalDataSource: CityDetailLocalDataSource,
    private val addressUtils: AddressUtils,
    private val currentTrip: CurrentTrip
) {
    /**
     * Copies pricing, time zone, currency, unit and per-payment-mode igtf values from the response
     * and its city detail into the shared CurrentTrip, overwriting earlier values.
     */
    private fun saveCurrentTripData(response: TypesResponse) {
        val cityDetail = response.getCityDetail()
        // The integer flag becomes a boolean: 1 means POS payment is allowed, and any other value
        // means it is not.
        currentTrip.isPosPaymentAllowed = cityDetail.isPaymentModePos == 1
        currentTrip.serverTime = response.serverTime
        currentTrip.cityTimeZone = cityDetail.getTimezone()
        currentTrip.askFroFixedRate = cityDetail.isIsAskUserForFixedFare
        currentTrip.currencyCode = response.currencyCode
        currentTrip.selectedCard = response.selectedCardId
        currentTrip.currency = response.getCurrency()
        currentTrip.cardIgtf = cityDetail.cardIgtf
        currentTrip.cashIgtf = cityDetail.cashIgtf
        currentTrip.walletIgtf = cityDetail.walletIgtf
        currentTrip.pagoAutoIgtf = cityDetail.pagoAutoIgtf
        currentTrip.corporateIgtf = cityDetail.corporateIgtf
        currentTrip.pagoIgtf = cityDetail.pagoIgtf
        currentTrip.lukaCardIgtf = cityDetail.lukaCardIgtf
        currentTrip.zelleIgtf = cityDetail.zelleIgtf
        currentTrip.posIgtf = cityDetail.posIgtf
        currentTrip.zelleUbiiIgtf = cityDetail.zelleUbiiIgtf
        currentTrip.credicardIgtf = cityDetail.credicardIgtf
        currentTrip.yunoIgtf = cityDetail.yunoIgtf
        currentTrip.unit = cityDetail.unit
    }

    operator fun invoke(): Flow<DataState<TypesResponse>> {
        // The form is built when invoke is called, not when the flow is collected, so a null
        // currentCountry or countryCode throws here instead of being emitted as an error.
        val getVehicleTypesForm: VehicleTypesForm =
            VehicleTypesForm(
                addressUtils.currentCountry!!,
                localDataSource.getUserId(),
                localDataSource.getToken(),
                addressUtils.pickupLatLng.latitude,
                addressUtils.pickupLatLng.longitude,
                addressUtils.destinationLatLng.latitude,
                addressUtils.destinationLatLng.longitude.toString(),
                addressUtils.countryCode!!,
                true,
                localDataSource.getPushChannelId()
            )

        // flowOn moves the request and the cache writes onto the IO dispatcher, while collectors
        // keep their own context.
        return flow<DataState<TypesResponse>> {
            val result = createTripDataSource.getVehicleTypes(getVehicleTypesForm)
            if (result is ApiResult.ApiResultSuccess) {
                if (result.data.isSuccess) {
                    val cityDetail = result.data.cityDetail
                    // Without city detail nothing is cached, yet the response is still emitted as
                    // a success.
                    if (null != cityDetail) {
                        localDataSource.putWallet(result.data.userWallet.toString())
                        cityDetailLocalDataSource.saveCityDetailData(cityDetail)
                        saveCurrentTripData(result.data)
                    }
                    // Caching finishes before this emit, so a collector reacting to Success
                    // already sees the updated CurrentTrip.
                    emit(DataState.Success(result.data))
                } else {
                    // A response that arrived but reports failure is emitted with its error code
                    // as text.
                    emit(DataState.OtherError(result.data.errorCode.toString()))
                }
            }
            // ApiError emits its exception, while ApiErrorResult below emits its error code as a
            // string.
            if (result is ApiError) {
                emit(DataState.Error(result.exception))
            }
            if (result is ApiErrorResult) {
                emit(DataState.ErrorCode(result.error.code.toString()))
            }
        }.flowOn(Dispatchers.IO)
    }
}
