/*
 * After a location lookup, launches the given intent with the position and session data as extras,
 * or shows a long toast if no location came back.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import android.content.Intent
import android.location.Location
import android.widget.Toast
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData

internal class ZupperLocationListener(
    private val intent: Intent,
    private val data: ZupperSessionResponseData,
    private val fragment: HomeFragment,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            // Degrees are scaled by a million and truncated toward zero, so 10.5 becomes 10500000
            // and -66.25 becomes -66250000.
            val latitudeMicroDegrees = (location.latitude * 1_000_000).toInt()
            val longitudeMicroDegrees = (location.longitude * 1_000_000).toInt()

            // The extras are written onto the caller's own intent before it is started.
            intent.putExtra("URL", "https://zupper.market/home")
            intent.putExtra("latitude", latitudeMicroDegrees)
            intent.putExtra("longitude", longitudeMicroDegrees)
            intent.putExtra("token", data.accessToken)
            intent.putExtra("TITLE", data.sectionTitle)
            fragment.startActivity(intent)
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "Error al obtener la ubicación del usuario",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
