/*
 * Supplies DigitalChangeUseCase by resolving four providers and passing the results to
 * DigitalChangeDI.getGetDigitalChangeUseCase. Those four are the wallet lookup, the send use case,
 * the active check and the document validity check. The constructor and create() only store the
 * module and the providers; nothing is resolved until get(). Each get() resolves all four
 * providers again, so whether instances are shared depends on how those providers are bound. The
 * static method lets a caller that already holds the four instances build the use case without
 * providers.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.GetDigitalChangeWallet;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDigitalChangeActiveUseCase;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDocumentValidUseCase;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.SendDigitalChange;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalChangeDI_GetGetDigitalChangeUseCaseFactory implements Factory<DigitalChangeUseCase> {
  private final DigitalChangeDI module;

  private final Provider<GetDigitalChangeWallet> getDigitalChangeWalletProvider;

  private final Provider<SendDigitalChange> sendDigitalChangeProvider;

  private final Provider<IsDigitalChangeActiveUseCase> isDigitalChangeActiveUseCaseProvider;

  private final Provider<IsDocumentValidUseCase> isDocumentValidUseCaseProvider;

  public DigitalChangeDI_GetGetDigitalChangeUseCaseFactory(DigitalChangeDI module,
      Provider<GetDigitalChangeWallet> getDigitalChangeWalletProvider,
      Provider<SendDigitalChange> sendDigitalChangeProvider,
      Provider<IsDigitalChangeActiveUseCase> isDigitalChangeActiveUseCaseProvider,
      Provider<IsDocumentValidUseCase> isDocumentValidUseCaseProvider) {
    this.module = module;
    this.getDigitalChangeWalletProvider = getDigitalChangeWalletProvider;
    this.sendDigitalChangeProvider = sendDigitalChangeProvider;
    this.isDigitalChangeActiveUseCaseProvider = isDigitalChangeActiveUseCaseProvider;
    this.isDocumentValidUseCaseProvider = isDocumentValidUseCaseProvider;
  }

  @Override
  public DigitalChangeUseCase get() {
    // The providers are resolved in the same order as the module method's parameters: wallet,
    // send, active check, then document validity.
    return getGetDigitalChangeUseCase(module, getDigitalChangeWalletProvider.get(), sendDigitalChangeProvider.get(), isDigitalChangeActiveUseCaseProvider.get(), isDocumentValidUseCaseProvider.get());
  }

  public static DigitalChangeDI_GetGetDigitalChangeUseCaseFactory create(DigitalChangeDI module,
      Provider<GetDigitalChangeWallet> getDigitalChangeWalletProvider,
      Provider<SendDigitalChange> sendDigitalChangeProvider,
      Provider<IsDigitalChangeActiveUseCase> isDigitalChangeActiveUseCaseProvider,
      Provider<IsDocumentValidUseCase> isDocumentValidUseCaseProvider) {
    return new DigitalChangeDI_GetGetDigitalChangeUseCaseFactory(module, getDigitalChangeWalletProvider, sendDigitalChangeProvider, isDigitalChangeActiveUseCaseProvider, isDocumentValidUseCaseProvider);
  }

  public static DigitalChangeUseCase getGetDigitalChangeUseCase(DigitalChangeDI instance,
      GetDigitalChangeWallet getDigitalChangeWallet, SendDigitalChange sendDigitalChange,
      IsDigitalChangeActiveUseCase isDigitalChangeActiveUseCase,
      IsDocumentValidUseCase isDocumentValidUseCase) {
    // A null returned by the module method becomes an exception here rather than a null use case.
    return Preconditions.checkNotNullFromProvides(instance.getGetDigitalChangeUseCase(getDigitalChangeWallet, sendDigitalChange, isDigitalChangeActiveUseCase, isDocumentValidUseCase));
  }
}
