/*
 * Produces the FeedbackDataSourceRemote by passing a FeedbackApi to
 * FeedbackModule.providesRemoteDataSource. get resolves the API through its provider. The static
 * helper forwards it to the module and rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.modules.feedback.data.api.FeedbackApi;
import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourceRemote;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesRemoteDataSourceFactory implements Factory<FeedbackDataSourceRemote> {
  private final FeedbackModule module;

  private final Provider<FeedbackApi> apiProvider;

  public FeedbackModule_ProvidesRemoteDataSourceFactory(FeedbackModule module,
      Provider<FeedbackApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackDataSourceRemote get() {
    // The API is requested here on each call rather than in the constructor, so building the
    // factory does not build the API.
    return providesRemoteDataSource(module, apiProvider.get());
  }

  public static FeedbackModule_ProvidesRemoteDataSourceFactory create(FeedbackModule module,
      Provider<FeedbackApi> apiProvider) {
    return new FeedbackModule_ProvidesRemoteDataSourceFactory(module, apiProvider);
  }

  public static FeedbackDataSourceRemote providesRemoteDataSource(FeedbackModule module,
      FeedbackApi api) {
    return Preconditions.checkNotNullFromProvides(module.providesRemoteDataSource(api));
  }
}
