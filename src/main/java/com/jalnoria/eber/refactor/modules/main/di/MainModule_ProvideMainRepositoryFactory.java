/*
 * Supplies MainRepository through MainModule's provideMainRepository method rather than through a
 * constructor. On each get call it fetches a Context and a MainApi from their providers and hands
 * both to the module instance it was created with. The static create method builds the factory
 * from its three inputs. The static helper can also be called directly when the caller already has
 * the values.
 */
package com.jalnoria.eber.refactor.modules.main.di;

import android.content.Context;

import com.jalnoria.eber.refactor.modules.main.data.api.MainApi;
import com.jalnoria.eber.refactor.modules.main.data.datasource.MainRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public MainModule_ProvideMainRepositoryFactory(MainModule module,
      Provider<Context> contextProvider, Provider<MainApi> mainApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public MainRepository get() {
    return provideMainRepository(module, contextProvider.get(), mainApiProvider.get());
  }

  public static MainModule_ProvideMainRepositoryFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<MainApi> mainApiProvider) {
    return new MainModule_ProvideMainRepositoryFactory(module, contextProvider, mainApiProvider);
  }

  public static MainRepository provideMainRepository(MainModule instance, Context context,
      MainApi mainApi) {
    // A null returned by the module method fails right here, when the repository is provided,
    // rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRepository(context, mainApi));
  }
}
