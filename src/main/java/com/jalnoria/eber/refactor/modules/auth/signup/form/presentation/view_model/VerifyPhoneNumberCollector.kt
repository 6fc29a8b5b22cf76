/*
 * Handles phone-verification results the same way as the sign-up collector, without the session
 * save. It clears loading, then posts the verify data on an accepted response, the already-exists
 * event for body code 401, or an error event.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model

import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberResponseData
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData

import kotlinx.coroutines.flow.FlowCollector

internal class VerifyPhoneNumberCollector(private val model: SignUpViewModel) :
        FlowCollector<DataState<ResponseData<VerifyPhoneNumberResponseData>>> {
    override suspend fun emit(value: DataState<ResponseData<VerifyPhoneNumberResponseData>>) {
        model._onLoading.postValue(false)
        when (value) {
            is DataState.Success -> {
                when {
                    // The body's success flag, not the Success wrapper, selects the success event.
                    value.data.success -> {
                        model._onVerifyPhoneNumberSuccess.postValue(value.data.data)
                    }
                    value.data.code == 401 -> {
                        model._onUserAlReadyExist.postValue(Unit)
                    }
                    else -> {
                        // For example, a body code of 500 is posted unchanged to onErrorCode.
                        model._onErrorCode.postValue(value.data.code)
                    }
                }
            }
            is DataState.ErrorCode -> {
                // Transport-level codes are converted with toInt() so they share onErrorCode with
                // the body codes.
                model._onErrorCode.postValue(value.code.toInt())
            }
            is DataState.Error -> {
                model._onErrorException.postValue(Unit)
            }
            else -> {
                // Any other DataState subtype is treated like an exception.
                model._onErrorException.postValue(Unit)
            }
        }
    }
}
