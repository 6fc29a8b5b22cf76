/*
 * Builds DigitalChangeUseCase objects from four providers: the wallet lookup, the send step, the
 * active check and the document check. Each get call pulls one value from every provider and hands
 * the four to newInstance, which passes them to the constructor in the same order. The providers
 * are fixed at construction, so one factory can serve any number of get calls, each producing a
 * new use case.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DigitalChangeUseCase_Factory implements Factory<DigitalChangeUseCase> {
  private final Provider<GetDigitalChangeWallet> getDigitalChangeWalletProvider;

  private final Provider<SendDigitalChange> sendDigitalChangeProvider;

  private final Provider<IsDigitalChangeActiveUseCase> isDigitalChangeActiveUseCaseProvider;

  private final Provider<IsDocumentValidUseCase> isDocumentValidUseCaseProvider;

  /**
   * The providers are only stored here; none of them is asked for a value until get is called.
   */
  public DigitalChangeUseCase_Factory(Provider<GetDigitalChangeWallet> getDigitalChangeWalletProvider,
      Provider<SendDigitalChange> sendDigitalChangeProvider,
      Provider<IsDigitalChangeActiveUseCase> isDigitalChangeActiveUseCaseProvider,
      Provider<IsDocumentValidUseCase> isDocumentValidUseCaseProvider) {
    this.getDigitalChangeWalletProvider = getDigitalChangeWalletProvider;
    this.sendDigitalChangeProvider = sendDigitalChangeProvider;
    this.isDigitalChangeActiveUseCaseProvider = isDigitalChangeActiveUseCaseProvider;
    this.isDocumentValidUseCaseProvider = isDocumentValidUseCaseProvider;
  }

  @Override
  public DigitalChangeUseCase get() {
    // The providers are read left to right, so any work done to build the wallet use case happens
    // before the send, active and document use cases are built.
    return newInstance(getDigitalChangeWalletProvider.get(), sendDigitalChangeProvider.get(), isDigitalChangeActiveUseCaseProvider.get(), isDocumentValidUseCaseProvider.get());
  }

  public static DigitalChangeUseCase_Factory create(
      Provider<GetDigitalChangeWallet> getDigitalChangeWalletProvider,
      Provider<SendDigitalChange> sendDigitalChangeProvider,
      Provider<IsDigitalChangeActiveUseCase> isDigitalChangeActiveUseCaseProvider,
      Provider<IsDocumentValidUseCase> isDocumentValidUseCaseProvider) {
    return new DigitalChangeUseCase_Factory(getDigitalChangeWalletProvider, sendDigitalChangeProvider, isDigitalChangeActiveUseCaseProvider, isDocumentValidUseCaseProvider);
  }

  /**
   * Lets callers that already hold all four use cases build the combined use case without going
   * through providers.
   */
  public static DigitalChangeUseCase newInstance(GetDigitalChangeWallet getDigitalChangeWallet,
      SendDigitalChange sendDigitalChange,
      IsDigitalChangeActiveUseCase isDigitalChangeActiveUseCase,
      IsDocumentValidUseCase isDocumentValidUseCase) {
    return new DigitalChangeUseCase(getDigitalChangeWallet, sendDigitalChange, isDigitalChangeActiveUseCase, isDocumentValidUseCase);
  }
}
