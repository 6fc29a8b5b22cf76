/*
 * Runs the network steps of creating a trip through use cases and publishes each result as
 * LiveData holding a per-operation sealed UI state. The steps are loading cities, associating a
 * city, distance matrix, OpenStreet distance or path, vehicle types, fares and trip creation. Each
 * public fetch method launches a coroutine in viewModelScope, collects the use case's DataState
 * flow and maps Success, ErrorCode and Error to the matching Success, Error and Failure states.
 * Only getCitiesUseCase comes through the constructor, so the lateinit use cases must be assigned
 * before their methods run. Fare requests also read faresForm, which only onFareFormChange
 * updates, so form events must come before getFares.
 */
package com.jalnoria.eber.refactor.modules.create_trip.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.models.responsemodels.CityResponse
import com.jalnoria.eber.models.responsemodels.DistanceResponse
import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FareFormEvent
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresUseCaseInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.OpenStreetInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.AssociateCityUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetCitiesUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceMatrixUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceOrPathByOpenStreetUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetFaresUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetVehicleTypesUseCase
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.launch

class CreateTripViewModel(
    private val getCitiesUseCase: GetCitiesUseCase
) : ViewModel() {
    /**
     * These use cases are injected by assignment after construction; calling a method whose use
     * case was never set throws UninitializedPropertyAccessException inside the launched
     * coroutine.
     */
    lateinit var associateCityUseCase: AssociateCityUseCase
    lateinit var getDistanceMatrixUseCase: GetDistanceMatrixUseCase
    lateinit var getFaresUseCase: GetFaresUseCase
    lateinit var createTripUseCase: CreateTripUseCase
    lateinit var getVehicleTypesUseCase: GetVehicleTypesUseCase
    lateinit var getDistanceOrPathByOpenStreetUseCase: GetDistanceOrPathByOpenStreetUseCase
    lateinit var getNearByProviderUseCase: GetNearByProviderUseCase

    /**
     * Using for GET Cities
     * */

    val cityUiState = MutableLiveData<CityUiState?>()

    /**
     * Error carries a numeric code reported by the data layer, while Failure carries a thrown
     * exception; the same three-way split is repeated for most operations below.
     */
    sealed class CityUiState {
        class Success(val data: CityResponse) : CityUiState()
        class Error(val errorCode: Int) : CityUiState()
        class Failure(val exception: Throwable) : CityUiState()
    }

    /**
     * The result arrives asynchronously in cityUiState; the method itself returns immediately.
     */
    fun getCities() {
        viewModelScope.launch {
            // collect keeps running until the use case's flow completes, and each emission
            // overwrites the previous state, so an observer sees only the latest value.
            getCitiesUseCase.invoke().collect {
                // DataState variants not listed here, such as OtherError, fall into the empty else
                // branch and leave the previously published state unchanged.
                when (it) {
                    is DataState.Success -> {
                        cityUiState.value = CityUiState.Success(it.data)
                    }

                    is DataState.ErrorCode -> {
                        // The code is converted to Int before it is wrapped for the UI.
                        cityUiState.value = CityUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        cityUiState.value = CityUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Using for AssociateCity
     * */
    val associateCityUiState = MutableLiveData<AssociateCityUiState?>()

    sealed class AssociateCityUiState {
        class Success(val data: IsSuccessResponse) : AssociateCityUiState()
        class Error(val errorCode: Int) : AssociateCityUiState()
        class Failure(val exception: Throwable) : AssociateCityUiState()
    }

    /**
     * Takes no arguments, so whatever the association needs must already be held by
     * associateCityUseCase or its dependencies.
     */
    fun associateCity() {
        viewModelScope.launch {
            associateCityUseCase.invoke().collect {
                when (it) {
                    is DataState.Success -> {
                        associateCityUiState.value = AssociateCityUiState.Success(it.data)
                    }

                    is DataState.ErrorCode -> {
                        associateCityUiState.value = AssociateCityUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        associateCityUiState.value = AssociateCityUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     *  Get Distance Matrix
     * */

    val distanceMatrixUiState = MutableLiveData<DistanceMatrixUiState?>()

    sealed class DistanceMatrixUiState {
        class Success(val data: DistanceMatrixResponse) : DistanceMatrixUiState()
        class Error(val errorCode: Int) : DistanceMatrixUiState()
        class Failure(val exception: Throwable) : DistanceMatrixUiState()
    }

    /**
     * Every call starts an independent coroutine and earlier ones are not cancelled, so with
     * overlapping requests the last one to emit decides distanceMatrixUiState, not necessarily the
     * last one requested.
     */
    fun getDistanceMatrix(input: DistanceMatrixInput) {
        viewModelScope.launch {
            getDistanceMatrixUseCase.invoke(input).collect {
                when (it) {
                    is DataState.Success -> {
                        distanceMatrixUiState.value = DistanceMatrixUiState.Success(it.data)
                    }

                    is DataState.ErrorCode -> {
                        distanceMatrixUiState.value = DistanceMatrixUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        distanceMatrixUiState.value = DistanceMatrixUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * LiveData keeps its last value, so an observer that re-attaches, for example after a
     * configuration change, receives the previous OpenStreet result again.
     */
    val distanceOpenStreetUiState = MutableLiveData<OpenStreetUiState?>()

    sealed class OpenStreetUiState {
        class Success(val data: DistanceResponse) : OpenStreetUiState()
        class Error(val errorCode: Int) : OpenStreetUiState()
        class Failure(val exception: Throwable) : OpenStreetUiState()
    }

    /**
     * The input decides what the OpenStreet use case returns; the outcome always lands in
     * distanceOpenStreetUiState as a DistanceResponse.
     */
    fun getDistanceOrPathByOpenStreet(input: OpenStreetInput) {
        viewModelScope.launch {
            getDistanceOrPathByOpenStreetUseCase.invoke(input).collect {
                when (it) {
                    is DataState.Success -> {
                        distanceOpenStreetUiState.value = OpenStreetUiState.Success(it.data)
                    }

                    is DataState.ErrorCode -> {
                        distanceOpenStreetUiState.value = OpenStreetUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        distanceOpenStreetUiState.value = OpenStreetUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * GEt Vehicle Types
     * */
    val vehicleTypesUiState = MutableLiveData<VehicleTypesUiState?>()

    /**
     * Unlike the other states, this one separates an empty service list from real errors, and it
     * maps OtherError and ErrorCode to different cases.
     */
    sealed class VehicleTypesUiState {
        class Success(val data: TypesResponse) : VehicleTypesUiState()
        class ErrorNoService(val errorCode: Int) : VehicleTypesUiState()
        class GeneralError(val errorCode: Int) : VehicleTypesUiState()
        class Error(val errorCode: Int) : VehicleTypesUiState()
        class Failure(val exception: Throwable) : VehicleTypesUiState()
    }

    fun getVehicleTypes() {
        viewModelScope.launch {
            getVehicleTypesUseCase.invoke().collect {
                when (it) {
                    is DataState.Success -> {
                        // A successful response with null or empty cityTypes still counts as "no
                        // service": a response with cityTypes = [] and errorCode 5 becomes
                        // ErrorNoService(5) rather than Success.
                        if (it.data.cityTypes.isNullOrEmpty()) {
                            vehicleTypesUiState.value =
                                VehicleTypesUiState.ErrorNoService(it.data.errorCode)
                        } else {
                            vehicleTypesUiState.value = VehicleTypesUiState.Success(it.data)
                        }
                    }

                    is DataState.OtherError -> {
                        // OtherError is handled only for vehicle types; its error value is
                        // converted to Int and reported as Error.
                        vehicleTypesUiState.value = VehicleTypesUiState.Error(it.error.toInt())
                    }

                    is DataState.ErrorCode -> {
                        // Here ErrorCode becomes GeneralError, whereas every other operation in
                        // this class maps it to Error.
                        vehicleTypesUiState.value = VehicleTypesUiState.GeneralError(it.code.toInt())
                    }

                    is DataState.Error -> {
                        vehicleTypesUiState.value = VehicleTypesUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Get fares for Ride
     * */

    private var faresForm: FaresForm = FaresForm()

    val faresUiState = MutableLiveData<FaresUiState?>()

    sealed class FaresUiState {
        class Success(val data: FareestimateForAllResponse) : FaresUiState()
        class Error(val errorCode: Int) : FaresUiState()
        class Failure(val exception: Throwable) : FaresUiState()
    }

    /**
     * The parameters describe this request only, while promo, surge, package and service type come
     * from faresForm.
     */
    fun getFares(
        eta: RouteEstimation,
        isRental: Boolean,
        isScheduledTrip: Boolean,
        towingType: Int
    ) {
        viewModelScope.launch {
            // faresForm is read when the coroutine body runs, so events sent after this point do
            // not affect this request; isRental is passed both as an argument and inside the form.
            val input = FaresUseCaseInput(
                eta, isRental, towingType, isScheduledTrip, faresForm
            )
            getFaresUseCase.invoke(input).collect {
                when (it) {
                    is DataState.Success -> {
                        faresUiState.value = FaresUiState.Success(it.data)
                    }

                    is DataState.ErrorCode -> {
                        faresUiState.value = FaresUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        faresUiState.value = FaresUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Each event replaces faresForm with a copy that changes exactly one field, so inputs already
     * built for earlier fare requests keep their old values.
     */
    fun onFareFormChange(fareFormEvent: FareFormEvent) {
        when (fareFormEvent) {
            is FareFormEvent.ChangeIsRental -> {
                faresForm = faresForm.copy(isRental = fareFormEvent.isRental)
            }

            is FareFormEvent.ChangeIsMinSurge -> {
                faresForm = faresForm.copy(isMinFareSurge = fareFormEvent.minSurge)
            }

            is FareFormEvent.ChangePackageSelected -> {
                // The selected package is stored in the rentalPrice field of the form.
                faresForm = faresForm.copy(rentalPrice = fareFormEvent.packageSelected)
            }

            is FareFormEvent.ChangePromoCodePreApply -> {
                faresForm = faresForm.copy(isPromoCodePreapplied = fareFormEvent.isPromoCodePreapplied)
            }

            is FareFormEvent.ChangePromoId -> {
                faresForm = faresForm.copy(promoId = fareFormEvent.promoId)
            }

            is FareFormEvent.ChangeServiceTypeId -> {
                // The event's serviceTypes value is stored as serviceTypeId.
                faresForm = faresForm.copy(serviceTypeId = fareFormEvent.serviceTypes)
            }

            is FareFormEvent.ChangeSurgeMultiplier -> {
                faresForm = faresForm.copy(surgeMultiplier = fareFormEvent.surgeMultiplier)
            }
        }
    }

    /**
     * Create TRIP
     * */
    val createTripUiState = MutableLiveData<CreateTripUiState?>()

    /**
     * Error can come either from a transport error code or from a response body whose isSuccess is
     * false.
     */
    sealed class CreateTripUiState {
        class Success(val data: CreateTripResponse) : CreateTripUiState()
        class Error(val errorCode: Int) : CreateTripUiState()
        class Failure(val exception: Throwable) : CreateTripUiState()
    }

    /**
     * The caller supplies the complete CreateTripInput; nothing from faresForm is added here.
     */
    fun createTrip(input: CreateTripInput) {
        viewModelScope.launch {
            createTripUseCase.invoke(input).collect {
                when (it) {
                    is DataState.Success -> {
                        // A DataState.Success can still hold a rejected trip, so the body flag
                        // decides between Success and Error.
                        if (it.data.isSuccess) {
                            // After a successful creation, getSurge is queried with the same
                            // input; isSurge becomes true only when that returns isSurge == 1, so
                            // values such as 0 or 2 give false. The flag is written onto the
                            // response before it is published.
                            it.data.isSurge = createTripUseCase.getSurge(input).isSurge == 1
                            createTripUiState.value = CreateTripUiState.Success(it.data)
                        } else {
                            // The error code from the response body is used directly because it is
                            // already an Int.
                            createTripUiState.value = CreateTripUiState.Error(it.data.errorCode)
                        }
                    }

                    is DataState.ErrorCode -> {
                        createTripUiState.value = CreateTripUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        createTripUiState.value = CreateTripUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }
}
