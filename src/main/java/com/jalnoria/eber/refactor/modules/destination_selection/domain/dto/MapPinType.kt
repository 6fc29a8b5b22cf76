/*
 * A sealed set of plain pin kinds: pickup, destination and stop.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

sealed class MapPinType {
    object Pickup : MapPinType()
    object Destination : MapPinType()
    object Stop : MapPinType()
}
