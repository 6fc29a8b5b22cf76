/*
 * Builds MainRepository objects for injection by taking a MainApi from the stored provider and
 * passing it to the MainRepository constructor.
 */
package com.jalnoria.eber.refactor.modules.main.data.datasource;

import com.jalnoria.eber.refactor.modules.main.data.api.MainApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<MainApi> mainApiProvider;

  public MainRepository_Factory(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public MainRepository get() {
    // Every call asks the provider for a MainApi and constructs a new repository, so this factory
    // never caches a repository itself.
    return newInstance(mainApiProvider.get());
  }

  public static MainRepository_Factory create(Provider<MainApi> mainApiProvider) {
    return new MainRepository_Factory(mainApiProvider);
  }

  public static MainRepository newInstance(MainApi mainApi) {
    return new MainRepository(mainApi);
  }
}
