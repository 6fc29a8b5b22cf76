/*
 * Injection contract that Hilt_ShipmentInstructionsFragment casts its Hilt component to before
 * injecting.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

public interface ShipmentInstructionsFragment_GeneratedInjector {
  void injectShipmentInstructionsFragment(ShipmentInstructionsFragment shipmentInstructionsFragment);
}
