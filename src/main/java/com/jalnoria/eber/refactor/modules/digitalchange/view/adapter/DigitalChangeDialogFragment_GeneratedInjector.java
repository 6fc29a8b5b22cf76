/*
 * Lets Hilt inject dependencies into a DigitalChangeDialogFragment instance.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.view.adapter;

public interface DigitalChangeDialogFragment_GeneratedInjector {
  void injectDigitalChangeDialogFragment(DigitalChangeDialogFragment digitalChangeDialogFragment);
}
