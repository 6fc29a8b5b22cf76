/*
 * Connects two promo-code use cases to LiveData that a screen can observe. getPromoCodes puts a
 * city id into a form, posts Loading, and then turns each DataState from the list flow into a
 * PromoCodeUiState wrapped in Event. applyPromoCode puts the city, country and code into a second
 * form and turns the apply flow's states into ApplyPromoCodeUiState. Both flows are collected in
 * viewModelScope, so collection stops when the ViewModel is cleared, and `.value` is set on the
 * main dispatcher.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.datamodels.CityDetail
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.GetPromoCodeListUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PromoCodeViewModel(
    private val getPromoCodeListUseCase: GetPromoCodeListUseCase,
    private val applyPromoCodeUseCase: ApplyPromoCodeUseCase
) : ViewModel() {

    /**
     * List states are wrapped in Event, while applyPromoUiState below holds its states as they
     * are.
     */
    val promoCodeUiState = MutableLiveData<Event<PromoCodeUiState>>()
    val applyPromoUiState = MutableLiveData<ApplyPromoCodeUiState>()
    /**
     * Separate forms let listing and applying run without overwriting each other's city id, but
     * each call to the same method overwrites its form's fields again.
     */
    private val promoCodeForm = PromoCodeForm()
    private val applyPromoForm = PromoCodeForm()

    sealed class PromoCodeUiState {
        object Loading : PromoCodeUiState()
        class Success(val data: PromoCodeListResponse) : PromoCodeUiState()
        class Error(val errorCode: Int) : PromoCodeUiState()
        object Exception : PromoCodeUiState()

    }

    sealed class ApplyPromoCodeUiState {
        class Success(val data: PromoResponse) : ApplyPromoCodeUiState()
        /**
         * Used when the server response arrived but its isSuccess() returned false, so the screen
         * still gets the response body.
         */
        class OtherError(val data: PromoResponse) : ApplyPromoCodeUiState()
        class Error(val errorCode: Int) : ApplyPromoCodeUiState()
        class Failure(val exception: Throwable) : ApplyPromoCodeUiState()

    }

    companion object {
        const val ABSOLUTE_TYPE = 1
        const val PERCENT_TYPE = 2
        const val FINAL_PRICE_TYPE = 3
    }

    fun applyPromoCode(serviceType: ServiceType, promoCode: String) {
        applyPromoForm.cityId = serviceType.cityid
        applyPromoForm.countryId = serviceType.countryid
        applyPromoForm.promoCodeId = promoCode
        viewModelScope.launch {
            applyPromoCodeUseCase.invoke(applyPromoForm).collect(object :
                FlowCollector<DataState<PromoResponse>> {
                override suspend fun emit(state: DataState<PromoResponse>) {
                    // Any DataState other than these three leaves applyPromoUiState unchanged, so
                    // applying posts no loading state.
                    when (state) {
                        is DataState.Success -> {
                            // For example, a DataState.Success whose response reports isSuccess()
                            // as false becomes OtherError and not Success.
                            applyPromoUiState.value = if (state.data.isSuccess())
                                ApplyPromoCodeUiState.Success(
                                    state.data
                                )
                            else ApplyPromoCodeUiState.OtherError(state.data)
                        }

                        is DataState.Error -> {
                            applyPromoUiState.value =
                                ApplyPromoCodeUiState.Failure(state.exception)
                        }

                        is DataState.ErrorCode -> {
                            // The error code is converted with toInt() so the UI state always
                            // holds an Int.
                            applyPromoUiState.value =
                                ApplyPromoCodeUiState.Error(state.code.toInt())
                        }

                        else -> {}
                    }
                }

            })
        }
    }


    fun getPromoCodes(cityDetail: CityDetail) {
        promoCodeForm.cityId = cityDetail.id
        viewModelScope.launch {
            // Loading is posted inside the coroutine but before collection starts, so observers
            // see it before any result.
            promoCodeUiState.value = Event(PromoCodeUiState.Loading)
            getPromoCodeListUseCase.invoke(promoCodeForm).collect(object :
                FlowCollector<DataState<PromoCodeListResponse>> {
                override suspend fun emit(state: DataState<PromoCodeListResponse>) {
                    when (state) {
                        is DataState.Success -> {
                            promoCodeUiState.value = Event(PromoCodeUiState.Success(state.data))
                        }

                        is DataState.Error -> {
                            promoCodeUiState.value = Event(PromoCodeUiState.Exception)
                        }

                        is DataState.ErrorCode -> {
                            promoCodeUiState.value =
                                Event(PromoCodeUiState.Error(state.code.toInt()))
                        }

                        else -> {
                            // Any unhandled DataState is shown the same way as a thrown error, so
                            // the list screen never stays stuck on Loading because of an unknown
                            // state.
                            promoCodeUiState.value = Event(PromoCodeUiState.Exception)
                        }
                    }
                }

            })
        }
    }


}
