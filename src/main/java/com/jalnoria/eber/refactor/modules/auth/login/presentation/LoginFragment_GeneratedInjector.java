/*
 * Declares the call that injects dependencies into a LoginFragment.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
