/*
 * Hilt_AuthStepTwoFragment casts its component to this type to inject AuthStepTwoFragment.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view;

public interface AuthStepTwoFragment_GeneratedInjector {
  void injectAuthStepTwoFragment(AuthStepTwoFragment authStepTwoFragment);
}
