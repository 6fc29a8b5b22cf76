/*
 * Creates MainUseCaseImpl objects for injection by taking a MainRepository from its provider and
 * passing it to the MainUseCaseImpl constructor. It sits between the repository factories and
 * MainViewModel_Factory, which consumes MainUseCaseImpl.
 */
package com.jalnoria.eber.refactor.modules.main.domain.use_case;

import com.jalnoria.eber.refactor.modules.main.data.datasource.MainRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MainUseCaseImpl_Factory implements Factory<MainUseCaseImpl> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public MainUseCaseImpl_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public MainUseCaseImpl get() {
    // A new use case is built on every call, and whether the repository is shared depends only on
    // how its provider is set up.
    return newInstance(mainRepositoryProvider.get());
  }

  public static MainUseCaseImpl_Factory create(Provider<MainRepository> mainRepositoryProvider) {
    return new MainUseCaseImpl_Factory(mainRepositoryProvider);
  }

  public static MainUseCaseImpl newInstance(MainRepository mainRepository) {
    return new MainUseCaseImpl(mainRepository);
  }
}
