/*
 * Checks that home and work addresses set through the SetHomeAddress and SetWorkAddress use cases
 * read back unchanged and kept apart through GetHomeAddress and GetWorkAddress. A UserManager is
 * assembled from real location, user data and login repositories over Robolectric preferences and
 * local storage, and each use case is a callable object built around that manager.
 */
package com.jalnoria.eber.refactor.domain.usecase

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.datasource.RemoteDataSource
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore
import com.jalnoria.eber.refactor.data.di.RetrofitModule
import com.jalnoria.eber.refactor.data.repository.LocationRepository
import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository
import com.jalnoria.eber.refactor.domain.model.local.AddressDTO
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddressUseCasesTest {

    @Test
    fun savedHomeAndWorkAddressesReadBackSeparately() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = PreferenceHelper.get(context)
        val module = RetrofitModule()
        // A bare OkHttpClient with no interceptors; the Retrofit services exist only to construct
        // the repositories, and no request is asserted on.
        val retrofit = module.provideRetrofit(OkHttpClient())
        val userManager = UserManager(
            LocationRepository(context, RemoteDataSource(preferences, module.provideAddressApi(retrofit)), LocalDataStore(context)),
            UserDataRepository(preferences),
            LoginRepository(preferences, module.provideAuthApi(retrofit)),
        )

        SetHomeAddress(userManager)(AddressDTO("Av. Bolivar 12", 10.50, -66.91))
        SetWorkAddress(userManager)(AddressDTO("Calle 3, Chacao", 10.49, -66.85))

        val home = GetHomeAddress(userManager)()
        val work = GetWorkAddress(userManager)()
        assertEquals("Av. Bolivar 12", home.address)
        // Longitude is compared with delta 0.0, so the stored value must round-trip exactly.
        assertEquals(-66.91, home.long, 0.0)
        assertEquals("Calle 3, Chacao", work.address)
    }
}
