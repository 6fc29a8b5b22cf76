/*
 * Names the two roles a party can take in a shipment.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.entity

enum class ShipmentType {
    Sender, Recipient
}
