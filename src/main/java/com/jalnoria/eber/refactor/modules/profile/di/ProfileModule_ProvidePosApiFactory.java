package com.jalnoria.eber.refactor.modules.profile.di;

import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi;

import ft.a_2;

import kr.e_2;
import kr.h_2;

import retrofit2.Retrofit;

/**
 * Supplies ProfileApi from the module's providePosApi, built on the Retrofit taken from its
 * provider.
 */
public final class ProfileModule_ProvidePosApiFactory implements e_2<ProfileApi> {
  private final ProfileModule module;

  private final a_2<Retrofit> retrofitProvider;

  public ProfileModule_ProvidePosApiFactory(ProfileModule module,
      a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // The Retrofit instance is fetched on each call, not held by this factory.
    return providePosApi(module, retrofitProvider.get());
  }

  public static ProfileModule_ProvidePosApiFactory create(ProfileModule module,
      a_2<Retrofit> retrofitProvider) {
    return new ProfileModule_ProvidePosApiFactory(module, retrofitProvider);
  }

  public static ProfileApi providePosApi(ProfileModule instance, Retrofit retrofit) {
    return h_2.d(instance.providePosApi(retrofit));
  }
}
