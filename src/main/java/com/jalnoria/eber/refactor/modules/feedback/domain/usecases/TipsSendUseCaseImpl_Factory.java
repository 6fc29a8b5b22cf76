/*
 * Builds TipsSendUseCaseImpl objects on demand. The factory keeps providers for a LocalDataSource
 * and a FeedbackRepository and resolves them each time get() is called.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TipsSendUseCaseImpl_Factory implements Factory<TipsSendUseCaseImpl> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public TipsSendUseCaseImpl_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TipsSendUseCaseImpl get() {
    // Returns a distinct TipsSendUseCaseImpl per call. The dependencies inside may still be shared
    // if their providers return cached instances.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it does no resolution of its own.
   */
  public static TipsSendUseCaseImpl_Factory create(Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new TipsSendUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  public static TipsSendUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new TipsSendUseCaseImpl(localDataSource, repository);
  }
}
