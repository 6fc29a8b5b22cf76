/*
 * Carries only the id of the trip to cancel, under the trip_id field name.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.dto

class CancelShipmentDto(val trip_id: String)
