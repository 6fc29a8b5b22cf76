/*
 * Declares the one method through which a component injects a NewDestinationSelectionActivity.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view;

public interface NewDestinationSelectionActivity_GeneratedInjector {
    void injectNewDestinationSelectionActivity(
            NewDestinationSelectionActivity destinationSelectionActivity);
}
