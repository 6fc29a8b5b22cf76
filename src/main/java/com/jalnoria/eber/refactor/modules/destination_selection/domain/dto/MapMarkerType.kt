/*
 * A sealed set of map marker kinds, each with an enabled flag, plus data for the driver ETA,
 * pickup label, or stop number and color.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

sealed class MapMarkerType(val isEnabled: Boolean) {

    class Destination(isEnabled: Boolean) : MapMarkerType(isEnabled)

    class DriverLocation(isEnabled: Boolean, val etaSeconds: Int) : MapMarkerType(isEnabled)

    class Pickup(isEnabled: Boolean, val thirdParty: String? = null) : MapMarkerType(isEnabled)

    class Stop(val stopCount: Int, isEnabled: Boolean, val colorRes: Int = 0) : MapMarkerType(isEnabled)
}
