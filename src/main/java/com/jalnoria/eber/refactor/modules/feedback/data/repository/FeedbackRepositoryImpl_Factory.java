/*
 * Supplies FeedbackRepositoryImpl instances built over a FeedbackDataSourceRemote. create and the
 * constructor only store the provider. Each get call then asks that provider for a remote data
 * source and passes it to newInstance, which calls the repository constructor directly.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.repository;

import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourceRemote;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedbackRepositoryImpl_Factory implements Factory<FeedbackRepositoryImpl> {
  private final Provider<FeedbackDataSourceRemote> remoteProvider;

  public FeedbackRepositoryImpl_Factory(Provider<FeedbackDataSourceRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public FeedbackRepositoryImpl get() {
    return newInstance(remoteProvider.get());
  }

  public static FeedbackRepositoryImpl_Factory create(
      Provider<FeedbackDataSourceRemote> remoteProvider) {
    return new FeedbackRepositoryImpl_Factory(remoteProvider);
  }

  public static FeedbackRepositoryImpl newInstance(FeedbackDataSourceRemote remote) {
    return new FeedbackRepositoryImpl(remote);
  }
}
