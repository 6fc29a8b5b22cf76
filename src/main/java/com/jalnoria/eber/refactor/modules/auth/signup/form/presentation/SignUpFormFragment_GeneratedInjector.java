package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation;

/**
 * Injection hook through which a component fills SignUpFormFragment's injected members.
 */
public interface SignUpFormFragment_GeneratedInjector {
  void injectSignUpFormFragment(SignUpFormFragment signUpFormFragment);
}
