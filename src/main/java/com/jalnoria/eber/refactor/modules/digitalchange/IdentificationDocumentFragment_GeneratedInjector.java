/*
 * Declares the single method the component uses to inject an IdentificationDocumentFragment.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

public interface IdentificationDocumentFragment_GeneratedInjector {
  void injectIdentificationDocumentFragment(IdentificationDocumentFragment identificationDocumentFragment);
}
