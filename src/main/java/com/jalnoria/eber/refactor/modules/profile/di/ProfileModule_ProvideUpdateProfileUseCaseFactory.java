/*
 * Supplies UpdateProfileUseCase for Dagger. It passes a LocalDataSource and a ProfileDataSource,
 * both fetched from providers on each get(), to ProfileModule.provideUpdateProfileUseCase. The
 * constructor and create only store the module and providers, so nothing is resolved until get()
 * runs.
 */
package com.jalnoria.eber.refactor.modules.profile.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource;
import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideUpdateProfileUseCaseFactory implements Factory<UpdateProfileUseCase> {
  private final ProfileModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideUpdateProfileUseCaseFactory(ProfileModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Java evaluates arguments left to right, so the local data source provider is asked first. If
    // it throws, the profile data source provider is never called.
    return provideUpdateProfileUseCase(module, localDataSourceProvider.get(), profileDataSourceProvider.get());
  }

  public static ProfileModule_ProvideUpdateProfileUseCaseFactory create(ProfileModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideUpdateProfileUseCaseFactory(module, localDataSourceProvider, profileDataSourceProvider);
  }

  public static UpdateProfileUseCase provideUpdateProfileUseCase(ProfileModule instance,
      LocalDataSource localDataSource, ProfileDataSource profileDataSource) {
    // Throws if the module returns null, keeping null out of anything that injects
    // UpdateProfileUseCase.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateProfileUseCase(localDataSource, profileDataSource));
  }
}
