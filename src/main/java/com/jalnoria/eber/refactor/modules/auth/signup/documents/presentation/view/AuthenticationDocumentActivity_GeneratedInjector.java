/*
 * Hilt_AuthenticationDocumentActivity casts its component to this type so it can inject
 * AuthenticationDocumentActivity.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view;

public interface AuthenticationDocumentActivity_GeneratedInjector {
  void injectAuthenticationDocumentActivity(
      AuthenticationDocumentActivity authenticationDocumentActivity);
}
