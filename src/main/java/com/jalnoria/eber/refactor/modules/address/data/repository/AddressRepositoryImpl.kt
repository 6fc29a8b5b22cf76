/*
 * Fetches the user's saved addresses from the remote source; on success it stores them locally,
 * clears the cached home and work addresses, and emits the response data wrapped as Success.
 */
package com.jalnoria.eber.refactor.modules.address.data.repository

import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressLocalDataSource
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressRemoteDataSource
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.address.domain.entity.SavedAddressForm
import com.jalnoria.eber.refactor.modules.address.domain.repository.AddressRepository
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddressRepositoryImpl(
    private val addressRemoteDataSource: SavedAddressRemoteDataSource,
    private val addressLocalDataSource: SavedAddressLocalDataSource,
    private val localDataSource: LocalDataSource,
    private val addressUtils: AddressUtils
) : AddressRepository {

    /**
     * The flow is cold, so no request is made until it is collected, and each collection sends a
     * new request.
     */
    override fun getSavedAddresses(): Flow<DataState<SaveAddressResponse>> {
        return flow {
            // The user id and token are read when the call runs. In onSuccess, saving locally and
            // clearing the cached home and work addresses come before the emit, so collectors
            // receive Success only after local state is updated.
            runRemoteApiCall(apiCall = {
                addressRemoteDataSource.getSavedAddresses(
                    SavedAddressForm(
                        localDataSource.getUserId(),
                        localDataSource.getToken()
                    )
                )
            }, onSuccess = {
                addressLocalDataSource.saveUserAddresses(it.data.userAddress)
                addressUtils.clearHomeAddress()
                addressUtils.clearWorkAddress()
                emit(DataState.Success(it.data))
            })
        }
    }
}
