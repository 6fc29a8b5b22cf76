/*
 * Lets a component inject NewLoginActivity; Hilt_NewLoginActivity casts its component to this
 * type.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation;

public interface NewLoginActivity_GeneratedInjector {
  void injectNewLoginActivity(NewLoginActivity newLoginActivity);
}
