/*
 * Supplies the DigitalChangeRepository that the other digital-change factories request. Each get()
 * resolves a PreferenceHelper and a DigitalChangeApiService from their providers and hands both to
 * DigitalChangeDI.getRepository. No instance is kept here, so whether callers share one repository
 * depends on how this factory's own binding is scoped.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di;

import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class DigitalChangeDI_GetRepositoryFactory implements Factory<DigitalChangeRepository> {
  private final DigitalChangeDI module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<DigitalChangeApiService> apiProvider;

  public DigitalChangeDI_GetRepositoryFactory(DigitalChangeDI module,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DigitalChangeApiService> apiProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DigitalChangeRepository get() {
    // Both providers are resolved on every call, in the same order as getRepository's parameters:
    // preferences, then API service.
    return getRepository(module, preferenceHelperProvider.get(), apiProvider.get());
  }

  public static DigitalChangeDI_GetRepositoryFactory create(DigitalChangeDI module,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DigitalChangeApiService> apiProvider) {
    return new DigitalChangeDI_GetRepositoryFactory(module, preferenceHelperProvider, apiProvider);
  }

  public static DigitalChangeRepository getRepository(DigitalChangeDI instance,
      PreferenceHelper preferenceHelper, DigitalChangeApiService api) {
    // checkNotNullFromProvides throws if the module returns null, so every use case built on this
    // repository receives a non-null instance.
    return Preconditions.checkNotNullFromProvides(instance.getRepository(preferenceHelper, api));
  }
}
