/*
 * Wires the promo-code objects by hand. A Retrofit instance yields the PromoCodeApi, and that API
 * backs PromoCodeRemoteDataSourceImpl. The data source, the local data source and AddressUtils
 * then feed both use cases, and only the apply use case also takes CurrentTrip. The class holds no
 * state, so each call builds a new instance, and callers must create the API and the data source
 * before the use cases.
 */
package com.jalnoria.eber.refactor.modules.promo_code.di

import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi
import com.jalnoria.eber.refactor.modules.promo_code.data.datasources.PromoCodeRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.GetPromoCodeListUseCase
import com.jalnoria.eber.refactor.modules.promo_code.domain.use_case.ApplyPromoCodeUseCaseImpl
import com.jalnoria.eber.refactor.modules.promo_code.domain.use_case.GetPromoCodeListUseCaseImpl
import retrofit2.Retrofit

class PromoCodeModule {

    /**
     * retrofit.create builds an implementation of the interface from its annotations, and the
     * Retrofit instance's base URL and converters decide how requests are sent.
     */
    fun provideApi(retrofit: Retrofit): PromoCodeApi = retrofit.create(PromoCodeApi::class.java)
    fun provideApplyPromoCodeUseCase(
        promoCodeRemoteDataSource: PromoCodeRemoteDataSource,
        localDataSource: LocalDataSource,
        addressUtils: AddressUtils,
        currentTrip: CurrentTrip
    ): ApplyPromoCodeUseCase = ApplyPromoCodeUseCaseImpl(
        promoCodeRemoteDataSource,
        localDataSource,
        addressUtils,
        currentTrip
    )

    fun provideGetPromoCodeListUseCase(
        promoCodeRemoteDataSource: PromoCodeRemoteDataSource,
        localDataSource: LocalDataSource,
        addressUtils: AddressUtils
    ): GetPromoCodeListUseCase = GetPromoCodeListUseCaseImpl(
        promoCodeRemoteDataSource,
        localDataSource,
        addressUtils
    )

    fun providePromoCodeRemoteDataSource(
        api: PromoCodeApi
    ): PromoCodeRemoteDataSource = PromoCodeRemoteDataSourceImpl(api)
}
