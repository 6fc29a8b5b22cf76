/*
 * Reads the stored user id and token, wraps them in a deletion request, and returns the data
 * source's flow of results unchanged.
 */
package com.jalnoria.eber.refactor.modules.delete_account.domain.use_case

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSource
import com.jalnoria.eber.refactor.modules.delete_account.domain.entity.DeleteAccountInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class DeleteAccountUseCase(
    private val deleteAccountDataSource: DeleteAccountDataSource,
    private val localDataSource: LocalDataSource
) {

    operator fun invoke(): Flow<DataState<IsSuccessResponse>> {
        // The id and token are read on every invoke, so changes to them between calls are picked
        // up; type is always 10 here.
        val input = DeleteAccountInput(
            userId = localDataSource.getUserId(),
            token = localDataSource.getToken(),
            type = 10
        )
        return deleteAccountDataSource.deleteAccount(input)
    }
}
