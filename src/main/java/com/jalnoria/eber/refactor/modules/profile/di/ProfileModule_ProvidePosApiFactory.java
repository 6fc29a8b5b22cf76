/*
 * Supplies ProfileApi for Dagger. Each get() takes a Retrofit from the provider and hands it to
 * providePosApi on the module instance fixed at construction.
 */
package com.jalnoria.eber.refactor.modules.profile.di;

import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProfileModule_ProvidePosApiFactory implements Factory<ProfileApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_ProvidePosApiFactory(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    return providePosApi(module, retrofitProvider.get());
  }

  public static ProfileModule_ProvidePosApiFactory create(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_ProvidePosApiFactory(module, retrofitProvider);
  }

  public static ProfileApi providePosApi(ProfileModule instance, Retrofit retrofit) {
    // A null from providePosApi fails here with an exception instead of reaching code that depends
    // on ProfileApi.
    return Preconditions.checkNotNullFromProvides(instance.providePosApi(retrofit));
  }
}
