/*
 * Stores the city-list result on the view model. It clears loading first and turns failures into
 * the view model's error events.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model

import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.CityResponseData
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.FlowCollector

internal class CityListCollector(private val model: SignUpViewModel) :
        FlowCollector<DataState<CityResponseData>> {
    override suspend fun emit(value: DataState<CityResponseData>) {
        // Loading is cleared on every emission, before branching, so the indicator also goes away
        // on failures.
        model._onLoading.postValue(false)
        when (value) {
            is DataState.Success -> {
                // A Success needs a non-null city list, or the !! throws. The list is stored
                // without posting any event and is read through getCitiesList.
                model.cityList = value.data.city!!

            }
            is DataState.ErrorCode -> {
                model._onErrorCode.postValue(value.code.toInt())
            }
            is DataState.Error -> {
                model._onErrorException.postValue(Unit)
            }
            else -> {
                // Any other DataState subtype is handled like an exception.
                model._onErrorException.postValue(Unit)
            }
        }
    }
}
