/*
 * Submits the current trip's invoice and records purchase analytics. submitInvoice works in two
 * phases. At call time it clears the stored Luka trace id and logs two Firebase Analytics events
 * built from the fetched invoice. The server request itself happens only when the returned flow is
 * collected: it sends the user id, token and trip id to the submit API and maps the result to
 * DataState on the IO dispatcher. The analytics events therefore fire once per call, even if the
 * flow is never collected or is collected more than once.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import android.content.Context
import android.os.Bundle

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.api.UserSubmitInvoiceApi
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceData
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import com.google.firebase.analytics.FirebaseAnalytics

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InvoiceSubmitDataSourceImpl(
    private val localDataSource: LocalDataSource,
    private val api: UserSubmitInvoiceApi,
    private val analytics: FirebaseAnalytics,
    private val context: Context
) : InvoiceSubmitDataSource {

    override fun submitInvoice(invoiceResponse: GetUserInvoiceResponse): Flow<DataState<UserSubmitInvoiceResponse>> {
        // Runs eagerly on the caller's thread. It overwrites any trace id saved by an earlier
        // payment attempt, which PaymentRequestDataSourceImpl stores at the BEGIN step.
        localDataSource.setLukaTraceId("")

        Bundle().apply {
            // A null unique id is logged as an empty string.
            putString("unique_id", localDataSource.getUniqueId() ?: "")
            putString("amount", invoiceResponse.trip.total.toString())
            // The same total is logged twice, once as text under amount and once as a double under
            // price.
            putDouble("price", invoiceResponse.trip.total)
        }.let {
            analytics.logEvent("Android_check_invoice", it)
        }
        Bundle().apply {
            putDouble("value", invoiceResponse.trip.total)
            putString("item_name", invoiceResponse.tripService.serviceTypeName)
            putString(
                "currency",
                invoiceResponse.trip.currencycode
            )
            // The numeric payment mode is turned into display text through the injected Context.
            putString("payment_type",
                PaymentMethodHelper.resolve(
                    invoiceResponse.trip.paymentMode).getText(context)
            )
        }.let {
            analytics.logEvent("purchase", it)
        }
        // Nothing below runs until collection, and each collection sends a new submit request.
        return flow {
            val response = api.userSubmitInvoice(
                UserSubmitInvoiceData(
                    userId = localDataSource.getUserId(),
                    token = localDataSource.getToken(),
                    tripId = localDataSource.getTripId()
                )
            )
            // Same mapping as the invoice fetch: a success body, an error code as a string, or the
            // exception cause.
            if (response is ApiResult.ApiResultSuccess) {
                emit(DataState.Success(response.data))
            }
            if (response is ApiErrorResult) {
                emit(DataState.ErrorCode(response.error.code.toString()))

            }
            if (response is ApiError) {
                emit(DataState.Error(response.cause))
            }
        }.flowOn(Dispatchers.IO)
    }

}
