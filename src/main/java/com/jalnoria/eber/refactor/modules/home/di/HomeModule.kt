/*
 * Creates a new HomeRepository on every call and passes the preference helper first, as the
 * constructor expects.
 */
package com.jalnoria.eber.refactor.modules.home.di

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi
import com.jalnoria.eber.refactor.modules.home.data.datasource.HomeRepository

class HomeModule {

    fun provideHomeRepository(
        homeApi: HomeApi,
        preferenceHelper: PreferenceHelper
    ): HomeRepository {
        return HomeRepository(preferenceHelper, homeApi)
    }
}
