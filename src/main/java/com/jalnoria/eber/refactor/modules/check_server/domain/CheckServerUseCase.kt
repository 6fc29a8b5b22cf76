/*
 * Exposes the server status check as an invocable use case that forwards to
 * LoginRepository.checkServerStatus and returns its flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.check_server.domain

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class CheckServerUseCase(private val loginRepository: LoginRepository) {
    suspend operator fun invoke(): Flow<DataState<IsSuccessResponse>> = loginRepository.checkServerStatus()
}
