/*
 * Turns each promo-code API call into a cold Flow that maps the API result to one DataState. A
 * success carries the response data, an ApiErrorResult carries the server error code as text, and
 * an ApiError carries the exception. The request runs only when the flow is collected, and flowOn
 * moves that work to the IO dispatcher, so collectors can stay on the main thread.
 */
package com.jalnoria.eber.refactor.modules.promo_code.data.datasources

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromoCodeRemoteDataSourceImpl(
    private val api: PromoCodeApi,
) : PromoCodeRemoteDataSource {
    /**
     * Nothing is sent until collection, and each new collector repeats the request.
     */
    override fun applyPromoCode(form: PromoCodeForm): Flow<DataState<PromoResponse>> = flow {
        when (val response = api.applyPromoCode(form)) {

            is ApiResult.ApiResultSuccess -> {
                emit(DataState.Success(response.data))
            }

            is ApiErrorResult -> {
                // The numeric error code is passed on as a string, so callers compare against its
                // text form.
                emit(DataState.ErrorCode(response.error.code.toString()))
            }

            is ApiError -> {
                emit(DataState.Error(response.exception))
            }
        }

    }.flowOn(Dispatchers.IO)

    /**
     * Mirrors applyPromoCode branch for branch, with the list response as the success payload.
     */
    override fun getPromoCodes(form: PromoCodeForm): Flow<DataState<PromoCodeListResponse>> =
        flow {
            when (val response = api.getPromoCodes(form)) {
                is ApiResult.ApiResultSuccess -> {
                    emit(DataState.Success(response.data))
                }

                is ApiErrorResult -> {
                    emit(DataState.ErrorCode(response.error.code.toString()))
                }

                is ApiError -> {
                    emit(DataState.Error(response.exception))
                }
            }

        }.flowOn(Dispatchers.IO)
}
