package util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnSuccessListener

/**
 * A Google API client with the location and Google sign-in APIs, for the signed-out start screen:
 * its [googleSignInClient] gives the sign-in intent, and [getCurrentLocation] the device's last
 * known position. Connection events go to the [Listener].
 */
class LocationHelper(context: Context) : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    interface Listener {
        fun onConnected(connectionHint: Bundle?)
        fun onConnectionSuspended(cause: Int)
        fun onConnectionFailed(connectionResult: ConnectionResult)
        fun onLocationChanged(location: Location?)
    }

    /** Told when the location settings could not be checked, so the caller can try anyway. */
    interface LocationSettingListener {
        fun onResult()
    }

    private var listener: Listener? = null

    val googleSignInClient: GoogleApiClient = GoogleApiClient.Builder(context.applicationContext)
        .addApi(LocationServices.API)
        .addApi(
            Auth.GOOGLE_SIGN_IN_API,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        )
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The last known location, or null when there is none or neither location permission is
     * granted. The answer is also handed to the listener's onLocationChanged.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(context: Context, callback: (Location?) -> Unit) {
        val granted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            callback(null)
            return
        }
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location: Location? ->
                listener?.onLocationChanged(location)
                callback(location)
            }
            .addOnFailureListener { callback(null) }
    }

    override fun onConnected(connectionHint: Bundle?) {
        listener?.onConnected(connectionHint)
    }

    override fun onConnectionSuspended(cause: Int) {
        listener?.onConnectionSuspended(cause)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        listener?.onConnectionFailed(connectionResult)
    }

    /** Asks for the fine and coarse location permissions (request code [requestCode]). */
    @JvmOverloads
    fun requestLocationPermission(activity: Activity, requestCode: Int = REQUEST_LOCATION_PERMISSION) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            requestCode
        )
    }

    /**
     * Without the location permission, asks for it. With it, checks that the device's location
     * settings allow a high-accuracy fix: [onReady] when they do; when the user can turn them on,
     * the settings dialog is shown (its result comes back to [activity] with [requestCode]); when
     * they cannot be checked, [settingListener] is told.
     */
    fun checkLocationPermission(
        activity: Activity,
        requestCode: Int,
        onReady: OnSuccessListener<Any?>,
        settingListener: LocationSettingListener
    ) {
        val granted = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            requestLocationPermission(activity, requestCode)
            return
        }
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10_000L).build())
            .build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
            .addOnSuccessListener { onReady.onSuccess(it) }
            .addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    e.startResolutionForResult(activity, requestCode)
                } else {
                    settingListener.onResult()
                }
            }
    }

    companion object {
        const val REQUEST_LOCATION_PERMISSION = 32
    }
}
