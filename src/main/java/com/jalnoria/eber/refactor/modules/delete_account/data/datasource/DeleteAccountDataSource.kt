/*
 * Contract for the delete-account request, which returns a Flow of DataState carrying either the
 * IsSuccessResponse or an error description.
 */
package com.jalnoria.eber.refactor.modules.delete_account.data.datasource

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.delete_account.domain.entity.DeleteAccountInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DeleteAccountDataSource {
    fun deleteAccount(deleteAccountInput: DeleteAccountInput): Flow<DataState<IsSuccessResponse>>
}
