/*
 * Fills a profile form with the session values kept in local storage, then hands it to the profile
 * data source for the update request. The six stored values overwrite whatever the caller set in
 * those fields. The form object passed in is changed in place, so the caller's instance holds them
 * afterwards.
 */
package com.jalnoria.eber.refactor.modules.profile.domain.use_cases

import com.jalnoria.eber.models.responsemodels.UserDataResponse
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class UpdateProfileUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val profileDataSource: ProfileDataSource
) : UpdateProfileUseCase {
    override suspend fun invoke(profileForm: ProfileForm): Flow<DataState<UserDataResponse>> {
        // These assignments must come before updateProfile so that the request carries them; the
        // returned flow is passed back unchanged.
        profileForm.token=localDataSource.getToken()
        profileForm.userId=localDataSource.getUserId()
        profileForm.email=localDataSource.getEmail()
        profileForm.phone=localDataSource.getPhone()
        profileForm.countryCodePhone=localDataSource.getCountryCode()
        profileForm.city=localDataSource.getCity()
        return profileDataSource.updateProfile(profileForm)
    }

}
