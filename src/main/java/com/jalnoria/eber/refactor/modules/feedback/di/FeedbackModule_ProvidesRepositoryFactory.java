/*
 * Produces the FeedbackRepository by passing a FeedbackDataSourceRemote to
 * FeedbackModule.providesRepository. The use-case factories in this package consume that
 * repository. get resolves the remote source from its provider, and the static helper forwards it
 * to the module and null-checks the result.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourceRemote;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesRepositoryFactory implements Factory<FeedbackRepository> {
  private final FeedbackModule module;

  private final Provider<FeedbackDataSourceRemote> remoteDataSourceProvider;

  public FeedbackModule_ProvidesRepositoryFactory(FeedbackModule module,
      Provider<FeedbackDataSourceRemote> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public FeedbackRepository get() {
    return providesRepository(module, remoteDataSourceProvider.get());
  }

  public static FeedbackModule_ProvidesRepositoryFactory create(FeedbackModule module,
      Provider<FeedbackDataSourceRemote> remoteDataSourceProvider) {
    return new FeedbackModule_ProvidesRepositoryFactory(module, remoteDataSourceProvider);
  }

  public static FeedbackRepository providesRepository(FeedbackModule module,
      FeedbackDataSourceRemote remoteDataSource) {
    // Wrapping the module call in checkNotNullFromProvides turns a null repository into an
    // immediate NullPointerException rather than a later failure inside a use case.
    return Preconditions.checkNotNullFromProvides(module.providesRepository(remoteDataSource));
  }
}
