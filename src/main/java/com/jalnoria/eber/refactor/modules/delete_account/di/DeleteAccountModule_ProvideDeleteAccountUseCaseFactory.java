/*
 * Assembles a DeleteAccountUseCase from a DeleteAccountDataSource and a LocalDataSource by asking
 * both providers and passing the pair to DeleteAccountModule.provideDeleteAccountUseCase. get()
 * does this on every call, and the static create and provideDeleteAccountUseCase helpers expose
 * the same construction for callers holding providers or ready-made inputs.
 */
package com.jalnoria.eber.refactor.modules.delete_account.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSource;
import com.jalnoria.eber.refactor.modules.delete_account.domain.use_case.DeleteAccountUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountModule_ProvideDeleteAccountUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountDataSource> deleteAccountDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public DeleteAccountModule_ProvideDeleteAccountUseCaseFactory(DeleteAccountModule module,
      Provider<DeleteAccountDataSource> deleteAccountDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.deleteAccountDataSourceProvider = deleteAccountDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // Java evaluates arguments left to right, so the data source provider runs before the local
    // one; if the first throws, the second is never asked.
    return provideDeleteAccountUseCase(module, deleteAccountDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static DeleteAccountModule_ProvideDeleteAccountUseCaseFactory create(
      DeleteAccountModule module,
      Provider<DeleteAccountDataSource> deleteAccountDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new DeleteAccountModule_ProvideDeleteAccountUseCaseFactory(module, deleteAccountDataSourceProvider, localDataSourceProvider);
  }

  public static DeleteAccountUseCase provideDeleteAccountUseCase(DeleteAccountModule instance,
      DeleteAccountDataSource deleteAccountDataSource, LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null use case leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountUseCase(deleteAccountDataSource, localDataSource));
  }
}
