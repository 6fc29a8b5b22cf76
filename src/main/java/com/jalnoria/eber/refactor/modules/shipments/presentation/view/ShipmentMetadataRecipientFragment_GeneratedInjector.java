/*
 * Injection contract that Hilt_ShipmentMetadataRecipientFragment casts its Hilt component to
 * before injecting fields.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

public interface ShipmentMetadataRecipientFragment_GeneratedInjector {
  void injectShipmentMetadataRecipientFragment(
      ShipmentMetadataRecipientFragment shipmentMetadataRecipientFragment);
}
