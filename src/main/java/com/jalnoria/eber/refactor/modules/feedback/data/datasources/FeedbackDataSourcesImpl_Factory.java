/*
 * Supplies FeedbackDataSourcesImpl instances that wrap a FeedbackApi. create and the constructor
 * only store the provider, so no API object is requested until get runs; get then asks the
 * provider for an API object and hands it to newInstance, which runs the constructor.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.datasources;

import com.jalnoria.eber.refactor.modules.feedback.data.api.FeedbackApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedbackDataSourcesImpl_Factory implements Factory<FeedbackDataSourcesImpl> {
  private final Provider<FeedbackApi> apiProvider;

  public FeedbackDataSourcesImpl_Factory(Provider<FeedbackApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackDataSourcesImpl get() {
    return newInstance(apiProvider.get());
  }

  public static FeedbackDataSourcesImpl_Factory create(Provider<FeedbackApi> apiProvider) {
    return new FeedbackDataSourcesImpl_Factory(apiProvider);
  }

  public static FeedbackDataSourcesImpl newInstance(FeedbackApi api) {
    return new FeedbackDataSourcesImpl(api);
  }
}
