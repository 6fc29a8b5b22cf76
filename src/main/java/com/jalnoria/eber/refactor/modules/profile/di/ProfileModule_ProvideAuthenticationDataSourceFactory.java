package com.jalnoria.eber.refactor.modules.profile.di;

import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi;
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource;

import ft.a_2;

import kr.e_2;
import kr.h_2;

/**
 * Supplies ProfileDataSource by calling the module's provideAuthenticationDataSource, not a method
 * named for profiles.
 */
public final class ProfileModule_ProvideAuthenticationDataSourceFactory implements e_2<ProfileDataSource> {
  private final ProfileModule module;

  private final a_2<ProfileApi> apiProvider;

  public ProfileModule_ProvideAuthenticationDataSourceFactory(ProfileModule module,
      a_2<ProfileApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileDataSource get() {
    // A ProfileApi is fetched from its provider on every get(), so the result depends on how that
    // provider is scoped.
    return provideAuthenticationDataSource(module, apiProvider.get());
  }

  public static ProfileModule_ProvideAuthenticationDataSourceFactory create(ProfileModule module,
      a_2<ProfileApi> apiProvider) {
    return new ProfileModule_ProvideAuthenticationDataSourceFactory(module, apiProvider);
  }

  public static ProfileDataSource provideAuthenticationDataSource(ProfileModule instance,
      ProfileApi api) {
    return h_2.d(instance.provideAuthenticationDataSource(api));
  }
}
