/*
 * Produces the FeedbackApi by letting FeedbackModule.providesApi turn a Retrofit instance into it.
 * get obtains the Retrofit object from its provider at call time. It forwards that object, with
 * the stored module, to the static providesApi helper.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.modules.feedback.data.api.FeedbackApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class FeedbackModule_ProvidesApiFactory implements Factory<FeedbackApi> {
  private final FeedbackModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FeedbackModule_ProvidesApiFactory(FeedbackModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    return providesApi(module, retrofitProvider.get());
  }

  public static FeedbackModule_ProvidesApiFactory create(FeedbackModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FeedbackModule_ProvidesApiFactory(module, retrofitProvider);
  }

  public static FeedbackApi providesApi(FeedbackModule module, Retrofit retrofit) {
    // A null API from the module is turned into a NullPointerException here instead of being
    // passed on to whatever consumes the API.
    return Preconditions.checkNotNullFromProvides(module.providesApi(retrofit));
  }
}
