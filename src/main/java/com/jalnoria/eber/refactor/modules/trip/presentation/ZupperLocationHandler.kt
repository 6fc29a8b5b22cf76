/*
 * Builds a web page URL from the user's location and the session data, then starts the given
 * intent with it. With a location, the URL string resource is filled with the base address, access
 * token and coordinates, and the intent gets URL and TITLE extras. Without a location, a long
 * error toast is shown instead.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.content.Intent
import android.location.Location
import android.widget.Toast
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.ridery.R

internal class ZupperLocationHandler(
    private val intent: Intent,
    private val fragment: TripFragment,
    private val data: ZupperSessionResponseData
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        if (location != null) {
            // Degrees are multiplied by a million and truncated, so 10.5 becomes 10500000. Plus or
            // minus 180 stays within Int range.
            val latitudeE6 = (location.latitude * 1e6).toInt()
            val longitudeE6 = (location.longitude * 1e6).toInt()
            val ZUPPER_URL = "https://zupper.market"

            val url = fragment.getResources().getString(
                R.string.zupper_url,
                ZUPPER_URL,
                data.accessToken,
                latitudeE6,
                longitudeE6
            )

            intent.putExtra("URL", url)
            intent.putExtra("TITLE", data.sectionTitle)

            fragment.startActivity(intent)
        } else Toast.makeText(
            fragment.requireContext(), "Error al obtener la ubicación del usuario",
            Toast.LENGTH_LONG

        ).show()
    }


}
