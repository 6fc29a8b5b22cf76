/*
 * Contract for submitting a profile form, where the outcome arrives as a flow of DataState values.
 */
package com.jalnoria.eber.refactor.modules.profile.data.datasource

import com.jalnoria.eber.models.responsemodels.UserDataResponse
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ProfileDataSource {
    fun updateProfile(form: ProfileForm): Flow<DataState<UserDataResponse>>
}
