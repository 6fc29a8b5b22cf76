/*
 * Builds a cold flow that fills the form with the locally stored user id and session token, then
 * makes the remote request through runRemoteApiCall. When that helper calls the success lambda,
 * the lambda emits the response's data wrapped in DataState.Success.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.repository

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SettingsRepositoryImpl(
    private val localDataSource: SettingsLocalDataSource,
    private val remoteDataSource: SettingsRemoteDataSource
) : SettingsRepository {

    /**
     * Nothing runs until the flow is collected, and each collection reads the credentials again
     * and repeats the request.
     */
    override suspend fun getSettingsDetail(form: SettingsDetailForm): Flow<DataState<SettingsDetailsResponse>> = flow {
        // The caller's form object is changed in place, so any userId or token it already held is
        // overwritten before the request is sent.
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getSessionToken()
        // The first lambda handles the result and the trailing lambda performs the call.
        runRemoteApiCall(
            {
                emit(DataState.Success(it.data))
            }) {
            remoteDataSource.getSettingsDetail(form)
        }
    }
}
