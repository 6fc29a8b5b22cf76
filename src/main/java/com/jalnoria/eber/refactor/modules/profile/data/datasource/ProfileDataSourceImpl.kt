/*
 * Submits a ProfileForm through ProfileApi inside a cold flow that runs on the IO dispatcher.
 * Nothing is sent until the flow is collected. The single ApiResult is then translated into
 * DataState: success emits the user data, an error result emits its code as text, and an ApiError
 * emits its exception.
 */
package com.jalnoria.eber.refactor.modules.profile.data.datasource

import com.jalnoria.eber.models.responsemodels.UserDataResponse
import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ApiError
import network.ApiErrorResult
import network.ApiResult

class ProfileDataSourceImpl(private val api: ProfileApi) : ProfileDataSource {

    override fun updateProfile(form: ProfileForm): Flow<DataState<UserDataResponse>> = flow {
        // The image part is always null here. Note the field mapping: form.name becomes first_name
        // and form.password becomes new_password.
        val apiReslt : ApiResult<UserDataResponse> = api.updateProfile(
            null,
            form.oldPassword ,
            form.name ,
            form.lastName ,
            form.password ,
            form.phone ,
            form.email ,
            form.countryCodePhone ,
            form.city ,
            form.userId ,
            form.token
        )

        // Three separate checks each test one result type. A result matching none of them emits
        // nothing, and the flow simply completes.
        when (apiReslt) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(apiReslt.data))
            else -> {}
        }

        // The numeric code is turned into text, for example 401 becomes "401".
        when (apiReslt) {
            is ApiErrorResult -> emit(DataState.ErrorCode(apiReslt.error.code.toString()))
            else -> {}
        }

        when (apiReslt) {
            is ApiError -> emit(DataState.Error(apiReslt.exception))
            else -> {}
        }

    }.flowOn(Dispatchers.IO)

}
