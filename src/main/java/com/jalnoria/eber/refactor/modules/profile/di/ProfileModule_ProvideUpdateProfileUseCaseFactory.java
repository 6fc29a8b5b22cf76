package com.jalnoria.eber.refactor.modules.profile.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource;
import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCase;

import ft.a_2;

import kr.e_2;
import kr.h_2;

/**
 * Supplies UpdateProfileUseCase from the module, given a local and a profile data source.
 */
public final class ProfileModule_ProvideUpdateProfileUseCaseFactory implements e_2<UpdateProfileUseCase> {
  private final ProfileModule module;

  private final a_2<LocalDataSource> localDataSourceProvider;

  private final a_2<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideUpdateProfileUseCaseFactory(ProfileModule module,
      a_2<LocalDataSource> localDataSourceProvider,
      a_2<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Local data source first, then profile data source, matching provideUpdateProfileUseCase's
    // parameters. Swapping them breaks compilation, since the types differ.
    return provideUpdateProfileUseCase(module, localDataSourceProvider.get(), profileDataSourceProvider.get());
  }

  public static ProfileModule_ProvideUpdateProfileUseCaseFactory create(ProfileModule module,
      a_2<LocalDataSource> localDataSourceProvider,
      a_2<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideUpdateProfileUseCaseFactory(module, localDataSourceProvider, profileDataSourceProvider);
  }

  public static UpdateProfileUseCase provideUpdateProfileUseCase(ProfileModule instance,
      LocalDataSource localDataSource, ProfileDataSource profileDataSource) {
    return h_2.d(instance.provideUpdateProfileUseCase(localDataSource, profileDataSource));
  }
}
