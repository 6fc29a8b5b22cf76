package com.jalnoria.eber.refactor.modules.delete_account.di;

import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi;

import ft.a_2;

import kr.e_2;
import kr.h_2;

import retrofit2.y_2;

/**
 * Builds DeleteAccountApi from a retrofit instance by way of the module. It holds only the module
 * and the provider it was given.
 */
public final class DeleteAccountModule_ProvideDeleteAccountApiFactory implements e_2<DeleteAccountApi> {
  private final DeleteAccountModule module;

  private final a_2<y_2> retrofitProvider;

  public DeleteAccountModule_ProvideDeleteAccountApiFactory(DeleteAccountModule module,
      a_2<y_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountApi get() {
    // Asks the provider on every call, so this factory caches nothing between calls.
    return provideDeleteAccountApi(module, retrofitProvider.get());
  }

  public static DeleteAccountModule_ProvideDeleteAccountApiFactory create(
      DeleteAccountModule module, a_2<y_2> retrofitProvider) {
    return new DeleteAccountModule_ProvideDeleteAccountApiFactory(module, retrofitProvider);
  }

  public static DeleteAccountApi provideDeleteAccountApi(DeleteAccountModule instance,
      y_2 retrofit) {
    // Static form for callers that already hold a retrofit instance and need no factory object.
    return h_2.d(instance.provideDeleteAccountApi(retrofit));
  }
}
