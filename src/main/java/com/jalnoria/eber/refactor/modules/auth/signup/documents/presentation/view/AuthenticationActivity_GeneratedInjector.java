/*
 * Hilt_AuthenticationActivity casts its component to this type to inject AuthenticationActivity.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view;

public interface AuthenticationActivity_GeneratedInjector {
  void injectAuthenticationActivity(AuthenticationActivity authenticationActivity);
}
