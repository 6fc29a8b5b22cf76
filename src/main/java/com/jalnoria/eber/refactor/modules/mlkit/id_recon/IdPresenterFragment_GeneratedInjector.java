/*
 * Declares the call Hilt_IdPresenterFragment makes on its component to inject an
 * IdPresenterFragment.
 */
package com.jalnoria.eber.refactor.modules.mlkit.id_recon;

public interface IdPresenterFragment_GeneratedInjector {
  void injectIdPresenterFragment(IdPresenterFragment idPresenterFragment);
}
