/*
 * Supplies a ResponseHandler by calling LoginModule.provideParseContent on the stored module. It
 * takes no other dependencies, and the static provideParseContent throws if the module returns
 * null.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import app.api.ResponseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideParseContentFactory implements Factory<ResponseHandler> {
  private final LoginModule module;

  public LoginModule_ProvideParseContentFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ResponseHandler get() {
    // No provider is consulted, so each result depends only on what the module method returns.
    return provideParseContent(module);
  }

  public static LoginModule_ProvideParseContentFactory create(LoginModule module) {
    return new LoginModule_ProvideParseContentFactory(module);
  }

  public static ResponseHandler provideParseContent(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParseContent());
  }
}
