/*
 * Declares the one method the fragment's component implements to inject a SelectionFragment.
 */
package com.jalnoria.eber.refactor.modules.mlkit.selection;

public interface SelectionFragment_GeneratedInjector {
  void injectSelectionFragment(SelectionFragment selectionFragment);
}
