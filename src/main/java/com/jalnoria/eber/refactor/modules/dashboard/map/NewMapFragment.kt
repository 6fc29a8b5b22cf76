/*
 * Shows a Google map centred on the device's last known location and, when the home button is
 * tapped, previews a route from there to the saved home location. onViewCreated registers the
 * view-model observers and requests the map. onMapReady configures the map and asks for the last
 * location, and the location observer then stores currentLocation, places a marker and moves the
 * camera. Home, work and current-address results fill fields and reveal buttons. A home tap opens
 * ServiceTypeDialog and calls goWithDestinationResult, which redraws the pickup and destination
 * markers and fits the camera using the root size measured after layout.
 */
package com.jalnoria.eber.refactor.modules.dashboard.map

import android.location.Geocoder
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ui.binding.NewMapBinding
import app.util.AppUtils
import app.util.LogUtil
import util.MapUtils
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeDialog
import com.jalnoria.eber.refactor.utils.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Objects

@AndroidEntryPoint
class NewMapFragment : Hilt_NewMapFragment(),OnMapReadyCallback {

    private val viewModel: MapViewModel by viewModels()
    private var cameraPosition: CameraPosition? = null
    private var pickUpLatLng: LatLng? = null
    private var destinationLatLng: LatLng? = null
    private var pickupMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private lateinit var googleMap: GoogleMap
    /**
     * Created on first use by the location observer, so it needs the fragment to be attached to a
     * context at that point.
     */
    private val geoCoder by lazy { Geocoder(requireContext(), Locale.getDefault()) }
    /**
     * Assigned only by the location observer; goWithDestinationResult checks isInitialized before
     * reading it.
     */
    private lateinit var currentLocation: LatLng
    private var currentAddress: String? = null
    /**
     * Stays null until homeLocationLive emits, and while it is null the home button's click does
     * nothing.
     */
    private var homeLocation: LatLng? = null
    private var workLocation: LatLng? = null

    private var _binding: NewMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var bounds: LatLngBounds? = null
    /**
     * Both stay -1 until the post block in onViewCreated runs after layout.
     */
    private var widthMap: Int = -1
    private var heightMap: Int = -1

    /**
     * Only LastLocationFound is handled, and a null location is ignored. The observer reads
     * googleMap, which is assigned only in onMapReady.
     */
    private val mapUiObserver = Observer<MapViewModel.MapUiState> { state ->
        when (state) {
            is MapViewModel.MapUiState.LastLocationFound -> {
                state.location?.let {
                    // The geocoded address comes back through currentAddressLive into
                    // currentAddress, which the dialog listener shows as the origin.
                    viewModel.getAddressFromLocation(
                        geoCoder, LatLng(it.latitude, it.longitude)
                    )
                    currentLocation = LatLng(it.latitude, it.longitude)
                    val bitmapDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.current_location_marker)
                    val bitmapDescriptor =
                        bitmapDrawable.toBitmap()?.let { it -> BitmapDescriptorFactory.fromBitmap(it) }
                    // This marker is not kept in a field, so goWithDestinationResult does not
                    // remove it; only googleMap.clear does.
                    googleMap.addMarker(
                        MarkerOptions().position(currentLocation)
                            .title("Pick Up")
                            .icon(bitmapDescriptor).anchor(0.5f, 0.5f)
                    )
                    cameraPosition =
                        CameraPosition.Builder().target(currentLocation).zoom(17.0f).build()
                    googleMap.moveCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition!!)
                    )
                }
            }

            else -> {}
        }
    }

    private fun centerMapInMyLocation() {
        viewModel.getLastLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NewMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop at onDestroyView, before the binding is
        // nulled.
        viewModel.mapUiState.observe(viewLifecycleOwner, mapUiObserver)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment
        // The map is delivered later through onMapReady; until then googleMap is unassigned.
        mapFragment.getMapAsync(this)

        // Results arrive through homeLocationLive and workLocationLive, observed below.
        viewModel.getHomeAddressRemote()

        binding.whereToGo.setOnClickListener {
            // Pairs the button with the shared-element name "wheretogo" for the transition to the
            // destination selection screen.
            FragmentNavigatorExtras(binding.whereToGo to "wheretogo").apply {
                val direction =
                    NewMapFragmentDirections.actionNewMapFragmentToDestinationSelectionFragment()
                this@NewMapFragment.findNavController().navigate(direction, this)
            }
        }

        binding.homeAddressButton.setOnClickListener {
            homeLocation?.let {
                // The route is drawn right away by the next call and does not wait for the dialog
                // to expand.
                val serviceTypeDialog = ServiceTypeDialog(it, this.sheetListener)
                serviceTypeDialog.show(childFragmentManager, null)
                goWithDestinationResult()
            }
        }

        viewModel.homeLocationLive.observe(viewLifecycleOwner, Observer {
            this.homeLocation = it
            // The button becomes visible only once a home location exists, and nothing here hides
            // it again.
            binding.homeAddressButton.visibility = View.VISIBLE
        })

        viewModel.workLocationLive.observe(viewLifecycleOwner, Observer {
            this.workLocation = it
            binding.workAddressButton.visibility = View.VISIBLE
        })

        viewModel.currentAddressLive.observe(viewLifecycleOwner, Observer {
            this.currentAddress = it
        })

        // Posting defers the read until after layout, so the measured sizes are real. For example,
        // a 1080×2200 px root gives widthMap 1080 and heightMap 700.
        binding.root.post {
            widthMap = binding.root.measuredWidth
            heightMap = binding.root.measuredHeight - 1500
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        LogUtil.logInfo("MapFragmentApp", "GoogleMapReady")
        setUpMap()
        // Clears any existing markers before the location request places a fresh current-location
        // marker.
        googleMap.clear()
        centerMapInMyLocation()
    }

    private fun setUpMap() {
        googleMap.uiSettings.setAllGesturesEnabled(true)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Returning true consumes the click, so the map's default behaviour of centring on the
        // marker and opening its info window is skipped.
        googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            val doNotMoveCameraToCenterMarker = true

            override fun onMarkerClick(marker: Marker): Boolean {
                return doNotMoveCameraToCenterMarker
            }
        })
    }

    /**
     * On expansion it fills the route header with the geocoded origin and the locally stored home
     * address; on hide it collapses the header and blanks both texts.
     */
    private val sheetListener = object :ServiceTypeDialog.ServiceTypeDialogListener{
        override fun onDialogExpanded() {
            binding.originName.text = currentAddress
            binding.destinationName.text = viewModel.getHomeAddressLocal()
            binding.routeContainer.visibility = View.VISIBLE
            binding.originName.setSelected(true)
        }

        override fun onDialogHidden() {
            binding.routeContainer.visibility = View.GONE
            binding.originName.text = ""
            binding.destinationName.text = ""
        }

    }

    /**
     * Holds the pickup and destination markers drawn by goWithDestinationResult.
     */
    private val markerList = mutableListOf<Marker>()

    private fun goWithDestinationResult() {
        // No route without a current location; setLocationBounds reads it too.
        if (!::currentLocation.isInitialized) return

        // Emptied on every call so repeated home taps do not accumulate old markers.
        markerList?.clear()

        val newPickup = currentLocation
        pickUpLatLng = newPickup
        val newDestination = homeLocation
        destinationLatLng = newDestination
        if (newPickup != null) {
            // Removes the previous pickup marker so repeated taps leave a single one on the map.
            pickupMarker?.let {
                it.remove()
            }
            val bitmap: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                Objects.requireNonNull(
                    AppUtils.drawableToBitmap(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pickup_marker
                        )
                    )
                )
            )
            pickupMarker = googleMap.addMarker(
                MarkerOptions().position(pickUpLatLng!!)
                    .title(getString(R.string.text_pick_up))
                    .icon(bitmap).anchor(
                        0.5f,
                        0.5f
                    )
            )
            markerList.add(pickupMarker!!)
        }
        if (destinationLatLng != null) {
            // Likewise keeps a single destination marker.
            destinationMarker?.let {
                it.remove()
            }
            val bitmap: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                AppUtils.getBitmapFromResource(
                    requireContext(),
                    R.drawable.destination_marker
                )
            )
            destinationMarker = googleMap.addMarker(
                MarkerOptions().position(
                    destinationLatLng!!
                )
                    .title(getString(R.string.text_destination))
                    .icon(bitmap).anchor(
                        0.5f,
                        0.5f
                    )
            )
            markerList.add(destinationMarker!!)
            // The camera is fitted only after both markers exist.
            setLocationBounds(markerList = markerList)
        }
    }

    private fun setLocationBounds(markerList: List<Marker>) {
        val builder = LatLngBounds.Builder()
        for (i in markerList.indices) {
            builder.include(
                markerList[i].position
            )
        }
        // The camera area spans the current location and home; homeLocation is non-null here
        // because the only caller runs inside homeLocation?.let.
        val cameraBoundsBuilder = LatLngBounds.Builder()
        cameraBoundsBuilder.include(currentLocation)
        cameraBoundsBuilder.include(homeLocation!!)
        val displayMetrics = DisplayMetrics()
        val windowManager =
            requireActivity().windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        bounds = cameraBoundsBuilder.build()
        val width: Int = widthMap
        // Converts pixels to density-independent units. For example, 700 px at density 2.625 gives
        // about 266.7, and a width of 1080 px gives about 411.
        val height = heightMap / displayMetrics.density
        // MapUtils computes the camera rotation from the destination and pickup points.
        val bearing = MapUtils.getBearing(
            destinationLatLng,
            pickUpLatLng
        )
        // MapUtils picks a zoom level from the bounds corners and the map size in
        // density-independent units.
        val zoom: Int = MapUtils.getZoomLevel(
            bounds!!.northeast,
            bounds!!.southwest,
            (width / displayMetrics.density).toInt(),
            height.toInt()
        )
        val cameraPosition = CameraPosition.Builder()
            .target(
                bounds!!.center
            )
            .zoom(zoom.toFloat()).bearing(bearing).build()
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                cameraPosition
            )
        )
        // The projection is read after moveCamera, so it reflects the new camera. Re-targeting to
        // the point 350 px below the bounds centre leaves that centre drawn 350 px above the
        // middle of the screen.
        val proj = googleMap.projection
        val mapPoint = proj.toScreenLocation(
            bounds!!.center
        )
        mapPoint.y =
            mapPoint.y + 350
        val position = proj.fromScreenLocation(mapPoint)
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLng(
                position
            )
        )
        // The padding comes from dimension resources and is applied after both camera moves.
        googleMap.setPadding(
            0,
            resources.getDimension(R.dimen.map_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.map_padding_bottom).toInt()
        )
    }
}
