/*
 * Passes a route update only when it is a different instance from the previous one and is not
 * Loading. A null new value passes.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import app.map.camera.DirectionsDrawer
import com.jalnoria.eber.refactor.utils.DataState

internal object TripPathRouteFilter : Function2<DataState<DirectionsDrawer.RouteParams?>?, DataState<DirectionsDrawer.RouteParams?>?, Boolean> {
    override fun invoke(p1: DataState<DirectionsDrawer.RouteParams?>?, p2: DataState<DirectionsDrawer.RouteParams?>?): Boolean {
        return p1 !== p2 && p2 !is DataState.Loading
    }
}
