package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation;

/**
 * Injection hook through which a component fills SignUpFormActivity's injected members.
 */
public interface SignUpFormActivity_GeneratedInjector {
  void injectSignUpFormActivity(SignUpFormActivity signUpFormActivity);
}
