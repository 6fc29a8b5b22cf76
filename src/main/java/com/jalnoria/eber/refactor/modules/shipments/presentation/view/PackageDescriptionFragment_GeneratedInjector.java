/*
 * Injection contract that Hilt_PackageDescriptionFragment casts its Hilt component to before
 * injecting fields.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

public interface PackageDescriptionFragment_GeneratedInjector {
  void injectPackageDescriptionFragment(PackageDescriptionFragment packageDescriptionFragment);
}
