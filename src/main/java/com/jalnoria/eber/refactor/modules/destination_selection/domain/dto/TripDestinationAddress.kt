/*
 * Models a trip address point with a status and a process-wide generated id, and adds map helpers.
 * addDestinationMarker renders a MapMarkerType into a colored label bitmap, addDestinationMarkers
 * picks a type for each route point from the car's position, and addDestinationPin tints a plain
 * pin. Address strings get cleaned and trimmed variants through derived properties. A Trip is
 * turned into an address list, with fixed ids for a plain two-point trip, and RouteStop flags map
 * to a Status.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import java.util.Date
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isInvisible
import androidx.core.widget.ImageViewCompat
import com.jalnoria.eber.models.datamodels.RouteStop
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.datamodels.toDestinationAddressList
import com.jalnoria.eber.refactor.utils.drawToBitmap
import com.jalnoria.eber.refactor.utils.replaceCharSequence
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ridery.R
import app.api.ResponseHandler
import app.map.camera.DirectionsDrawer
import app.util.AppUtils
import java.util.ArrayList
import kotlin.math.roundToInt

@Parcelize
data class TripDestinationAddress(
    val id: Long = nextId(),
    val address: String = "",
    val location: LatLng = NO_LOCATION,
    val status: Status,
    val arrivalDate: Date? = null
) : Parcelable {
    enum class Status {
        SourceAddress,
        DestinationAddress,
        IncomingAddress,
        DepartedAddress
    }

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * the Parcelize output.
     */
    var fakeName: String = ""

    val cleanAddress: String get() = address.cleanAddress()

    val cleanAndTrimmedAddress: String get() = cleanAddress.trimAddress()

    val trimmedAddress: String get() = address.trimAddress()

    fun isAddressSet(): Boolean = address.isNotBlank()

    /**
     * Only source and destination entries count as the current route.
     */
    fun isCurrentRoute(): Boolean = when (status) {
        Status.SourceAddress, Status.DestinationAddress -> true
        else -> false
    }

    fun isEmpty(): Boolean = !isLocationSet() && !isAddressSet()

    /**
     * The location counts as set when either coordinate is non-zero, so NO_LOCATION reads as
     * unset.
     */
    fun isLocationSet(): Boolean =
        location.latitude != 0.0 || location.longitude != 0.0

    constructor(
        id: Long = nextId(),
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status,
    ) : this(id, address, location, status, null)

    constructor(
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status = Status.IncomingAddress,
    ) : this(nextId(), address, location, status)

    companion object {
        // Starts at 1000, so the first generated id is 1001. The fixed ids 1 and 2 used for plain
        // trips stay below this range.
        private var lastId = 1000L

        // Synchronized so that concurrent callers never get the same id.
        @Synchronized
        fun nextId(): Long = ++lastId

        val NO_LOCATION = LatLng(0.0, 0.0)
    }
}

/**
 * Builds the label view, colors and texts it for the type, draws it to a bitmap and adds it as a
 * marker. A passed-in view is reused, which lets addDestinationMarkers inflate once for many
 * markers, since each bitmap is drawn before the view is changed again.
 */
@JvmOverloads
fun GoogleMap.addDestinationMarker(
    context: Context,
    location: LatLng,
    type: MapMarkerType,
    view: View? = null
): Marker {
    val labelView = view ?: LayoutInflater.from(context)
        .inflate(R.layout.layout_destination_map_marker, null)

    val markerView = labelView.findViewById<ImageView>(R.id.marker)
    val cardView = labelView.findViewById<CardView>(R.id.card)
    val markerTextView = labelView.findViewById<TextView>(R.id.text)
    // A disabled marker is always grey, whatever its type. Enabled stops and driver markers get a
    // black card.
    val bgColor = when {
        !type.isEnabled -> R.color.grey_skeleton
        type is MapMarkerType.Pickup -> R.color.ridery_green
        type is MapMarkerType.Destination -> R.color.ridery_red
        else -> R.color.ridery_black
    }
    val textColor = when {
        !type.isEnabled -> R.color.color_light_gray
        type is MapMarkerType.Pickup -> R.color.ridery_green
        type is MapMarkerType.Destination -> R.color.ridery_red
        // A colorRes of 0 means no color was given, so the stop falls back to black.
        type is MapMarkerType.Stop -> type.colorRes.takeUnless { it == 0 } ?: R.color.ridery_black
        else -> R.color.ridery_black
    }
    cardView.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, bgColor)))
    ImageViewCompat.setImageTintList(markerView, ColorStateList.valueOf(ContextCompat.getColor(context, textColor)))

    val actualText = when (type) {
        is MapMarkerType.DriverLocation -> {
            val driverText = context.getText(R.string.text_marker_driver)
            driverText.replaceCharSequence("%s", context.formattedMinutes(type.etaSeconds))
        }

        is MapMarkerType.Pickup -> type.thirdParty ?: context.getString(R.string.text_marker_pickup)
        is MapMarkerType.Destination -> context.getString(R.string.text_marker_destination)
        is MapMarkerType.Stop -> context.getString(
            R.string.text_marker_stop,
            type.stopCount
        )
    }
    markerTextView.text = actualText
    // A driver marker hides its card when disabled or when the ETA is 0, but the marker itself is
    // still added.
    val hideMarker = type is MapMarkerType.DriverLocation &&
            (!type.isEnabled || type.etaSeconds == 0)
    // isInvisible keeps the card's layout space, so the measured sizes used for the anchor below
    // do not change.
    cardView.isInvisible = hideMarker
    val markerIcon = BitmapDescriptorFactory.fromBitmap(labelView.drawToBitmap())
    // The anchor puts the map point half a marker width from the left and half a marker height
    // above the bottom. For example, a 200×100 label with a 40×40 marker gives (0.1, 0.8).
    return addMarker(
        MarkerOptions()
            .position(location)
            .icon(markerIcon)
            .anchor(
                (markerView.measuredWidth * 0.5f) / labelView.measuredWidth,
                (1f - ((markerView.measuredHeight * 0.5f) / labelView.measuredHeight))
            )
    )!!
}

/**
 * Adds one marker per point of fullPath and derives each marker's type from pathParams.index, the
 * car position. A car position of -2 enables the destination and every stop.
 */
fun GoogleMap.addDestinationMarkers(
    context: Context,
    pathParams: DirectionsDrawer.RouteParams
): List<Marker> {
    val path = pathParams.fullPath
    val numberOfPoints = path.size
    val markerView = LayoutInflater.from(context)
        .inflate(R.layout.layout_destination_map_marker, null)

    return path.mapIndexedNotNull { index, point ->
        val carPosition = pathParams.index
        // The driver marker is enabled only for a negative car position. Its ETA comes from the
        // first leg, rounded, or 0 when that is missing, which hides its card.
        val markerType = if (index == 0 && pathParams.hasOrigin()) {
            MapMarkerType.DriverLocation(
                carPosition < 0,
                pathParams.route?.legs?.firstOrNull()?.durationInSeconds?.roundToInt() ?: 0
            )
        } else {
            // When the driver location leads the list, stop positions are shifted by one
            var position = index
            if (pathParams.hasOrigin()) {
                position--
            }
            // stops is the count of non-driver points, so stops - 1 is the destination's position.
            val stops = if (pathParams.hasOrigin()) {
                numberOfPoints - 1
            } else {
                numberOfPoints
            }
            // Position 0 is checked first, so a path with a single non-driver point yields a
            // Pickup. For example, driver, pickup, two stops and destination give 5 points, stops
            // = 4, and the destination at position 3, enabled for car position 2 or -2.
            when (position) {
                0 -> MapMarkerType.Pickup(carPosition < 1, pathParams.label)
                stops - 1 -> MapMarkerType.Destination(carPosition == position - 1 || carPosition == -2)
                else -> {
                    // A stop is enabled when the car is at it, just before it, or at -2. For
                    // example, with car position 1, stop 1 is green, stop 2 is red, and the rest
                    // are grey.
                    val enabled = carPosition == position || carPosition + 1 == position || carPosition == -2
                    if (enabled && carPosition == position) {
                        MapMarkerType.Stop(position, enabled, R.color.ridery_green)
                    } else if (carPosition + 1 == position) {
                        MapMarkerType.Stop(position, enabled, R.color.ridery_red)
                    } else {
                        MapMarkerType.Stop(position, enabled)
                    }
                }
            }
        }
        addDestinationMarker(context, point, markerType, markerView)
    }
}

/**
 * Tints the pin drawable by type; stops take the else branch and are black. The anchor (.5, 1)
 * puts the bottom center of the pin on the location.
 */
@JvmOverloads
fun GoogleMap.addDestinationPin(
    context: Context,
    location: LatLng,
    type: MapPinType
): Marker {
    // mutate() gives this drawable its own state, so the tint does not carry over to other uses of
    // the same resource.
    val drawable =
        ContextCompat.getDrawable(context, R.drawable.location_marker_v2)!!.mutate()
    val colorRes = when (type) {
        MapPinType.Pickup -> R.color.ridery_green
        MapPinType.Destination -> R.color.ridery_red
        else -> R.color.ridery_black
    }
    DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, colorRes))
    val markerIcon =
        BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(drawable))
    return addMarker(
        MarkerOptions()
            .position(location)
            .icon(markerIcon)
            .anchor(.5f, 1f)
    )!!
}

// Drops a leading code-like segment such as "ABC1+23, Rest of address"
fun String.cleanAddress(): String {
    // The split is limited to 2, so only the first ", " divides, and the rest of the address stays
    // whole. The code segment must be uppercase letters and digits around exactly one '+', so
    // lowercase or comma-free input is returned unchanged.
    var cleanedAddress = this
    val parts = Regex(", ").split(this, 2)
    if (parts.size == 2) {
        val reg = Regex("^[A-Z0-9]+\\+[A-Z0-9]+$")
        if (reg.matches(parts.first())) {
            cleanedAddress = parts.last()
        }
    }
    return cleanedAddress
}

/**
 * Minutes use integer division plus one, so 0–59 s shows 1, and 150 s shows 3. Both spans start at
 * the builder's initial length of 0 and cover the whole appended text.
 */
private fun Context.formattedMinutes(etaSeconds: Int): CharSequence {
    return SpannableStringBuilder().apply {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val textBoldStart = length
        val coloredSpan = ForegroundColorSpan(ContextCompat.getColor(this@formattedMinutes, R.color.ridery_green))
        val textColoredStart = length
        append(getString(R.string.text_mins_left, (etaSeconds / 60) + 1))
        setSpan(
            coloredSpan,
            textColoredStart,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setSpan(
            boldSpan,
            textBoldStart,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

fun String.trimAddress(): String = AppUtils.trimString(this)

/**
 * Multi-stop trips take their list from routes. Otherwise it builds source and destination entries
 * with ids 1 and 2, and arrival dates come from the provider times when present.
 */
fun Trip.parseDestinationAddresses(): List<TripDestinationAddress> {
    return if (isMultiStop) this.routes.toDestinationAddressList() else {
        ArrayList<TripDestinationAddress>(2).apply {
            add(
                TripDestinationAddress(
                    1,
                    sourceAddress,
                    LatLng(sourceLocation[0].toDouble(), sourceLocation[1].toDouble()),
                    TripDestinationAddress.Status.SourceAddress,
                    providerArrivedTime?.let { ResponseHandler.getInstance().isoUtcFormat.parse(it) }
                )
            )
            // The destination location is read only when it has exactly two values; otherwise it
            // is NO_LOCATION. The source location is indexed directly.
            add(
                TripDestinationAddress(
                    2,
                    destinationAddress,
                    destinationLocation.takeIf { it.size == 2 }?.let {
                        LatLng(
                            it[0].toDouble(),
                            it[1].toDouble()
                        )
                    } ?: TripDestinationAddress.NO_LOCATION,
                    TripDestinationAddress.Status.DestinationAddress,
                    providerTripEndTime?.let { ResponseHandler.getInstance().isoUtcFormat.parse(it) }
                )
            )
        }
    }
}

/**
 * An in-progress trip always gives SourceAddress. Otherwise complete wins, then arrived, then
 * departed, so a stop both arrived and departed becomes DepartedAddress.
 */
fun RouteStop.sourceAddressType(
    inProgress: Boolean,
    complete: Boolean
) = if (!inProgress) {
    when {
        complete -> TripDestinationAddress.Status.DestinationAddress
        isArrived -> TripDestinationAddress.Status.DepartedAddress
        isDeparted -> TripDestinationAddress.Status.SourceAddress
        else -> TripDestinationAddress.Status.IncomingAddress
    }
} else TripDestinationAddress.Status.SourceAddress

/**
 * This is the same order as sourceAddressType, but a departed stop becomes DestinationAddress, and
 * there is no in-progress case.
 */
fun RouteStop.destinationAddressType(
    complete: Boolean
) = if (complete) TripDestinationAddress.Status.DestinationAddress else {
    if (isArrived) {
        TripDestinationAddress.Status.DepartedAddress
    } else if (isDeparted) {
        TripDestinationAddress.Status.DestinationAddress
    } else TripDestinationAddress.Status.IncomingAddress
}
