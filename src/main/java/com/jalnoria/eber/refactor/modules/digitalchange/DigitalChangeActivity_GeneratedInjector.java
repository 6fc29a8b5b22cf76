/*
 * Hilt entry point whose single method injects members into a DigitalChangeActivity.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

public interface DigitalChangeActivity_GeneratedInjector {
    void injectDigitalChangeActivity(DigitalChangeActivity activity);
}
