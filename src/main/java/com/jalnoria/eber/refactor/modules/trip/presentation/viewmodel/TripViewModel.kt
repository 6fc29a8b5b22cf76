/*
 * Exposes a running trip to the UI as lazily built LiveData and runs trip actions through injected
 * use cases. The single refreshable runningTrip source feeds trip and tripResponse, and most
 * display values are selectors mapped over one of those two. Two values, hasServiceDetailsContent
 * and isPaymentModeVisible, combine two sources each. Actions either post their results into
 * internal MutableLiveData, which is exposed read-only, or return LiveData built from a use case
 * flow in viewModelScope. Actions that read trip.value depend on trip having been observed and
 * filled; otherwise they return null or post an error.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import android.app.Application
import android.content.Context
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.Ridery
import com.jalnoria.eber.models.datamodels.CancellationReasons
import com.jalnoria.eber.models.datamodels.RouteEstimated
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UpdateDestinationResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.trip.domain.ApplyPromoCodeUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.ChangePaymentModeUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.DistanceUnitDecoderUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.FormatCurrencyAmountUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.FormatTimeLeftUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.GetCurrentTripRouteParametersUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.GetRunningTripUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.GetTripPathUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.ReCreateTripUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.RemovePromoCodeUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.SendEmergencySmsUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.UpdateTripDestinationAddressUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import com.jalnoria.eber.refactor.utils.RefreshableLiveData
import com.jalnoria.eber.refactor.utils.map
import com.jalnoria.eber.refactor.utils.notNull

import app.map.camera.DirectionsDrawer

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The context must be a Ridery instance, because it is cast before being handed to
 * AndroidViewModel.
 */
class TripViewModel(
    context: Context,
    internal val runningTripUseCase: GetRunningTripUseCase,
    internal val formatTimeLeftUseCase: FormatTimeLeftUseCase,
    internal val formatCurrencyAmountUseCase: FormatCurrencyAmountUseCase,
    internal val distanceUnitDecoderUseCase: DistanceUnitDecoderUseCase,
    private val updateTripDestinationAddressUseCase: UpdateTripDestinationAddressUseCase,
    internal val reCreateTripUseCase: ReCreateTripUseCase,
    private val changePaymentModeUseCase: ChangePaymentModeUseCase,
    private val applyPromoCodeUseCase: ApplyPromoCodeUseCase,
    private val removePromoCodeUseCase: RemovePromoCodeUseCase,
    private val sendEmergencySmsUseCase: SendEmergencySmsUseCase,
    private val getTripPathUseCase: GetTripPathUseCase,
    private val routeParametersUseCase: GetCurrentTripRouteParametersUseCase
) : AndroidViewModel(context as Ridery) {

    /**
     * Resolves to the Application held by AndroidViewModel, which is the Ridery instance passed to
     * the constructor.
     */
    val app: Context
        get() = getApplication<Application>()

    /**
     * Built on first access with this view model, so nothing is created until some caller first
     * reads it.
     */
    val runningTrip: RefreshableLiveData<TripResponse> by lazy { RunningTripLiveData(this) }

    /**
     * trip and tripResponse are the two bases that the selector properties below map from.
     */
    val trip by lazy { runningTrip.map(Trip) }
    /**
     * Two stages: the selector picks which text applies to the trip, then the label provider turns
     * that choice into a label using this view model.
     */
    val cancelButtonText by lazy { trip.map(CancelButtonTextSelector).map(CancelButtonTextLabelProvider(this)) }

    private val tripResponse by lazy { runningTrip.map(TripResponse) }

    /**
     * cancellationReasons, like isStopDetailsClickable, maps its base directly, while the
     * properties that follow pass through notNull() before their selector.
     */
    val cancellationReasons by lazy { tripResponse.map(CancellationReasonsSelector) }

    val isStopDetailsClickable by lazy { trip.map(IsStopDetailsClickableSelector) }

    val driverCarImageUrl by lazy { tripResponse.notNull().map(DriverCarImageUrlSelector) }

    val serviceTypeImageUrl by lazy { trip.notNull().map(ServiceImageUrl) }

    val tripNumber by lazy { trip.notNull().map(TripNumber) }
    val serviceTypeName by lazy { trip.notNull().map(ServiceTypeName) }

    /**
     * The name is fully qualified because this property's own name, totalDistance, would otherwise
     * shadow the package-level totalDistance inside its initializer.
     */
    val totalDistance by lazy { trip.notNull().map(com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.totalDistance) }

    val totalDuration by lazy {
        trip.notNull().map(TotalDuration)
    }

    val paymentMethod by lazy { trip.notNull().map(PaymentMethodSelector) }

    val pickupAddress by lazy { trip.notNull().map(PickupAddressSelector) }

    val destinationAddress by lazy { trip.notNull().map(DestinationAddressSelector) }

    val stopsCount by lazy { trip.notNull().map(StopsCount) }

    val serviceMaxSpace by lazy { tripResponse.notNull().map(MaxSpace) }
    val serviceLuggage by lazy { tripResponse.notNull().map(Luggage) }
    /**
     * Both sources recompute the same expression, so an emission from either one re-reads the
     * current value of the other. If max space emits 4 while luggage has no value yet, the result
     * is true; distinctUntilChanged then drops repeated equal results.
     */
    val hasServiceDetailsContent by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(serviceMaxSpace) {
                value = serviceMaxSpace.value != null || serviceLuggage.value != null
            }
            addSource(serviceLuggage) {
                value = serviceMaxSpace.value != null || serviceLuggage.value != null
            }
        }.distinctUntilChanged()
    }

    val tripAmount by lazy {
        trip.notNull().map(TripAmount)
    }

    val tripAmountWithPromo by lazy {
        trip.notNull().map(TripAmountWithPromo)
    }

    val isPromoCodeApplied by lazy { trip.notNull().map(IsPromoCodeAppliedSelector) }
    val appliedPromoCode by lazy { trip.notNull().map(AppliedPromoCodeSelector) }
    val isChattingAllowed by lazy { trip.notNull().map(IsChattingAllowedSelector) }

    /**
     * Starts as true, so isPaymentModeVisible is true from the first emission.
     */
    val isResumeViewShowing = MutableLiveData(true)

    /**
     * Visible while the resume view is showing, or when the payment method is a full promo code.
     * With the resume view hidden and isPromoCode100 true, the result is true; with both false, or
     * with paymentMethod still null, it is false.
     */
    val isPaymentModeVisible by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(isResumeViewShowing) {
                value =
                    isResumeViewShowing.value == true || paymentMethod.value?.isPromoCode100 == true
            }
            addSource(paymentMethod) {
                value =
                    isResumeViewShowing.value == true || paymentMethod.value?.isPromoCode100 == true
            }
        }.distinctUntilChanged()
    }

    val destinationAddressList by lazy {
        trip.notNull().map(DestinationAddressListSelector)
    }

    val isMultiStopTrip by lazy {
        trip.notNull().map(IsMultiStopTripSelector)
    }

    val distanceUnit by lazy {
        trip.notNull().map(DistanceUnitSelector(this))
    }

    /**
     * Each action result uses an internal mutable field, so collaborators in the same module can
     * post to it, paired with a read-only public getter.
     */
    internal val _updateDestinationAddressResult = MutableLiveData<DataState<UpdateDestinationResponse>>()
    val updateDestinationAddressResult: LiveData<DataState<UpdateDestinationResponse>>
        get() = _updateDestinationAddressResult

    internal val _reCreateTripResult = MutableLiveData<DataState<CreateTripResponse>>()
    val reCreateTripResult: LiveData<DataState<CreateTripResponse>>
        get() = _reCreateTripResult

    internal val _changePaymentModeResult =
        MutableLiveData<DataState<Pair<ChangePaymentModeUseCase.Arguments, IsSuccessResponse>>>()
    val changePaymentModeResult: LiveData<DataState<Pair<ChangePaymentModeUseCase.Arguments, IsSuccessResponse>>>
        get() = _changePaymentModeResult

    /**
     * Starts as Success(null), meaning no promo result has been received yet.
     */
    internal val _appliedPromoCodeResult = MutableLiveData<DataState<PromoResponse?>>(DataState.Success(null))
    val appliedPromoCodeResult: LiveData<DataState<PromoResponse?>>
        get() = _appliedPromoCodeResult

    @Deprecated("")
    @Suppress("DEPRECATION")
    fun getRouteParameters(estimated: RouteEstimated): DirectionsDrawer.RouteParams =
        routeParametersUseCase(estimated)

    /**
     * Each call converts the use case flow into a new LiveData whose collection runs in
     * viewModelScope's context and ends when the view model is cleared.
     */
    fun getTripPath(estimated: RouteEstimated) = getTripPathUseCase(estimated).asLiveData(
        context = viewModelScope.coroutineContext
    )

    /**
     * The trip id is optional and is passed on as given, null included.
     */
    fun reCreateTrip(tripId: String? = null) = viewModelScope.launch {
        reCreateTripCoroutine(tripId)
    }

    /**
     * Every emission of the flow is passed to a new PromoApplyResultUpdater that carries the promo
     * code; collect() only drives the flow. The launched Job is returned.
     */
    fun applyPromoCode(promoCode: String) = viewModelScope.launch {
        applyPromoCodeUseCase(ApplyPromoCodeUseCase.Arguments(promoCode))
            .onEach {
                PromoApplyResultUpdater(this@TripViewModel, promoCode)(it)
            }
            .collect()
    }

    /**
     * The arguments go to each updater, matching changePaymentModeResult, which pairs the
     * arguments with the response.
     */
    fun changePaymentMode(args: ChangePaymentModeUseCase.Arguments) =
        viewModelScope.launch {
            changePaymentModeUseCase(args)
                .onEach {
                    PaymentModeChangeResultUpdater(this@TripViewModel, args)(it)
                }
                .collect()
        }

    /**
     * Returns null without calling the use case when trip has no value or no promoId; otherwise
     * returns LiveData of the removal flow.
     */
    fun removePromoCode() = trip.value?.promoId?.let {
        RemovePromoCodeUseCase.Arguments(
            promoCodeId = it
        )
    }?.let {
        removePromoCodeUseCase(it).asLiveData(
            context = viewModelScope.coroutineContext
        )
    }

    /**
     * Needs both the trip id and the provider id from the current trip value; if either is null,
     * the result is null and no SMS request is made.
     */
    fun sendEmergencySms(location: Location) = trip.value?.id?.let {
        trip.value?.providerId?.let { providerId ->
            SendEmergencySmsUseCase.Arguments(
                tripId = it,
                providerId = providerId,
                location = location
            )
        }
    }?.let {
        sendEmergencySmsUseCase(it).asLiveData(
            context = viewModelScope.coroutineContext
        )
    }

    /**
     * With no current trip id, OtherError("Unavailable") is posted and the coroutine returns
     * before the use case runs. Otherwise every emission goes to updateDestinationAddressHandler.
     */
    fun updateDestinationAddress(destinationAddress: TripDestinationAddress) = viewModelScope.launch {
        val tripId = trip.value?.id ?: kotlin.run {
            _updateDestinationAddressResult.value = DataState.OtherError("Unavailable")
            return@launch
        }

        updateTripDestinationAddressUseCase(tripId, destinationAddress)
            .onEach {
                updateDestinationAddressHandler(it)
            }
            .collect()
    }

    companion object {
        /**
         * Module-internal default values, each 2, for the passenger count and the baggage value.
         */
        internal const val DEFAULT_PASSENGERS_NUMBER = 2
        internal const val DEFAULT_BAGGAGE_VALUE = 2
    }
}
