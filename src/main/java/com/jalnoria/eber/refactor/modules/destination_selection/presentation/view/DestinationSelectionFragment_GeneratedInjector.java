/*
 * Declares the single method a component implements to fill in a DestinationSelectionFragment's
 * dependencies.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view;

public interface DestinationSelectionFragment_GeneratedInjector {
  void injectDestinationSelectionFragment(
      DestinationSelectionFragment destinationSelectionFragment);
}
