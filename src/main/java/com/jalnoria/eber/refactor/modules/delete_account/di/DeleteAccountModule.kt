/*
 * Builds the account-deletion chain by hand: Retrofit yields the API, the API feeds the data
 * source, and that data source plus the local store feed the use case. Call the providers in that
 * order, since each needs the previous result.
 */
package com.jalnoria.eber.refactor.modules.delete_account.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSource
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSourceImpl
import com.jalnoria.eber.refactor.modules.delete_account.domain.use_case.DeleteAccountUseCase
import retrofit2.Retrofit

class DeleteAccountModule {
    fun provideDeleteAccountApi(retrofit: Retrofit): DeleteAccountApi {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(DeleteAccountApi::class.java)
    }

    fun provideDeleteAccountDataSource(api: DeleteAccountApi): DeleteAccountDataSource {
        return DeleteAccountDataSourceImpl(api)
    }

    fun provideDeleteAccountUseCase(
        deleteAccountDataSource: DeleteAccountDataSource,
        localDataSource: LocalDataSource
    ): DeleteAccountUseCase {
        return DeleteAccountUseCase(deleteAccountDataSource, localDataSource)
    }

}
