/*
 * Builds Retrofit instances and API proxies for several hosts. Every Retrofit here uses the same
 * setup: a scalars converter, a Result call adapter and a Gson converter. They differ only in base
 * URL, and provideApiRetrofit also adds two header interceptors. The API providers just call
 * create on whatever Retrofit they receive, so the caller picks the host each interface talks to
 * by choosing which Retrofit to pass.
 */
package com.jalnoria.eber.refactor.data.di

import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.gson.GsonConverterFactory

import com.jalnoria.eber.refactor.data.api.AddressApi
import com.jalnoria.eber.refactor.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.data.api.ProvidersApi
import com.jalnoria.eber.refactor.data.api.ShipmentApi
import com.jalnoria.eber.refactor.data.api.TripApi
import com.jalnoria.eber.refactor.data.api.UserApi
import com.jalnoria.eber.refactor.data.datasource.api.AddJsonHeaderInterceptor
import com.jalnoria.eber.refactor.data.datasource.api.AddSessionHeaderInterceptor
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService
import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi
import com.jalnoria.eber.refactor.modules.main.data.api.MainApi

import okhttp3.OkHttpClient

import app.api.ApiClient

import app.result.ResultCallAdapterFactory

import retrofit2.Retrofit

class RetrofitModule {

    /**
     * These URLs are mutable and exposed to Java as plain static fields. Each is read when a
     * Retrofit is built, so a change only affects instances built afterwards. Retrofit rejects a
     * base URL whose path doesn't end in '/', so new values need the trailing slash.
     */
    companion object {
        @JvmField var backendUrl = "https://backend.example/"
        @JvmField var osrmUrl = "http://osrm.example/route/v1/"
        @JvmField var peliasUrl = "https://pelias.example/v1/"
        @JvmField var googleMapsUrl = "https://maps.example/gmapsapi/maps/"
    }

    fun provideApiRetrofit(
        httpClient: OkHttpClient,
        loggedUserDataSource: LoggedUserDataSource
    ): Retrofit {
        // newBuilder copies the given client's settings and interceptors and leaves httpClient
        // itself without these two. The session header interceptor runs before the JSON one
        // because OkHttp calls interceptors in the order they were added.
        val client = httpClient.newBuilder()
            .addInterceptor(AddSessionHeaderInterceptor(loggedUserDataSource))
            .addInterceptor(AddJsonHeaderInterceptor())
            .build()

        // Retrofit tries converter factories in the order added, so the scalars converter gets first chance at
        // every type. Swapping the two can change how bodies are parsed.
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            // Falls back to the default backend when no base URL is configured
            .baseUrl(
                ApiClient.baseUrl.ifEmpty { backendUrl }
            )
            .build()
    }

    /**
     * Uses the passed client as is and the fixed osrmUrl, ignoring ApiClient.baseUrl.
     */
    fun provideOpenStreetRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(osrmUrl)
            .build()
    }

    /**
     * Takes the client as given, so the Pelias API key header is present only if the caller passes
     * the client from provideOkHttpPeliasClient.
     */
    fun providePeliasRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(peliasUrl)
            .build()
    }

    /**
     * Uses the fixed googleMapsUrl base; no interceptors are added here.
     */
    fun provideGoogleMapRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(googleMapsUrl)
            .build()
    }

    /**
     * Uses the same backend base URL as provideApiRetrofit but without the session and JSON header
     * interceptors, so requests carry only what httpClient adds.
     */
    fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(
                ApiClient.baseUrl.ifEmpty { backendUrl }
            )
            .build()
    }

    /**
     * create returns a proxy, and Retrofit parses a method's annotations on its first invocation,
     * so a malformed method fails at runtime rather than at compile time.
     */
    fun provideDigitalChangeApi(retrofit: Retrofit): DigitalChangeApiService =
        retrofit.create(DigitalChangeApiService::class.java)


    fun provideAddressApi(retrofit: Retrofit): AddressApi =
        retrofit.create(AddressApi::class.java)

    fun provideGoogleMapApi(retrofit: Retrofit): GoogleMapsApi =
        retrofit.create(GoogleMapsApi::class.java)


    fun provideTripApi(retrofit: Retrofit): TripApi =
        retrofit.create(TripApi::class.java)


    /**
     * Fully qualified because a different TripApi from data.api is already imported; the two are
     * separate interfaces with separate providers.
     */
    fun provideTripEstimateApi(retrofit: Retrofit): com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi =
        retrofit.create(com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi::class.java)

    fun provideUserApi(retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)

    fun provideAuthApi(retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)

    fun provideSignUpApi(retrofit: Retrofit): SignUpApi =
        retrofit.create(SignUpApi::class.java)

    fun provideProvidersApi(retrofit: Retrofit): ProvidersApi =
        retrofit.create(ProvidersApi::class.java)

    fun provideAutocompleteApi(retrofit: Retrofit): AutocompleteApi =
        retrofit.create(AutocompleteApi::class.java)

    fun provideMainApi(retrofit: Retrofit): MainApi =
        retrofit.create(MainApi::class.java)

    fun provideHomeApi(retrofit: Retrofit): HomeApi =
        retrofit.create(HomeApi::class.java)

    fun provideShipmentApi(retrofit: Retrofit): ShipmentApi =
        retrofit.create(ShipmentApi::class.java)


}
