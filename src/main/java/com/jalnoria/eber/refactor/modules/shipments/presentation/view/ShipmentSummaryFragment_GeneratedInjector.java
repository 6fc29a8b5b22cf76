package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

/**
 * Injects generated members into ShipmentSummaryFragment.
 */
public interface ShipmentSummaryFragment_GeneratedInjector {
  /**
   * Injects generated members into ShipmentSummaryFragment.
   */
  void injectShipmentSummaryFragment(ShipmentSummaryFragment shipmentSummaryFragment);
}
