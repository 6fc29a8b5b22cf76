/*
 * Handles taps on trip stops by first centring the map camera on the tapped stop. Then, for trips
 * that are not multi-stop, a tap on a destination address opens the destination selection dialog.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.view.View
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.StopsListAdapter
import com.google.android.gms.maps.CameraUpdateFactory

class StopClickListener(
    private val fragment: TripFragment
) : StopsListAdapter.Callback{
    override fun onStopClicked(
        view: View,
        stop: TripDestinationAddress,
        type: StopsListAdapter.ViewType
    ) {
        // If the map is not ready, the camera move is skipped, but the dialog logic below still
        // runs.
        fragment.googleMap?.let {
            it.moveCamera(
                CameraUpdateFactory.newLatLng(stop.location)
            )
        }

        // Не показываем диалог в режиме мультистопа
        if (fragment.currentTrip.isMultiStop()) {
            return
        }

        // Stop types other than a destination address get no dialog.
        when (type) {
            StopsListAdapter.ViewType.DESTINATION_ADDRESS -> {
                fragment.openDestinationSelectDialog(stop, type)
            }
            else -> {
            }
        }
    }

}
