/*
 * Supplies ProfileDataSource for Dagger. It calls ProfileModule.provideAuthenticationDataSource
 * with a ProfileApi drawn from the provider on each get(). The static method lets callers invoke
 * the module method directly with a resolved api.
 */
package com.jalnoria.eber.refactor.modules.profile.di;

import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi;
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideAuthenticationDataSourceFactory implements Factory<ProfileDataSource> {
  private final ProfileModule module;

  private final Provider<ProfileApi> apiProvider;

  public ProfileModule_ProvideAuthenticationDataSourceFactory(ProfileModule module,
      Provider<ProfileApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileDataSource get() {
    return provideAuthenticationDataSource(module, apiProvider.get());
  }

  public static ProfileModule_ProvideAuthenticationDataSourceFactory create(ProfileModule module,
      Provider<ProfileApi> apiProvider) {
    return new ProfileModule_ProvideAuthenticationDataSourceFactory(module, apiProvider);
  }

  public static ProfileDataSource provideAuthenticationDataSource(ProfileModule instance,
      ProfileApi api) {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches
    // anything injecting a ProfileDataSource.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationDataSource(api));
  }
}
