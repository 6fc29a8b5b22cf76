/*
 * Turns a sign-up response into view model state. It clears loading, then either saves the session
 * through the use case and posts the result on an accepted response, or posts one of the failure
 * events.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model

import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData

import kotlinx.coroutines.flow.FlowCollector

internal class SignUpResultCollector(private val model: SignUpViewModel) :
        FlowCollector<DataState<ResponseData<SignUpResponseData>>> {
    override suspend fun emit(value: DataState<ResponseData<SignUpResponseData>>) {
        model._onLoading.postValue(false)
        when (value) {
            is DataState.Success -> {
                when {
                    // A DataState.Success only means a response body arrived. The body's success
                    // flag decides the outcome.
                    value.data.success -> {
                        // The session is saved before the success event is posted.
                        model.signUpUseCaseImpl.saveUserSession(value.data.data.user, value.data.data.jwtToken)
                        model._onSignupUserSuccess.postValue(value.data.data)

                    }
                    // 401 means the user already exists. Any other unsuccessful code is posted
                    // as an error code.
                    value.data.code == 401 -> {
                        model._onUserAlReadyExist.postValue(Unit)

                    }
                    else -> {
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
                // Other DataState subtypes post the already-exists event, unlike the city and
                // phone collectors.
                model._onUserAlReadyExist.postValue(Unit)
            }
        }
    }
}
