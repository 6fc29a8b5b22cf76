/*
 * Builds SendDigitalChange objects from one DigitalChangeRepository provider, asking it for a
 * repository on each get call and passing that to newInstance.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendDigitalChange_Factory implements Factory<SendDigitalChange> {
  private final Provider<DigitalChangeRepository> repositoryProvider;

  public SendDigitalChange_Factory(Provider<DigitalChangeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendDigitalChange get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendDigitalChange_Factory create(
      Provider<DigitalChangeRepository> repositoryProvider) {
    return new SendDigitalChange_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository the caller already holds.
   */
  public static SendDigitalChange newInstance(DigitalChangeRepository repository) {
    return new SendDigitalChange(repository);
  }
}
