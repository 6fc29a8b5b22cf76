/*
 * Declares the call that fills a LoginPasswordFragment with its dependencies.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation;

public interface LoginPasswordFragment_GeneratedInjector {
  void injectLoginPasswordFragment(LoginPasswordFragment loginPasswordFragment);
}
