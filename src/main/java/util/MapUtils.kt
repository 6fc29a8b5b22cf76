package util

import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.sin

/**
 * Camera helpers for framing a route on the map.
 */
object MapUtils {

    /** Side of the map's world tile, in dp, at zoom 0. */
    private const val WORLD_DP = 256.0
    private const val ZOOM_MAX = 21

    /**
     * Initial bearing in degrees (0..360, clockwise from north) from [from] to [to]; 0 when either
     * end is not known.
     */
    @JvmStatic
    fun getBearing(from: LatLng?, to: LatLng?): Float {
        if (from == null || to == null) return 0f
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        return ((Math.toDegrees(atan2(y, x)) + 360.0) % 360.0).toFloat()
    }

    /**
     * The largest whole zoom level at which the box from [southwest] to [northeast] fits a map of
     * [mapWidthDp] x [mapHeightDp], capped at the map's maximum zoom.
     */
    @JvmStatic
    fun getZoomLevel(northeast: LatLng, southwest: LatLng, mapWidthDp: Int, mapHeightDp: Int): Int {
        val latFraction = (latRad(northeast.latitude) - latRad(southwest.latitude)) / Math.PI
        val lngDiff = northeast.longitude - southwest.longitude
        val lngFraction = (if (lngDiff < 0) lngDiff + 360.0 else lngDiff) / 360.0
        val latZoom = zoom(mapHeightDp, latFraction)
        val lngZoom = zoom(mapWidthDp, lngFraction)
        return min(min(latZoom, lngZoom), ZOOM_MAX)
    }

    private fun latRad(latitude: Double): Double {
        val s = sin(Math.toRadians(latitude))
        val radX2 = ln((1 + s) / (1 - s)) / 2
        return maxOf(minOf(radX2, Math.PI), -Math.PI) / 2
    }

    private fun zoom(mapDp: Int, fraction: Double): Int {
        if (mapDp <= 0) return 0
        if (fraction <= 0.0) return ZOOM_MAX
        return floor(ln(mapDp / WORLD_DP / fraction) / ln(2.0)).toInt()
    }
}
