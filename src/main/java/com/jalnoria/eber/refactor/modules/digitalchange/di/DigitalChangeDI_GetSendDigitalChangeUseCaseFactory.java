/*
 * Supplies SendDigitalChange by calling DigitalChangeDI.getSendDigitalChangeUseCase with a
 * repository drawn from the provider. Each get() resolves the repository again and calls the
 * module again, with nothing cached in this factory.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.SendDigitalChange;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalChangeDI_GetSendDigitalChangeUseCaseFactory implements Factory<SendDigitalChange> {
  private final DigitalChangeDI module;

  private final Provider<DigitalChangeRepository> repositoryProvider;

  public DigitalChangeDI_GetSendDigitalChangeUseCaseFactory(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendDigitalChange get() {
    return getSendDigitalChangeUseCase(module, repositoryProvider.get());
  }

  public static DigitalChangeDI_GetSendDigitalChangeUseCaseFactory create(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    return new DigitalChangeDI_GetSendDigitalChangeUseCaseFactory(module, repositoryProvider);
  }

  public static SendDigitalChange getSendDigitalChangeUseCase(DigitalChangeDI instance,
      DigitalChangeRepository repository) {
    // Any null returned by the module method is turned into an exception by
    // checkNotNullFromProvides before it can reach a caller.
    return Preconditions.checkNotNullFromProvides(instance.getSendDigitalChangeUseCase(repository));
  }
}
