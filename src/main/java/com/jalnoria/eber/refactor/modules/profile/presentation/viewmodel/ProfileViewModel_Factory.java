/*
 * Builds ProfileViewModel instances for injection, taking an UpdateProfileUseCase from its
 * provider on every get and passing it to the constructor.
 */
package com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCase;

public final class ProfileViewModel_Factory implements dagger.internal.Factory<ProfileViewModel> {
  private final javax.inject.Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  public ProfileViewModel_Factory(javax.inject.Provider<UpdateProfileUseCase> updateProfileUseCaseProvider) {
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The provider is asked again on each call, so whether instances share a use case depends on
    // that provider's scope.
    return newInstance(updateProfileUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(
          javax.inject.Provider<UpdateProfileUseCase> updateProfileUseCaseProvider) {
    return new ProfileViewModel_Factory(updateProfileUseCaseProvider);
  }

  /**
   * Lets a caller that already holds a use case build the view model directly, without any
   * provider.
   */
  public static ProfileViewModel newInstance(UpdateProfileUseCase updateProfileUseCase) {
    return new ProfileViewModel(updateProfileUseCase);
  }
}
