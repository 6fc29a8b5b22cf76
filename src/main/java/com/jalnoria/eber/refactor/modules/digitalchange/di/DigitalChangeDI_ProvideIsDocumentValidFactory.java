/*
 * Supplies IsDocumentValidUseCase by calling DigitalChangeDI.provideIsDocumentValid with a
 * repository from the provider. Each get() resolves the repository and calls the module afresh,
 * without caching.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDocumentValidUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalChangeDI_ProvideIsDocumentValidFactory implements Factory<IsDocumentValidUseCase> {
  private final DigitalChangeDI module;

  private final Provider<DigitalChangeRepository> repositoryProvider;

  public DigitalChangeDI_ProvideIsDocumentValidFactory(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsDocumentValidUseCase get() {
    return provideIsDocumentValid(module, repositoryProvider.get());
  }

  public static DigitalChangeDI_ProvideIsDocumentValidFactory create(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    return new DigitalChangeDI_ProvideIsDocumentValidFactory(module, repositoryProvider);
  }

  public static IsDocumentValidUseCase provideIsDocumentValid(DigitalChangeDI instance,
      DigitalChangeRepository repository) {
    // checkNotNullFromProvides throws when the module method returns null, so callers of get() and
    // of this helper never see a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideIsDocumentValid(repository));
  }
}
