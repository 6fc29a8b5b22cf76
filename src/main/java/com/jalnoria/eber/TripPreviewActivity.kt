/*
 * Shows a map preview of the trip stops passed in the intent. onCreate reads the "routes" list and
 * a title, then asks for the map asynchronously. The MapView gets lifecycle events from an
 * observer, plus onCreate, onSaveInstanceState and onLowMemory calls. When the map is ready, the
 * activity places markers, asks DirectionsDrawer for a route and fits the camera to the stops. The
 * drawer calls back drawMultiPath, which adds the route polylines to the map. googleMap is
 * assigned only in onMapReady, so every drawing step depends on that callback having run first.
 */
package com.jalnoria.eber

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.map.camera.DirectionsDrawer
import app.ui.binding.ActivityTripPreviewBinding
import com.jalnoria.eber.models.datamodels.RouteEstimated
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.addDestinationMarkers
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.ridery.R

class TripPreviewActivity : BaseActivity(), DirectionsDrawer.RouteListener {

	private lateinit var binding: ActivityTripPreviewBinding
	private lateinit var googleMap: GoogleMap
	/**
	 * Assigned in onCreate before setupLifecycle requests the map, so onMapReady can read it. A
	 * missing "routes" extra becomes an empty list rather than null.
	 */
	private lateinit var tripDestinations: List<TripDestinationAddress>
	private lateinit var pathDrawOnMap: DirectionsDrawer
	private fun setupLifecycle() {
		// The map arrives later through onMapReady, which assigns the lateinit googleMap. Until
		// then, any use of googleMap throws as uninitialised.
		binding.mapView.getMapAsync { onMapReady(it) }
		lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onStart(owner: LifecycleOwner) {
				binding.mapView.onStart()
			}

			override fun onResume(owner: LifecycleOwner) {
				binding.mapView.onResume()
			}

			override fun onPause(owner: LifecycleOwner) {
				binding.mapView.onPause()
			}

			override fun onStop(owner: LifecycleOwner) {
				binding.mapView.onStop()
			}

			override fun onDestroy(owner: LifecycleOwner) {
				binding.mapView.onDestroy()
			}
		})
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityTripPreviewBinding.inflate(layoutInflater)
		binding.lifecycleOwner = this

		setContentView(binding.root)
		initToolBar()
		supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorWhite)))

		tripDestinations = intent.getParcelableArrayListExtra<TripDestinationAddress>("routes").orEmpty()
		// An explicit "title" extra wins. Otherwise resolveTitle picks stop details for more than
		// two stops and trip details for two or fewer; for example, three stops give stop details.
		binding.setTitle(intent.getStringExtra("title") ?: tripDestinations.resolveTitle())
		setupLifecycle()
		binding.mapView.onCreate(savedInstanceState)
		// Both arguments are this activity, which is also the RouteListener, so the drawer's
		// callbacks land in drawMultiPath and onPathRouteEstimation.
		pathDrawOnMap = DirectionsDrawer(this, this)
	}

	override fun goWithBackArrow() = onBackPressed()

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(
			R.anim.slide_in_left,
			R.anim.slide_out_right
		)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		binding.mapView.onSaveInstanceState(outState)
	}

	override fun onNetworkConnectionChanged(isConnected: Boolean) {
		if (isConnected) closedEnableDialogInternet() else openInternetDialog()
	}

	override fun onGpsConnectionChanged(isConnected: Boolean) {
		if (isConnected) closedEnableDialogGps() else openGpsDialog()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		binding.mapView.onLowMemory()
	}

	override fun onClick(view: View?) = Unit

	override fun isValidate(): Boolean = false

	override fun onAdminApproved() {
		goWithAdminApproved()
	}

	override fun onAdminDeclined() {
		goWithAdminDecline()
	}

	override fun onPathRouteEstimation(eta: RouteEstimated) {
	}

	/**
	 * Adds each polyline in the list to googleMap without reading rawResponse. Earlier polylines
	 * are removed only by the clear call in showDestinations.
	 */
	override fun drawMultiPath(list: MutableList<PolylineOptions>, rawResponse: String) {
		list.forEach { polyline -> googleMap.addPolyline(polyline) }
	}

	private fun onMapReady(map: GoogleMap) {
		googleMap = map
		with(googleMap) {
			uiSettings.isMyLocationButtonEnabled = false
			uiSettings.isMapToolbarEnabled = false
			mapType = GoogleMap.MAP_TYPE_NORMAL
			// Consume every marker click
			setOnMarkerClickListener { true }
			showDestinations(tripDestinations)
		}
	}
	private fun moveCameraToBounds(points: List<LatLng>) {
		if (points.isEmpty()) return
		val boundsBuilder = LatLngBounds.Builder()
		points.forEach(boundsBuilder::include)
		// 128 is the padding in pixels around the bounds. build() throws when no point was
		// included, so an empty list leaves the camera where it is.
		googleMap.moveCamera(
			CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 128)
		)
	}

	private fun showDestinations(destinations: List<TripDestinationAddress>) {
		// clear removes all earlier markers and polylines, so each call draws a fresh set instead
		// of layering over the previous one.
		googleMap.clear()
		val points = destinations.map(TripDestinationAddress::location)
		// Markers, path and camera all use routeParams.points, so all three show the same
		// points.
		val routeParams = DirectionsDrawer.RouteParams(points)
		googleMap.addDestinationMarkers(context = this, pathParams = routeParams)
		drawPath(routeParams.points)
		moveCameraToBounds(routeParams.points)
	}

	private fun drawPath(points: List<LatLng>) {
		pathDrawOnMap.requestOsrmRoute(points)
	}

	private fun List<TripDestinationAddress>.resolveTitle() = getString(
		if (size > 2) R.string.text_stop_details else R.string.text_trip_details
	)

	companion object
}
