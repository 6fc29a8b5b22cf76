/*
 * Declares the profile-update contract: called with a filled form, it returns a flow of DataState
 * values carrying the updated user data.
 */
package com.jalnoria.eber.refactor.modules.profile.domain.use_cases

import com.jalnoria.eber.models.responsemodels.UserDataResponse
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface UpdateProfileUseCase {
    suspend operator fun invoke(profileForm: ProfileForm): Flow<DataState<UserDataResponse>>
}
