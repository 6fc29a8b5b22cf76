/*
 * Hilt_AuthStepOneFragment casts its component to this type to inject AuthStepOneFragment.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view;

public interface AuthStepOneFragment_GeneratedInjector {
  void injectAuthStepOneFragment(AuthStepOneFragment authStepOneFragment);
}
