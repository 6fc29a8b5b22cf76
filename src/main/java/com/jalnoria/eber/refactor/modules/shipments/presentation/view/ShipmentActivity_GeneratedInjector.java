/*
 * Injection contract that Hilt_ShipmentActivity casts its Hilt component to.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

public interface ShipmentActivity_GeneratedInjector {
  void injectShipmentActivity(ShipmentActivity shipmentActivity);
}
