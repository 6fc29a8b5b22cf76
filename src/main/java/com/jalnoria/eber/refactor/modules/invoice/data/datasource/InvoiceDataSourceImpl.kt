/*
 * Fetches the current trip's invoice from the server and exposes the outcome as a flow of
 * DataState. getInvoice reads the trip id, token and user id from local storage and sends them to
 * the invoice API. When the body's success flag is set, it writes the wallet, the country id and,
 * for some payment modes, the customer and card ids back into local storage before emitting. The
 * request runs on the IO dispatcher and is repeated on every collection.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.api.GetUserInvoiceApi
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceData
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InvoiceDataSourceImpl(
    private val localDataSource: LocalDataSource,
    private val api: GetUserInvoiceApi
) : InvoiceDataSource {


    override fun getInvoice(): Flow<DataState<GetUserInvoiceResponse>> {
        return flow {
            val response = api.getUserInvoice(
                GetUserInvoiceData(
                    tripId = localDataSource.getTripId(),
                    token = localDataSource.getToken(),
                    userId = localDataSource.getUserId()
                )
            )
            // These are three separate checks; an ApiResultSuccess emits Success even when the
            // body's success flag is false, so collectors must read that flag themselves.
            if (response is ApiResult.ApiResultSuccess) {
                response.data.also {
                    if (it.success) {
                        // The wallet value is stored as its string form.
                        localDataSource.setWallet(it.userWallet.toString())
                        localDataSource.setCountryId(it.trip.countryId)
                        // Luka payment modes: remember the customer and the card that were used
                        if ((it.trip.paymentMode == 11 || it.trip.paymentMode == 12) && it.trip.paymentStatus == 2) {
                            localDataSource.setLukaCostumerId(it.lukaCustomerId)
                            localDataSource.setSelectedLukaCardId(it.selectedCardId)
                        }
                    }
                }
                emit(DataState.Success(response.data))
            }
            if (response is ApiErrorResult) {
                // The numeric error code is passed on as a string.
                emit(DataState.ErrorCode(response.error.code.toString()))

            }
            if (response is ApiError) {
                emit(DataState.Error(response.cause))
            }
        }.flowOn(Dispatchers.IO)
    }

}
