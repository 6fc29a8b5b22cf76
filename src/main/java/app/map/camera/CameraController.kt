/*
 * Keeps a Google map's camera and markers in step with calls from the app. Markers are tracked by
 * the options that created them, so adding the same options again replaces the old marker and
 * removing them clears it. Route polylines are drawn and removed directly. The camera either
 * centers on one point at a zoom level or fits a set of points. Fitting with paddings first makes
 * a hidden measuring pass: it moves the camera once without animation and reads screen positions
 * through the map projection. It then widens the bounds and restores the previous camera before
 * the real move.
 */
package app.map.camera

import android.content.Context
import android.util.DisplayMetrics
import com.jalnoria.eber.refactor.utils.defaultDisplayMetrics
import com.jalnoria.eber.refactor.utils.dipToPx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.roundToInt

class CameraController(
    private val context: Context,
    private val map: GoogleMap,
) {

    /**
     * Maps each options object to the marker drawn from it, so a later call with an equal key can
     * find that marker and take it off the map.
     */
    private val markers = HashMap<MarkerOptions, Marker?>()

    /**
     * The edge padding given to newLatLngBounds is in pixels: 180 on screens denser than
     * DENSITY_HIGH, otherwise 64.
     */
    private fun animateToBounds(bounds: LatLngBounds, animate: Boolean) {
        val density = context.resources.displayMetrics.densityDpi
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            bounds,
            if (density > DisplayMetrics.DENSITY_HIGH) 180 else 64
        )

        when {
            animate -> {
                map.animateCamera(cameraUpdate)
            }
            else -> {
                map.moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * Null options return null without touching the map. Adding the same options again draws a
     * fresh marker, stores it under that key and removes the marker it replaced.
     */
    fun addMarker(markerOptions: MarkerOptions?): Marker? {
        if (markerOptions == null) return null
        val newMarker = map.addMarker(markerOptions)
        val oldMarker = markers.put(markerOptions, newMarker)
        oldMarker?.remove()
        return newMarker
    }

    /** Draws one route path on the map. */
    fun addPath(options: PolylineOptions): Polyline = map.addPolyline(options)

    /** Takes a path drawn by [addPath] off the map. */
    fun removePath(path: Polyline) = path.remove()

    fun moveCamera(
        location: LatLng, animate: Boolean
    ) {
        // Uses a fixed zoom of 15, the same as the default of moveCameraWithZoom.
        moveCameraWithZoom(location, animate, 15f)
    }

    fun moveCameraWithZoom(
        location: LatLng,
        animate: Boolean,
        zoom: Float = 15f
    ) {
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(zoom)
            .build()

        if (animate) map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)) else map.moveCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Returns null both for null options and for options that were never tracked. Otherwise it
     * takes the marker off the map and out of the table.
     */
    fun removeMarker(markerOptions: MarkerOptions?): Marker? {
        if (markerOptions == null) return null
        return markers.remove(markerOptions)?.also { it.remove() }
    }

    fun fitBounds(params: LocationBoundsParams) {
        // An empty point list leaves the camera unchanged.
        if (params.locations.isEmpty() == true) return

        val bounds = params.locations.fold(LatLngBounds.builder()) { builder, point ->
            builder.include(point)
        }.build().let { builtBounds ->
            var bounds = builtBounds
            if (params.hasPadding()) {
                // Fit the bounds once without animation to measure them on screen,
                // widen them for the paddings, then restore the previous camera.
                val cameraPosition: CameraPosition = map.cameraPosition

                // The camera has to show the bounds before the projection can turn their corners
                // into screen points.
                animateToBounds(bounds, false)

                val northEast = map.projection.toScreenLocation(bounds.northeast)
                val southWest = map.projection.toScreenLocation(bounds.southwest)

                val metrics = context.defaultDisplayMetrics()
                var topPadding = params.topPadding
                val bottomPadding = params.bottomPadding

                if (null != metrics) {
                    val mapHeight: Int = metrics.heightPixels
                    val mapBoundSize: Double =
                        (mapHeight - params.topPadding - params.bottomPadding).toDouble()
                    // Screen y grows downward, so the south-west corner has the larger y and this
                    // difference is the bound's height on screen.
                    val boundSize = (southWest.y - northEast.y).toDouble()
                    // Scales the top padding to the measured size. For example, a display height
                    // of 2000 with paddings of 300 and 200 leaves 1500; a bound 750 px high gives
                    // 0.5, so the top padding becomes 150.
                    val proportion = boundSize / mapBoundSize

                    topPadding = (topPadding * proportion).roundToInt()
                    (bottomPadding * proportion).roundToInt()
                }

                if (topPadding != 0) {
                    // Pushes the north-east corner up by the scaled padding plus 32dp and grows
                    // the bounds to contain the point found there.
                    northEast.y -= topPadding + context.dipToPx(32f).roundToInt()
                    bounds = bounds.including(map.projection.fromScreenLocation(northEast))
                }

                // The bottom edge grows by a fixed 16dp whenever any padding is set.
                southWest.y += context.dipToPx(16f).roundToInt()
                bounds = bounds.including(map.projection.fromScreenLocation(southWest))

                // Puts back the camera saved before the measuring pass, so only the final call
                // below decides whether the move animates.
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
            bounds
        }

        animateToBounds(bounds, params.isCameraAnim)
    }

    data class LocationBoundsParams(
        val isCameraAnim: Boolean,
        val locations: List<LatLng>,
        val topPadding: Int,
        val bottomPadding: Int
    ) {
        /**
         * True if either padding is nonzero; only then does fitBounds run its measuring pass.
         */
        fun hasPadding() = topPadding != 0 || bottomPadding != 0
    }

}
